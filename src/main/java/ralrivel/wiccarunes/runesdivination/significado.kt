/*
 * Shows the meaning of the rune chosen in CardListAdapter.selectedCard: its title, uses, image and
 * text, plus three action buttons. onCreateView checks each required child view in turn and fills
 * a SignificadoBinding only when all are present. onViewCreated then fills the texts and image
 * through bindCardDetails and wires the buttons. Every text and image is looked up by a resource
 * name built from the selected card number, so each card needs matching string and drawable
 * entries.
 */
package ralrivel.wiccarunes.runesdivination

import adapters.CardListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import runes.CardActionListener
import widgets.SignificadoBinding

class significado : Fragment() {
    /**
     * This is set only when every required view was found, and it is null again after
     * onDestroyView.
     */
    var binding: SignificadoBinding? = null

    /**
     * The names come from selectedCard. For card 3 it reads the strings "card3title", "uses3" and
     * "card3" through MainActivity.getStringByName, and the drawable "base3". The title is also
     * shown in the action bar, and card 25 gets no image, so the image view is cleared.
     */
    fun bindCardDetails() {
        val cardTitle = (activity as MainActivity).getStringByName("card" + CardListAdapter.selectedCard + "title")
        (binding!!.cardTitle as TextView).text = cardTitle
        (binding!!.cardUses as TextView).text = (activity as MainActivity).getStringByName("uses" + CardListAdapter.selectedCard)

        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(cardTitle)

        if (CardListAdapter.selectedCard != 25) {
            val imageResource = resources.getIdentifier("base" + CardListAdapter.selectedCard, "drawable", activity?.packageName)
            (binding!!.cardImage as ImageView).setImageResource(imageResource)
        } else {
            (binding!!.cardImage as ImageView).setImageDrawable(null)
        }
        (binding!!.cardText as TextView).text = (activity as MainActivity).getStringByName("card" + CardListAdapter.selectedCard)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.significado, container, false)
        // Tracks the view id that is checked, for the error message
        var missingId = R.id.header
        // Each check moves missingId to the next id before looking it up, so the exception names
        // the first view not found. For example, if card_text is absent the checks stop there and
        // the message names card_text. The header is only checked for presence and is not kept in
        // the binding.
        if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.header) != null) {
            missingId = R.id.card_image
            val cardImage = ViewBindings.findChildViewById<ImageView>(view, R.id.card_image)
            if (cardImage != null) {
                missingId = R.id.btn_second
                val btnSecond = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_second)
                if (btnSecond != null) {
                    missingId = R.id.scroll
                    if (ViewBindings.findChildViewById<ScrollView>(view, R.id.scroll) != null) {
                        missingId = R.id.card_text
                        val cardText = ViewBindings.findChildViewById<TextView>(view, R.id.card_text)
                        if (cardText != null) {
                            missingId = R.id.btn_first
                            val btnFirst = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_first)
                            if (btnFirst != null) {
                                missingId = R.id.btn_third
                                val btnThird = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_third)
                                if (btnThird != null) {
                                    missingId = R.id.card_title
                                    val cardTitle = ViewBindings.findChildViewById<TextView>(view, R.id.card_title)
                                    if (cardTitle != null) {
                                        missingId = R.id.card_uses
                                        val cardUses = ViewBindings.findChildViewById<TextView>(view, R.id.card_uses)
                                        if (cardUses != null) {
                                            // The root must be a RelativeLayout, or this cast
                                            // throws.
                                            val layout = view as RelativeLayout
                                            val holder = SignificadoBinding()
                                            holder.cardImage = cardImage
                                            holder.btnSecond = btnSecond
                                            holder.cardText = cardText
                                            holder.btnFirst = btnFirst
                                            holder.btnThird = btnThird
                                            holder.cardTitle = cardTitle
                                            holder.cardUses = cardUses
                                            binding = holder
                                            return layout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the texts and image first. Then each of the three buttons gets MainActivity's
        // animation and a CardActionListener with this fragment and index 0, 1 or 2, for the
        // first, second and third button.
        bindCardDetails()
        (activity as MainActivity).addAnimToBtn(binding!!.btnFirst as ImageView)
        (activity as MainActivity).addAnimToBtn(binding!!.btnSecond as ImageView)
        (binding!!.btnFirst as ImageView).setOnClickListener(CardActionListener(this, 0))
        (binding!!.btnSecond as ImageView).setOnClickListener(CardActionListener(this, 1))
        (activity as MainActivity).addAnimToBtn(binding!!.btnThird as ImageView)
        (binding!!.btnThird as ImageView).setOnClickListener(CardActionListener(this, 2))
    }
}
