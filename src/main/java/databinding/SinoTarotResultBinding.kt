package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import ralrivel.wiccarunes.runesdivination.R

class SinoTarotResultBinding(val root: View) {
    val homeButton: Button = root.findViewById(R.id.homeButton)
    val infoButton: Button = root.findViewById(R.id.infoButton)
    val cardImage1: ImageView = root.findViewById(R.id.cardImage1)
    val cardImage2: ImageView = root.findViewById(R.id.cardImage2)
    val cardImage3: ImageView = root.findViewById(R.id.cardImage3)
    val cardTitle1: TextView = root.findViewById(R.id.cardTitle1)
    val cardTitle2: TextView = root.findViewById(R.id.cardTitle2)
    val cardTitle3: TextView = root.findViewById(R.id.cardTitle3)
    val resultText: TextView = root.findViewById(R.id.resultText)
    val resultSubtitle: TextView = root.findViewById(R.id.resultSubtitle)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            SinoTarotResultBinding(inflater.inflate(R.layout.sino_tarot_result, parent, attachToParent))
    }
}
