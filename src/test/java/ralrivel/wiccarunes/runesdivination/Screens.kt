/*
 * Every helper acts on the main thread and then drains the main looper, so posted work and
 * fragment transactions finish before the next assertion.
 */
package ralrivel.wiccarunes.runesdivination

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Drives the app as a user does: launch, tap, wait for what worker threads post. */
object Screens {
    fun launch(): MainActivity {
        // Glide keeps one instance per process; each test has a new application
        Glide.tearDown()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Runs everything queued on Robolectric's main looper.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun tap(view: View) {
        view.performClick()
        idle()
    }

    /**
     * Checks up to 100 times, 50 ms apart (about 5 seconds), and idles the looper each round so
     * that results posted by background threads get applied. Throws "timed out" if the condition
     * never holds.
     */
    fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            if (condition()) return
            Thread.sleep(50)
            idle()
        }
        throw AssertionError("timed out")
    }

    /**
     * The current screen is the primary navigation fragment in the navHost fragment's child
     * manager. The !! throws if either is missing.
     */
    fun screen(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment!!

    /** Opens reading number n of the menu and picks all its cards; the next button is left untapped. */
    fun pick(activity: MainActivity, n: Int): CardPicker {
        tap((screen(activity).view as ViewGroup).getChildAt(n))
        val picker = screen(activity) as CardPicker
        val cards = picker.pickerBinding!!.cardContainer
        // Taps the first pickCount cards of the container, in order.
        for (i in 0 until picker.pickCount) tap(cards.getChildAt(i))
        return picker
    }
}
