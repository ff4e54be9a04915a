/*
 * On the next button, counts the picks still missing: with none missing it moves on, otherwise a
 * toast gives the count.
 */
package app.wallpaper

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import ralrivel.wiccarunes.runesdivination.CardPicker
import ralrivel.wiccarunes.runesdivination.MainActivity
import ralrivel.wiccarunes.runesdivination.R

/** The next button: goes on to the result once every card is picked, and resets the picks. */
class ResetClickListener(val fragment: Fragment, val picker: CardPicker, val destination: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // With pickCount 3 and one pick, left is 2 and every "2" in the plural text stays 2; with
        // no picks, each becomes 3.
        val left = picker.pickCount - picker.selectedIndex
        if (left == 0) {
            picker.selectedIndex = 0
            // Dropping the dealer gives the next spread a freshly shuffled deck; cardIds is left
            // as it is.
            picker.cardDealer = null
            NavHostFragment.findNavController(fragment).navigate(destination)
        } else if (left == 1) {
            (fragment.activity as MainActivity).showMessage(fragment.getString(R.string.card_pick_title_singular))
        } else {
            (fragment.activity as MainActivity).showMessage(fragment.getString(R.string.card_pick_title_two).replace("2", left.toString()))
        }
    }
}
