/*
 * Launches MainActivity under Robolectric and prints its action bar title and the text of every
 * TextView, with nesting shown by indentation. It asserts nothing.
 */
package ralrivel.wiccarunes.runesdivination

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Not a test: starts MainActivity as the launcher does and prints its first screen (mvn -B test -Dtest=Start). */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("Title: " + activity.supportActionBar?.title)
        print(activity.binding.root, "")
    }

    /**
     * Recurses depth first and adds two spaces per level. Only TextViews are printed, but every
     * ViewGroup is descended.
     */
    fun print(view: View, indent: String) {
        if (view is TextView) println(indent + view.javaClass.simpleName + ": " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
