/*
 * Shows the card chosen on the picker screen, with its image, title and text. onCreateView binds
 * the views by hand into resultBinding. onViewCreated then takes the first entry of
 * CardPicker.cardIds and builds the drawable name and both string names from it. Every use in
 * onViewCreated dereferences the binding with !!, so onCreateView must have succeeded first.
 * onResume hides the host activity's picker panel, which CardPicker shows again in its own
 * onResume.
 */
package ralrivel.wiccarunes.runesdivination

import resultbinding.FragmentCaraDariaTarotResultBinding

import icons.IconClickListener

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings

import buttons.ActionButtonListener

class CaraDariaTarotResult : Fragment() {
    /**
     * Set only when every child view is found, and cleared in onDestroyView, so it holds views
     * only while the view hierarchy exists.
     */
    var resultBinding: FragmentCaraDariaTarotResultBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_cara_daria_tarot_result, container, false)
        // Look up every required child view; the id of the first missing one is reported
        var missingId = R.id.card_panel
        if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.card_panel) != null) {
            // The cast assumes the layout's root is a RelativeLayout; any other root type throws
            // ClassCastException here.
            val root = view as RelativeLayout
            missingId = R.id.card_image
            val cardImage = ViewBindings.findChildViewById<ImageView>(view, R.id.card_image)
            if (cardImage != null) {
                missingId = R.id.card_scroll
                if (ViewBindings.findChildViewById<ScrollView>(view, R.id.card_scroll) != null) {
                    missingId = R.id.bottom_layout
                    val cardText = ViewBindings.findChildViewById<TextView>(view, R.id.bottom_layout)
                    if (cardText != null) {
                        missingId = R.id.animated_icon
                        val animatedIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.animated_icon)
                        if (animatedIcon != null) {
                            missingId = R.id.action_button
                            val actionButton = ViewBindings.findChildViewById<Button>(view, R.id.action_button)
                            if (actionButton != null) {
                                missingId = R.id.card_title
                                val cardTitle = ViewBindings.findChildViewById<TextView>(view, R.id.card_title)
                                if (cardTitle != null) {
                                    resultBinding = FragmentCaraDariaTarotResultBinding(root, cardImage, cardText, animatedIcon, actionButton, cardTitle)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId names that id, and its full resource
        // name goes into the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        resultBinding = null
    }

    override fun onResume() {
        super.onResume()
        // Throws ClassCastException if any activity other than MainActivity hosts the fragment;
        // onViewCreated repeats the same cast.
        val activity = activity as MainActivity
        activity.binding.pickerPanel.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resets the shared deep-link flag once this result view has been created; a false or null
        // flag is left as it is.
        if (MainActivity.fromDeepLink == true) {
            MainActivity.fromDeepLink = false
        }
        val activity = activity as MainActivity
        activity.addAnimToBtn(resultBinding!!.animatedIcon)
        resultBinding!!.animatedIcon.setOnClickListener(IconClickListener(this,1))
        val resources: Resources = resources
        // Only slot 0 of the shared array is read. For a value of 7, the lookups below use the
        // drawable "base7" and the strings "card7title" and "card7".
        val cardResId: Int = CardPicker.cardIds.get(0)
        val base: String = "base$cardResId"
        // getIdentifier resolves the name at runtime within this app's package and returns 0 when
        // no drawable has that name.
        val resId: Int = resources.getIdentifier(base,"drawable",this.activity?.packageName)
        resultBinding!!.cardImage.setImageResource(resId)
        resultBinding!!.cardTitle.text= activity.getStringByName("card${cardResId}title")
        resultBinding!!.cardText.text= activity.getStringByName("card${cardResId}")

        resultBinding!!.actionButton.setOnClickListener(ActionButtonListener())
        // Raises the button above its siblings in drawing order, so the views laid out before it
        // cannot cover it.
        resultBinding!!.actionButton.bringToFront()
    }
}
