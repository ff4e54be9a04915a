/*
 * Polls MainActivity for its rewarded ad on the given handler. The IntRef holds the wait count
 * across reposts, so every repost continues the same count instead of starting over.
 */
package tasks

import android.os.Handler
import android.view.View
import kotlin.jvm.internal.Ref
import ralrivel.wiccarunes.runesdivination.MainActivity
import ralrivel.wiccarunes.runesdivination.R
import ralrivel.wiccarunes.runesdivination.wallpapers

/**
 * Mode 11: shows the rewarded ad once it is loaded, and runs rewardCallback on the reward. Until
 * then it looks again every 500 ms, up to 20 times, then gives up with a message.
 */
class DelayedShow(val fragment: wallpapers, val handler: Handler, val waits: Ref.IntRef, val mode: Int) : Runnable {
    override fun run() {
        // Stops quietly if the fragment no longer has an activity.
        val activity = fragment.activity as MainActivity? ?: return
        val ad = activity.rewardedAd
        // The old value is compared before the increment, and only while there is no ad. Values 0
        // to 19 repost, giving 20 waits of 500 ms (10 s) before the 21st run gives up.
        if (ad == null && waits.element++ < 20) {
            handler.postDelayed(this, 500)
            return
        }
        if (ad != null) {
            // The ad is cleared before it is shown, so a later run cannot show the same ad again.
            activity.rewardedAd = null
            ad.show { activity.rewardCallback?.run() }
        } else {
            activity.showMessage(activity.getString(R.string.ad_not_ready))
        }
        // The progress is hidden and the overlay restored and enabled whether the ad was shown or
        // not.
        fragment.binding?.progress?.visibility = View.GONE
        fragment.binding?.overlay?.alpha = 1f
        fragment.binding?.overlay?.isEnabled = true
    }
}
