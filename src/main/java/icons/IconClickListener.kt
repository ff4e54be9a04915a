package icons

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import ralrivel.wiccarunes.runesdivination.R

/** Mode 1: back to the menu. */
class IconClickListener(val fragment: Fragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        NavHostFragment.findNavController(fragment).popBackStack(R.id.menuFragment, false)
    }
}
