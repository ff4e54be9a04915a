/*
 * Adds the yes/no result's text and subtitle to the inherited three-card views; sino_tarot_result
 * must hold all of their ids, or construction throws.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ralrivel.wiccarunes.runesdivination.R

class SinoTarotResultBinding(root: View) : ThreeCardsBinding(root) {
    val resultText: TextView = root.findViewById(R.id.resultText)
    val resultSubtitle: TextView = root.findViewById(R.id.resultSubtitle)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            SinoTarotResultBinding(inflater.inflate(R.layout.sino_tarot_result, parent, attachToParent))
    }
}
