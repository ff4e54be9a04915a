/*
 * Shows the three cards that CardPicker drew, each with an image, a title and a description found
 * by name from its card number, and under them a five-star rating row unless stored preferences
 * show the app was already rated. The view binding exists only from onCreateView to onDestroyView,
 * so all the work on views happens between those calls. onViewCreated fills the cards and, when
 * the rating row is shown, builds ratingButtons and gives each star a ResultClickListener tagged 1
 * to 5. setRating reads that list: it redraws the stars, records selectedRating and only then arms
 * the back button.
 */
package ralrivel.wiccarunes.runesdivination

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import databinding.ResultBinding
import ui.ToolbarOwner
import listeners.ResultClickListener
import info.InfoClickListener
import java.util.ArrayList

class Result : Fragment() {


    /**
     * Non-null only between onCreateView and onDestroyView; it is set back to null so the fragment
     * does not keep the destroyed view hierarchy.
     */
    var binding: ResultBinding? = null

    /**
     * Holds the last value passed to setRating and stays 0 until a star is chosen.
     */
    var selectedRating = 0
    /**
     * Stars in order, so index i is star i+1; assigned only on the branch of onViewCreated that
     * shows the rating row.
     */
    var ratingButtons: ArrayList<ImageButton>? = null

    /**
     * value is the number of stars to fill and indexes ratingButtons from value-1 down to 0, so it
     * expects 1 to 5 and a filled list.
     */
    fun setRating(value: Int) {
        binding!!.backButton.startAnimation(
            AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.scaler
            )
        )

        // Every star is cleared first, so going from 4 stars down to 2 leaves no stale filled
        // stars behind.
        binding!!.ratingButton1.setBackgroundResource(R.drawable.transempty)
        binding!!.ratingButton2.setBackgroundResource(R.drawable.transempty)
        binding!!.ratingButton3.setBackgroundResource(R.drawable.transempty)
        binding!!.ratingButton4.setBackgroundResource(R.drawable.transempty)
        binding!!.ratingButton5.setBackgroundResource(R.drawable.transempty)

        // Fill the stars up to the chosen rating
        for (i in value - 1 downTo 0) {
            // For value 3 this fills indices 2, 1 and 0, the first three stars.
            ratingButtons!![i].setBackgroundResource(R.drawable.transstar)
        }
        selectedRating = value

        // The back button becomes fully opaque and gets its listener, tagged 6, only once a rating
        // has been picked.
        binding!!.backButton.alpha = 1.0f
        binding!!.backButton.setOnClickListener(ResultClickListener(this, 6))

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ResultBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears MainActivity's shared deep-link flag once this screen has been reached.
        if(MainActivity.fromDeepLink) {
            MainActivity.fromDeepLink = false
        }

        (activity as? ToolbarOwner)?.getTitleBar()?.let {
            it.setTitle(getString(R.string.three_cards_question))
        }


        (activity as MainActivity).addAnimToBtn(binding!!.homeButton)
        binding!!.homeButton.setOnClickListener(ResultClickListener(this, 0))

        val resources = resources

        // Indices 0 to 2 are read below, so cardIds must already hold three card numbers when this
        // screen opens.
        val cards = CardPicker.cardIds

        // The drawable is looked up by name at runtime from the card number, so card 7 maps to
        // "base7".
        val resourceId1 = resources.getIdentifier("base" + cards[0], "drawable", activity?.packageName)
        binding!!.cardImage1.setImageResource(resourceId1)

        val scale = requireContext().resources.displayMetrics.density
        // Text size is 16 times the screen density in pixels, for example 32 on a density of 2.0.
        val pixels = 16 * scale

        binding!!.description1.typeface = Typeface.SERIF
        binding!!.description2.typeface = Typeface.SERIF
        binding!!.description3.typeface = Typeface.SERIF

        binding!!.description1.setTextColor(Color.parseColor("#FFFFFF"))
        binding!!.description1.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixels)
        binding!!.description2.setTextColor(Color.parseColor("#FFFFFF"))
        binding!!.description2.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixels)
        binding!!.description3.setTextColor(Color.parseColor("#FFFFFF"))
        binding!!.description3.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixels)

        // Strings follow the same naming: card 7 takes its title from "card7title" and its
        // description from "card7".
        binding!!.cardTitle1.text =
            (activity as MainActivity).getStringByName("card" + cards[0] + "title"
            )
        binding!!.description1.text =
            (activity as MainActivity).getStringByName("card" + cards[0]
            )


        val resourceId2 = resources.getIdentifier("base" + cards[1], "drawable", activity?.packageName)
        binding!!.cardImage2.setImageResource(resourceId2)
        binding!!.cardTitle2.text =
            (activity as MainActivity).getStringByName("card" + cards[1] + "title"
            )
        binding!!.description2.text =
            (activity as MainActivity).getStringByName("card" + cards[1]
            )

        val resourceId3 = resources.getIdentifier("base" + cards[2], "drawable", activity?.packageName)
        binding!!.cardImage3.setImageResource(resourceId3)
        binding!!.cardTitle3.text =
            (activity as MainActivity).getStringByName("card" + cards[2] + "title"
            )
        binding!!.description3.text =
            (activity as MainActivity).getStringByName("card" + cards[2]
            )

        binding!!.infoButton.setOnClickListener(InfoClickListener())
        binding!!.infoButton.bringToFront()

        // Both flags are stored as floats; either one alone is enough to hide the rating row.
        val mrated = (activity as MainActivity).getFloatPref("mrated")
        val rated = (activity as MainActivity).getFloatPref("rated")

        // No rating prompt once the app has been rated
        if (mrated == 5f || rated == 1f) {
            binding!!.contentLayout.visibility = View.GONE
        } else {
            // Each star gets a listener carrying its own position, 1 for the first up to 5 for the
            // last.
            binding!!.ratingButton1.setOnClickListener(ResultClickListener(this, 1))
            binding!!.ratingButton2.setOnClickListener(ResultClickListener(this, 2))
            binding!!.ratingButton3.setOnClickListener(ResultClickListener(this, 3))
            binding!!.ratingButton4.setOnClickListener(ResultClickListener(this, 4))
            binding!!.ratingButton5.setOnClickListener(ResultClickListener(this, 5))

            ratingButtons = ArrayList()
            ratingButtons = arrayListOf(
                binding!!.ratingButton1,
                binding!!.ratingButton2,
                binding!!.ratingButton3,
                binding!!.ratingButton4,
                binding!!.ratingButton5
            )
            binding!!.contentLayout.visibility = View.VISIBLE
        }
    }
}
