/*
 * Handles taps on an article's rating controls: actions 0 to 4 pass a star count to the Article,
 * and any other action submits the rating. Submitting hides the stars, button and hint, shows the
 * thanks text and stores 1.0f under "rated" through MainActivity. A rating of 4 or more also sets
 * ratingOpened and opens the app's store page.
 */
package app.wallpaper

import android.content.Intent
import android.net.Uri
import android.view.View
import ralrivel.wiccarunes.runesdivination.Article
import ralrivel.wiccarunes.runesdivination.MainActivity
import ralrivel.wiccarunes.runesdivination.R

class ArticleRatingListener(
    val article: Article,
    val action: Int
) : View.OnClickListener {

    // 0..4 pick one to five stars, any other action sends the rating
    override fun onClick(view: View) {
        // The star count is the action plus one, so action 2 calls setStars(3).
        when (action) {
            0 -> article.setStars(1)
            1 -> article.setStars(2)
            2 -> article.setStars(3)
            3 -> article.setStars(4)
            4 -> article.setStars(5)
            else -> {
                // Only ratings of 4 or 5 go to the store page; lower ones just get the thanks text
                // and the saved flag.
                if (article.rating >= 4) {
                    // binding is force-unwrapped, so a submit tap after the article's view is gone
                    // throws.
                    article.binding!!.ratingStars.setVisibility(View.GONE)
                    article.binding!!.ratingButton.setVisibility(View.GONE)
                    article.binding!!.ratingHint.setVisibility(View.GONE)
                    article.binding!!.ratingText.setText(article.getString(R.string.general_thanks))
                    (article.activity as MainActivity).ratingOpened = true
                    // good ratings are sent on to the store page
                    article.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + article.requireContext().packageName)))
                    (article.activity as MainActivity).setFloatPref(1.0f, "rated")
                } else {
                    article.binding!!.ratingStars.setVisibility(View.GONE)
                    article.binding!!.ratingButton.setVisibility(View.GONE)
                    article.binding!!.ratingHint.setVisibility(View.GONE)
                    article.binding!!.ratingText.setText(article.getString(R.string.general_thanks))
                    (article.activity as MainActivity).setFloatPref(1.0f, "rated")
                }
            }
        }
    }
}
