/*
 * Handles the result screen's back, star and send buttons, one listener per mode; any mode above 5
 * sends.
 */
package listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.Navigation
import ralrivel.wiccarunes.runesdivination.MainActivity
import ralrivel.wiccarunes.runesdivination.R
import ralrivel.wiccarunes.runesdivination.Result

/** 0: back to the menu, 1..5: that many stars, 6: sends the rating. */
class ResultClickListener(val result: Result, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = result.activity as MainActivity
        when (mode) {
            // Pops to the menu and keeps it, using the tapped view's controller.
            0 -> Navigation.findNavController(view).popBackStack(R.id.menuFragment, false)
            in 1..5 -> result.setRating(mode)
            else -> {
                // good ratings are sent on to the store page
                if (result.selectedRating >= 4) {
                    activity.ratingOpened = true
                    result.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
                }
                // The rated flag is stored whatever the rating, and from then on Article hides its
                // rating prompt.
                activity.setFloatPref(1.0f, "rated")
                // The rating block disappears at once on this screen too.
                result.binding!!.contentLayout.visibility = View.GONE
                activity.showMessage(result.getString(R.string.general_thanks))
            }
        }
    }
}
