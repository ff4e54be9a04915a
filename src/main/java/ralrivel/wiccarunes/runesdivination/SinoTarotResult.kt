/*
 * Shows the three cards that CardPicker drew, each with an image and a title, and turns them into
 * a yes or no answer. A card counts towards yes when its number is in a fixed set, and two or more
 * such cards out of three give a yes. The answer text is then picked at random from three "si"
 * strings or three "no" strings. Each resume also shows MainActivity's bottom bar, and the
 * fragment records "sino" in MenuFragment.selectedSpread.
 */
package ralrivel.wiccarunes.runesdivination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import databinding.SinoTarotResultBinding
import info.InfoClickListener
import handlers.SinoClickListener

class SinoTarotResult : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, as in the other result screen.
     */
    var binding: SinoTarotResultBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SinoTarotResultBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Runs on every resume, so the bottom bar is made visible each time this screen comes back to
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).binding.bottomBar.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(MainActivity.fromDeepLink) {
            MainActivity.fromDeepLink = false
        }

        (activity as MainActivity).addAnimToBtn(binding!!.homeButton)
        // The home button's listener is tagged 2.
        binding!!.homeButton.setOnClickListener(SinoClickListener(this, 2))

        val resources = resources

        val cards = CardPicker.cardIds

        // All three drawable ids are resolved by the "base" plus card number naming before any
        // view is filled.
        val resourceId1 = resources.getIdentifier("base" + cards[0], "drawable", activity?.packageName)
        val resourceId2 = resources.getIdentifier("base" + cards[1], "drawable", activity?.packageName)
        val resourceId3 = resources.getIdentifier("base" + cards[2], "drawable", activity?.packageName)

        binding!!.cardImage1.setImageResource(resourceId1)
        binding!!.cardTitle1.text =
            (activity as MainActivity).getStringByName("card" + cards[0] + "title"
            )

        binding!!.cardImage2.setImageResource(resourceId2)
        binding!!.cardTitle2.text =
            (activity as MainActivity).getStringByName("card" + cards[1] + "title"
            )
        binding!!.cardImage3.setImageResource(resourceId3)
        binding!!.cardTitle3.text =
            (activity as MainActivity).getStringByName("card" + cards[2] + "title"
            )

        // Count the drawn cards that lean towards a "yes"
        var counter = 0
        // For cards 3, 9 and 10, cards 3 and 10 are in the set and 9 is not, so counter ends at 2.
        repeat(3) {
            if ((cards[it] == 1) ||
                (cards[it] == 10) ||
                (cards[it] == 13) ||
                (cards[it] == 3) ||
                (cards[it] == 4) ||
                (cards[it] == 6) ||
                (cards[it] == 7) ||
                (cards[it] == 8)
            ) counter++
        }
        // Majority of three: two or three matching cards give yes, and zero or one give no.
        if (counter >= 2) {
            // (1..3).random() picks a name such as "si2", so the same verdict can be worded three
            // ways.
            binding!!.resultText.text =
                (activity as MainActivity).getStringByName("si" + (1..3).random()
                )
            binding!!.resultSubtitle.text = getString(R.string.si_result)
        } else {
            binding!!.resultText.text =
                (activity as MainActivity).getStringByName("no" + (1..3).random()
                )
            binding!!.resultSubtitle.text = getString(R.string.no_result)
        }

        // Stores the spread name in state that MenuFragment shares beyond this fragment.
        MenuFragment.selectedSpread = "sino"
        binding!!.infoButton.setOnClickListener(InfoClickListener())
        binding!!.infoButton.bringToFront()
    }
}
