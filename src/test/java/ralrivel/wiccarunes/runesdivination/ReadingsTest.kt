/*
 * Robolectric tests of the reading flow: choose a spread on the menu, pick its cards through
 * Screens.pick, press next, and check the result screen. They cover the first screen, a three-rune
 * gypsy reading, and the next button refusing until enough cards are picked. They also cover the
 * yes/no reading's count, the single-rune result that leads to a meaning and back home, and the
 * rating buttons on Result.
 */
package ralrivel.wiccarunes.runesdivination

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ralrivel.wiccarunes.runesdivination.Screens.launch
import ralrivel.wiccarunes.runesdivination.Screens.pick
import ralrivel.wiccarunes.runesdivination.Screens.screen
import ralrivel.wiccarunes.runesdivination.Screens.tap

@RunWith(RobolectricTestRunner::class)
class ReadingsTest {

    @Test
    fun startShowsTheMenuTheActionBarAndTheBottomBar() {
        val activity = launch()
        assertTrue(screen(activity) is MenuFragment)
        // The launched app must show this action bar title and four bottom-bar items. Item 1 leads
        // to the lista rune list.
        assertEquals("Runes Divination", activity.supportActionBar!!.title)
        assertEquals(4, activity.binding.bottomBar.childCount)
        tap(activity.binding.bottomBar.getChildAt(1))
        assertTrue(screen(activity) is lista)
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun aGypsyReadingShowsTheThreeDrawnRunes() {
        val activity = launch()
        val picker = pick(activity, 0)
        // Menu item 0 sets the shared MenuFragment.selectedSpread to gitano.
        assertEquals("gitano", MenuFragment.selectedSpread)
        assertEquals("Gypsy reading", picker.pickerBinding!!.titleText.text)
        assertEquals("Pick 3 runes", picker.pickerBinding!!.pickCountText.text)
        val ids = CardPicker.cardIds.toList()
        // The three drawn ids must be distinct and each within 1..13.
        assertEquals(3, ids.toSet().size)
        assertTrue(ids.all { it in 1..13 })
        tap(picker.pickerBinding!!.nextButton)
        val result = screen(activity) as Result
        // The result texts follow draw order. Title 1 comes from card<first id>title and
        // description 3 from card<third id>.
        assertEquals(activity.getStringByName("card${ids[0]}title"), result.binding!!.cardTitle1.text)
        assertEquals(activity.getStringByName("card${ids[2]}"), result.binding!!.description3.text)
        assertEquals(16 * 3f, result.binding!!.description1.textSize)
        tap(result.binding!!.infoButton)
        // The info button opens a dialog whose message is the reading_info string.
        assertEquals(activity.getString(R.string.reading_info), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text)
        tap(result.binding!!.homeButton)
        assertTrue(screen(activity) is MenuFragment)
    }

    @Test
    fun nextStaysUntilEveryCardIsPickedAndAPickedCardCountsOnce() {
        val activity = launch()
        // Menu child 1 is a spread that asks for two runes.
        tap((screen(activity).view as ViewGroup).getChildAt(1))
        val picker = screen(activity) as CardPicker
        assertEquals(activity.getString(R.string.tarot_trabajo_two), picker.pickerBinding!!.questionText.text)
        tap(picker.pickerBinding!!.card1)
        tap(picker.pickerBinding!!.card1)
        // Tapping the same card twice leaves selectedIndex at 1, so a repeated card counts once.
        assertEquals(1, picker.selectedIndex)
        tap(picker.pickerBinding!!.nextButton)
        // With one card of two picked, next only shows a toast naming the count and stays on
        // CardPicker.
        assertEquals("Pick 2 runes", ShadowToast.getTextOfLatestToast())
        assertTrue(screen(activity) is CardPicker)
    }

    @Test
    fun twoYesRunesOfThreeAnswerYes() {
        val activity = launch()
        // Each pair holds three rune ids and the expected answer. Swapping rune 1 for rune 2, with
        // 5 and 10 kept, turns yes into no.
        for ((ids, yes) in listOf(intArrayOf(1, 5, 10) to true, intArrayOf(2, 5, 10) to false)) {
            val picker = pick(activity, 2)
            // Overwrites the drawn ids in place after picking, so the result is computed from
            // these fixed runes and not from the random draw.
            ids.copyInto(CardPicker.cardIds)
            tap(picker.pickerBinding!!.nextButton)
            val result = screen(activity) as SinoTarotResult
            assertEquals(activity.getString(if (yes) R.string.si_result else R.string.no_result), result.binding!!.resultSubtitle.text)
            tap(result.binding!!.homeButton)
            assertTrue(screen(activity) is MenuFragment)
        }
    }

    @Test
    fun theRuneOfTheDayOpensItsMeaningAndGoesHome() {
        val activity = launch()
        // Menu item 3 asks for one rune, which the result screen reads from cardIds[0].
        tap(pick(activity, 3).pickerBinding!!.nextButton)
        val result = screen(activity) as CaraDariaTarotResult
        val id = CardPicker.cardIds[0]
        assertEquals(activity.getStringByName("card${id}title"), result.resultBinding!!.cardTitle.text)
        // The picker panel must be hidden while the result is shown.
        assertEquals(View.GONE, activity.binding.pickerPanel.visibility)
        tap(result.resultBinding!!.actionButton)
        val meaning = screen(activity) as significado
        // The action button opens significado for the same rune, showing its uses<id> string.
        assertEquals(activity.getStringByName("uses$id"), (meaning.binding!!.cardUses as TextView).text)
        activity.onBackPressed()
        // Back returns to the result. Idling lets the pop finish before the screen is read again.
        Screens.idle()
        // The animated icon leads home to the menu.
        tap((screen(activity) as CaraDariaTarotResult).resultBinding!!.animatedIcon)
        assertTrue(screen(activity) is MenuFragment)
    }

    @Test
    fun aGoodRatingOpensTheStoreAndAnyRatingIsStoredOnce() {
        val activity = launch()
        // Runs in one activity, two stars first and then five, so the second pass starts already
        // rated.
        for (stars in listOf(2, 5)) {
            tap(pick(activity, 0).pickerBinding!!.nextButton)
            val result = screen(activity) as Result
            // After the first rating, contentLayout stays hidden. The test resets rated to -1 and
            // opens a new reading so that a rating can be given again.
            if (stars == 5) {
                assertEquals(View.GONE, result.binding!!.contentLayout.visibility)
                activity.setFloatPref(-1f, "rated")
                tap(result.binding!!.homeButton)
                tap(pick(activity, 0).pickerBinding!!.nextButton)
            }
            // Read again, because the five-star pass replaced the Result screen.
            val shown = screen(activity) as Result
            // Picks rating button n of the five and then taps backButton, after which the store
            // intent, the stored rating and the thanks toast are checked.
            tap(listOf(shown.binding!!.ratingButton1, shown.binding!!.ratingButton2, shown.binding!!.ratingButton3,
                shown.binding!!.ratingButton4, shown.binding!!.ratingButton5)[stars - 1])
            tap(shown.binding!!.backButton)
            val started = shadowOf(activity).nextStartedActivity
            if (stars == 5) {
                assertEquals(Intent.ACTION_VIEW, started.action)
                // Five stars open this app's store page through the market scheme, by package
                // name.
                assertEquals("market://details?id=ralrivel.wiccarunes.runesdivination", started.dataString)
            } else {
                assertNull(started)
            }
            assertEquals(1f, activity.getFloatPref("rated"))
            assertEquals(View.GONE, shown.binding!!.contentLayout.visibility)
            assertEquals(activity.getString(R.string.general_thanks), ShadowToast.getTextOfLatestToast())
            tap(shown.binding!!.homeButton)
        }
    }
}
