/*
 * Lays out eight cards and wires the next button to the navigation id chosen by the spread.
 * onCreateView binds the views by hand into pickerBinding. onViewCreated reads
 * MenuFragment.selectedSpread to set the titles, the question, pickCount and the action id. It
 * then sets two ratios from the screen density, fills the pick-count label and passes each card
 * through dealCard. dealCard attaches the click and touch listeners and gives each card a random
 * mirroring, tilt and animation length. The companion cardIds array belongs to the class, not to
 * an instance, and CaraDariaTarotResult reads its first slot.
 */
package ralrivel.wiccarunes.runesdivination

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings

import app.wallpaper.CardPickListener
import app.wallpaper.ResetClickListener
import listeners.TouchListener

import dealer.CardDealer

import pickerbinding.FragmentCardPickerBinding

/**
 * Deals eight cards. MenuFragment.selectedSpread picks the spread, which sets the title, question,
 * number of cards to pick and where the next button navigates.
 */
class CardPicker : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated and dealCard's callers
     * use it with !!, so they rely on that window.
     */
    var pickerBinding: FragmentCardPickerBinding? = null

    var cardDealer: CardDealer? = null
    var selectedIndex: Int = 0
    /**
     * Number of cards the spread asks for: 3 for "gitano", "trabajo" and "sino", and 1 for
     * "carta". It stays 0 for any other spread.
     */
    var pickCount: Int = 0

    /**
     * Both ratios stay 0 until onViewCreated sets them from the screen density.
     */
    var marginRatio: Float = 0F
    var sizeRatio: Float = 0F

    companion object {
        /**
         * A single three-slot array shared by every CardPicker and visible to other screens, so
         * its contents outlive any one fragment instance.
         */
        val cardIds: IntArray = IntArray(3)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_card_picker, container, false)
        // Look up every required child view; the id of the first missing one is reported
        var missingId = R.id.card_container
        val cardContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.card_container)
        if (cardContainer != null) {
            missingId = R.id.card1
            val card1 = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.card1)
            if (card1 != null) {
                missingId = R.id.card2
                val card2 = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.card2)
                if (card2 != null) {
                    missingId = R.id.card3
                    val card3 = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.card3)
                    if (card3 != null) {
                        missingId = R.id.card4
                        val card4 = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.card4)
                        if (card4 != null) {
                            missingId = R.id.card5
                            val card5 = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.card5)
                            if (card5 != null) {
                                missingId = R.id.card6
                                val card6 = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.card6)
                                if (card6 != null) {
                                    missingId = R.id.card7
                                    val card7 = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.card7)
                                    if (card7 != null) {
                                        missingId = R.id.card8
                                        val card8 = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.card8)
                                        if (card8 != null) {
                                            // The root cast happens only after all eight cards are
                                            // found. A root that is not a RelativeLayout throws
                                            // ClassCastException instead of the missing-view
                                            // message.
                                            val root = view as RelativeLayout
                                            missingId = R.id.bottom_layout
                                            val bottomLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.bottom_layout)
                                            if (bottomLayout != null) {
                                                missingId = R.id.next_button
                                                val nextButton = ViewBindings.findChildViewById<Button>(view, R.id.next_button)
                                                if (nextButton != null) {
                                                    missingId = R.id.pick_count_text
                                                    val pickCountText = ViewBindings.findChildViewById<TextView>(view, R.id.pick_count_text)
                                                    if (pickCountText != null) {
                                                        missingId = R.id.question_text
                                                        val questionText = ViewBindings.findChildViewById<TextView>(view, R.id.question_text)
                                                        if (questionText != null) {
                                                            missingId = R.id.title_text
                                                            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.title_text)
                                                            if (titleText != null) {
                                                                pickerBinding = FragmentCardPickerBinding(root, cardContainer, card1, card2, card3,
                                                                        card4, card5, card6, card7, card8,
                                                                        bottomLayout, nextButton, pickCountText, questionText, titleText)
                                                                return root
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId holds the first absent id, reported
        // by its full resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pickerBinding = null
    }

    override fun onResume() {
        super.onResume()
        val activity = activity as MainActivity
        // Shows the host's picker panel while this screen is resumed; CaraDariaTarotResult hides
        // it again. The cast throws if the host is not MainActivity.
        activity.binding.pickerPanel.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val spread: String = MenuFragment.selectedSpread
        // This default serves "gitano" and "trabajo". "sino" and "carta" replace it. An unknown
        // spread sets it to 0 and leaves the titles, question and pickCount untouched.
        var destinationFragment: Int= R.id.card_pick_to_tarot_result
        when (spread) {
            "gitano" -> {
                val t = getString(R.string.tarot_gitano)
                (activity as? AppCompatActivity)?.supportActionBar?.title = t
                pickerBinding!!.titleText.text = t
                pickerBinding!!.questionText.text = getString(R.string.card_pick_question_three)
                pickCount= 3
            }
            "trabajo" -> {
                val t = getString(R.string.tarot_trabajo)
                (activity as? AppCompatActivity)?.supportActionBar?.title = t
                pickerBinding!!.titleText.text = t
                pickerBinding!!.questionText.text = getString(R.string.tarot_trabajo_two)
                pickCount= 3
            }
            "sino" -> {
                // The title is looked up by name through MainActivity rather than by R.string id.
                // This local val shadows the fragment's activity property, so the action bar line
                // uses this.activity.
                val activity = activity as MainActivity
                val t = activity.getStringByName("tarot_s_no")
                (this.activity as? AppCompatActivity)?.supportActionBar?.title = t
                pickerBinding!!.titleText.text = t
                pickerBinding!!.questionText.text = getString(R.string.sino_question)
                pickCount= 3
                destinationFragment= R.id.to_sino_result
            }
            "carta" -> {
                val activity = activity as MainActivity
                val t = activity.getStringByName("carta_del_d_a")
                (this.activity as? AppCompatActivity)?.supportActionBar?.title = t
                pickerBinding!!.titleText.text = t
                pickerBinding!!.questionText.text = getString(R.string.card_pick_question_one)
                pickCount= 1
                destinationFragment= R.id.card_to_card_result
            }
            else -> {
                destinationFragment= 0
            }
        }
        val metrics = resources.displayMetrics
        // Matches only these exact densityDpi values. Any other density, such as 420 or 560, takes
        // the else branch with a margin ratio of 0.08 and a size ratio of 1.
        when (metrics.densityDpi) {
            480 -> {
                marginRatio = 0.04F
                sizeRatio = 0.80F
            }
            320 -> {
                marginRatio = 0.06F
                sizeRatio = 1.2F
            }
            240 -> {
                marginRatio = 0.04F
                sizeRatio = 0.1F
            }
            160 -> {
                marginRatio = 0.04F
                sizeRatio = 0.80F
            }
            120 -> {
                marginRatio = 0.002F
                sizeRatio = 0.05F
            }
            640 -> {
                marginRatio = 0.04F
                sizeRatio = 0.80F
            }
            else -> {
                marginRatio = 0.08F
                sizeRatio = 1F
            }
        }
        // replace swaps every occurrence of the digit, not just the first. With pickCount 3, each
        // "2" in the plural text becomes "3"; with pickCount 1, the singular text stays the same.
        // An unknown spread leaves pickCount at 0, so the plural text shows 0 wherever it had 2.
        if(pickCount == 1)
            pickerBinding!!.pickCountText.text = getString(R.string.card_pick_title_singular).replace("1",pickCount.toString(),true)
        else
            pickerBinding!!.pickCountText.text = getString(R.string.card_pick_title_two).replace("2",pickCount.toString(),true)

        // Each call draws its own random values, so the eight cards differ in mirroring, tilt and
        // animation length.
        dealCard(pickerBinding!!.card1)
        dealCard(pickerBinding!!.card2)
        dealCard(pickerBinding!!.card3)
        dealCard(pickerBinding!!.card4)
        dealCard(pickerBinding!!.card5)
        dealCard(pickerBinding!!.card6)
        dealCard(pickerBinding!!.card7)
        dealCard(pickerBinding!!.card8)

        // The destination is captured when the listener is created, so it reflects the spread read
        // above; for an unknown spread it is 0.
        pickerBinding!!.nextButton.setOnClickListener(ResetClickListener(this,this, destinationFragment))
    }

    @SuppressLint("ClickableViewAccessibility")
    fun dealCard(c: RelativeLayout) {
        c.setOnClickListener(CardPickListener(this,c, 1))
        c.let {
            // Randomly mirror the card's back and highlight
            val j = (0..1).random()
            // j is 0 or 1 with equal chance, so on average half the cards get their back and
            // highlight mirrored together.
            if (j == 0) {
                // findViewWithTag returns null when no child carries the tag, and the cast to the
                // non-null ImageView then throws.
                val _key = it.findViewWithTag<ImageView>("back") as ImageView
                _key.scaleX = -1F
                val _bright = it.findViewWithTag<ImageView>("bright") as ImageView
                _bright.scaleX = -1F
            }
        }
        c.setOnTouchListener(TouchListener(0))

        val aniIn: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_forward)
        // A fresh Animation is loaded for each card, so this duration applies only to this card: a
        // whole number of milliseconds from 250 to 1600 inclusive.
        val j = (250..1600).random()
            aniIn.duration = j.toLong()
        // The tilt is a whole number of degrees from -20 to 20 inclusive. It is set before the
        // animation starts; for example, -7 leaves the card turned 7 degrees counterclockwise.
        c.rotation = (-20..20).random().toFloat()
        c.startAnimation(aniIn)
    }

}
