/*
 * Adds the result screen's descriptions, content layout, five rating buttons and back button to
 * the three-card views it inherits. Layout result must therefore also carry every three_cards id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import ralrivel.wiccarunes.runesdivination.R

class ResultBinding(root: View) : ThreeCardsBinding(root) {
    val description1: TextView = root.findViewById(R.id.description1)
    val description2: TextView = root.findViewById(R.id.description2)
    val description3: TextView = root.findViewById(R.id.description3)
    /**
     * ResultClickListener hides it once a rating is sent.
     */
    val contentLayout: View = root.findViewById(R.id.contentLayout)
    val ratingButton1: ImageButton = root.findViewById(R.id.ratingButton1)
    val ratingButton2: ImageButton = root.findViewById(R.id.ratingButton2)
    val ratingButton3: ImageButton = root.findViewById(R.id.ratingButton3)
    val ratingButton4: ImageButton = root.findViewById(R.id.ratingButton4)
    val ratingButton5: ImageButton = root.findViewById(R.id.ratingButton5)
    val backButton: Button = root.findViewById(R.id.backButton)

    companion object {
        // The inherited fields are found first, because the superclass constructor runs before
        // these initializers.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ResultBinding(inflater.inflate(R.layout.result, parent, attachToParent))
    }
}
