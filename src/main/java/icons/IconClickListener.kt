/*
 * Pops back to menuFragment and keeps it; mode is ignored, and nothing happens if the menu isn't
 * on the back stack.
 */
package icons

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import ralrivel.wiccarunes.runesdivination.R

/** Back to the menu, whatever the mode (1 from the rune of the day, 2 as SinoClickListener). */
class IconClickListener(val fragment: Fragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        NavHostFragment.findNavController(fragment).popBackStack(R.id.menuFragment, false)
    }
}
