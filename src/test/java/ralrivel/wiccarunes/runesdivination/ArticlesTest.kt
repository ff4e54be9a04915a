/*
 * A Robolectric test of the articles path. It opens the third bottom-bar item, waits for the list
 * to load, and opens the first of two articles. It then rates that article. Five stars must start
 * an ACTION_VIEW activity and two stars must start none. Both ratings must store 1 as rated, show
 * the thanks text and hide the stars.
 */
package ralrivel.wiccarunes.runesdivination

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralrivel.wiccarunes.runesdivination.Screens.launch
import ralrivel.wiccarunes.runesdivination.Screens.screen
import ralrivel.wiccarunes.runesdivination.Screens.tap
import ralrivel.wiccarunes.runesdivination.Screens.waitFor

@RunWith(RobolectricTestRunner::class)
class ArticlesTest {

    /** Opens the first bundled article from the bottom bar. */
    fun openArticle(activity: MainActivity): Article {
        tap(activity.binding.bottomBar.getChildAt(2))
        val articles = screen(activity) as articles
        // ImageLoadListener hides this progress bar only when the first image's load ends, which
        // happens off the main thread, so the test polls.
        waitFor { articles.binding!!.progressBar.visibility == View.GONE }
        val list = articles.binding!!.list
        assertEquals(2, list.adapter!!.itemCount)
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val article = screen(activity) as Article
        assertEquals("How to read the runes", article.binding!!.articleTitle.text)
        return article
    }

    @Test
    fun fiveStarsOpenTheStoreAndTwoDoNot() {
        for (stars in listOf(5, 2)) {
            val activity = launch()
            // Resets rated to -1 so that each pass starts as an unrated user.
            activity.setFloatPref(-1f, "rated")
            val article = openArticle(activity)
            // Star n is child n-1 of ratingStars.
            tap(article.binding!!.ratingStars.getChildAt(stars - 1))
            assertEquals(stars, article.rating)
            tap(article.binding!!.ratingButton)
            val started = shadowOf(activity).nextStartedActivity
            // Only the five-star pass may start an activity.
            if (stars == 5) assertEquals(Intent.ACTION_VIEW, started.action) else assertNull(started)
            assertEquals(1f, activity.getFloatPref("rated"))
            assertEquals(activity.getString(R.string.general_thanks), article.binding!!.ratingText.text)
            assertEquals(View.GONE, article.binding!!.ratingStars.visibility)
        }
    }
}
