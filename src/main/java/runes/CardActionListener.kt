/*
 * Handles the buttons of the significado fragment. Modes 0 and 1 change the shared static
 * CardListAdapter.selectedCard and then call bindCardDetails, so the fragment redraws for the new
 * rune. Any other mode builds a plain-text ACTION_SEND holding the title, a blank line and the
 * meaning, both looked up by resource name.
 */
package runes

import adapters.CardListAdapter
import android.content.Intent
import android.view.View
import ralrivel.wiccarunes.runesdivination.MainActivity
import ralrivel.wiccarunes.runesdivination.significado

/** 0: the previous rune, 1: the next rune (both wrap within 1..13), 2: shares this rune's title and meaning. */
class CardActionListener(val fragment: significado, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            // Stepping back from 1 gives 13. From 3, three taps give 2, then 1, then 13.
            0 -> CardListAdapter.selectedCard = if (CardListAdapter.selectedCard <= 1) 13 else CardListAdapter.selectedCard - 1
            1 -> CardListAdapter.selectedCard = if (CardListAdapter.selectedCard >= 13) 1 else CardListAdapter.selectedCard + 1
            else -> {
                val activity = fragment.activity as MainActivity
                // The names are composed from the number, so rune 7 reads card7title for its title
                // and card7 for its meaning.
                val title = activity.getStringByName("card" + CardListAdapter.selectedCard + "title")
                val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, title + "\n\n" + activity.getStringByName("card" + CardListAdapter.selectedCard))
                fragment.startActivity(Intent.createChooser(intent, title))
                // Returns early so that sharing does not rebind the fragment.
                return
            }
        }
        fragment.bindCardDetails()
    }
}
