/*
 * Looks up the article screen's views once inflation is done; every id must exist in article,
 * because a missing one makes construction throw.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ralrivel.wiccarunes.runesdivination.R

class ArticleBinding(val root: View) {
    val articleTitle: TextView = root.findViewById(R.id.articleTitle)
    val articleImage: ImageView = root.findViewById(R.id.articleImage)
    val articleText: TextView = root.findViewById(R.id.articleText)
    /**
     * Article expects five star children here, indexed 0 to 4.
     */
    val ratingStars: LinearLayout = root.findViewById(R.id.ratingStars)
    val ratingButton: Button = root.findViewById(R.id.ratingButton)
    val ratingHint: TextView = root.findViewById(R.id.ratingHint)
    val ratingText: TextView = root.findViewById(R.id.ratingText)

    companion object {
        // Article passes false, so the root is returned rather than attached to the container.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ArticleBinding(inflater.inflate(R.layout.article, parent, attachToParent))
    }
}
