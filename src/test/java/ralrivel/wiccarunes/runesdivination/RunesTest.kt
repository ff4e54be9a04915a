/*
 * A Robolectric test of the rune list and the meaning screen. The list must hold 13 runes, and its
 * third item opens rune 3 with its title, uses and text. The previous button must wrap from 1 to
 * 13 and the next button from 13 to 1. The share button must start a chooser around an
 * ACTION_SEND.
 */
package ralrivel.wiccarunes.runesdivination

import adapters.CardListAdapter
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralrivel.wiccarunes.runesdivination.Screens.launch
import ralrivel.wiccarunes.runesdivination.Screens.screen
import ralrivel.wiccarunes.runesdivination.Screens.tap

@RunWith(RobolectricTestRunner::class)
class RunesTest {

    @Test
    fun theListOpensARuneWhoseButtonsWrapAndShare() {
        val activity = launch()
        tap(activity.binding.bottomBar.getChildAt(1))
        val list = (screen(activity) as lista).binding!!.list
        assertEquals(13, list.adapter!!.itemCount)
        // Adapter position 2 is rune 3, because rune numbers start at 1.
        tap(list.findViewHolderForAdapterPosition(2)!!.itemView)
        val meaning = screen(activity) as significado
        val title = meaning.binding!!.cardTitle as TextView
        assertEquals(activity.getString(R.string.card3title), title.text)
        assertEquals(activity.getString(R.string.uses3), (meaning.binding!!.cardUses as TextView).text)
        assertEquals(activity.getString(R.string.card3), (meaning.binding!!.cardText as TextView).text)
        // Three steps back from 3 go to 2, then 1, then wrap to 13.
        repeat(3) { tap(meaning.binding!!.btnFirst!!) }
        assertEquals(13, CardListAdapter.selectedCard)
        assertEquals(activity.getString(R.string.card13title), title.text)
        // Next from 13 wraps to 1.
        tap(meaning.binding!!.btnSecond!!)
        assertEquals(activity.getString(R.string.card1title), title.text)
        tap(meaning.binding!!.btnThird!!)
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser carries the ACTION_SEND itself as its EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // Rune 1's title is expected to be The Sun, and the shared text is the title, a blank
        // line, then the meaning.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("The Sun\n\n" + activity.getString(R.string.card1)))
    }
}
