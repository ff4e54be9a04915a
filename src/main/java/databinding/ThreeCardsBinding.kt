/*
 * Finds the views that both three-card results share, so each subclass adds only its own.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import ralrivel.wiccarunes.runesdivination.R

/** Layout three_cards, shared by Result and SinoTarotResult: home and info buttons and three cards. */
open class ThreeCardsBinding(val root: View) {
    /**
     * Any id missing from the layout makes construction throw, because each value is declared
     * non-null.
     */
    val homeButton: Button = root.findViewById(R.id.homeButton)
    val infoButton: Button = root.findViewById(R.id.infoButton)
    /**
     * Images and titles pair by number: cardImage1 goes with cardTitle1.
     */
    val cardImage1: ImageView = root.findViewById(R.id.cardImage1)
    val cardImage2: ImageView = root.findViewById(R.id.cardImage2)
    val cardImage3: ImageView = root.findViewById(R.id.cardImage3)
    val cardTitle1: TextView = root.findViewById(R.id.cardTitle1)
    val cardTitle2: TextView = root.findViewById(R.id.cardTitle2)
    val cardTitle3: TextView = root.findViewById(R.id.cardTitle3)
}
