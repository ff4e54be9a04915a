/*
 * Copies the first picked card id into selectedCard, numbered 1 to 13 in the same way the rune
 * grid numbers its cells, then opens significado.
 */
package buttons

import adapters.CardListAdapter
import android.view.View
import androidx.navigation.Navigation
import ralrivel.wiccarunes.runesdivination.CardPicker
import ralrivel.wiccarunes.runesdivination.R

/** Opens the meaning of the drawn card. */
class ActionButtonListener : View.OnClickListener {
    override fun onClick(view: View) {
        CardListAdapter.selectedCard = CardPicker.cardIds[0]
        Navigation.findNavController(view).navigate(R.id.significado)
    }
}
