/*
 * Holds the card picker screen's views, passed in ready-made rather than found by id: eight card
 * slots to tap, the next button, and texts for the pick count, the question and the title.
 */
package pickerbinding

import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

class FragmentCardPickerBinding(
    val root: RelativeLayout,
    val cardContainer: FrameLayout,
    val card1: RelativeLayout,
    val card2: RelativeLayout,
    val card3: RelativeLayout,
    val card4: RelativeLayout,
    val card5: RelativeLayout,
    val card6: RelativeLayout,
    val card7: RelativeLayout,
    val card8: RelativeLayout,
    val bottomLayout: RelativeLayout,
    val nextButton: Button,
    val pickCountText: TextView,
    val questionText: TextView,
    val titleText: TextView
)
