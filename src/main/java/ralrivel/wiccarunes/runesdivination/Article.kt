/*
 * Reads the chosen article from the shared articleItems by selectedCard, fills the views and
 * retitles the action bar. The stars and the send button get ArticleRatingListeners unless the
 * rated preference is 1; getFloatPref's default of -1 never is.
 */
package ralrivel.wiccarunes.runesdivination

import adapters.CardListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.wallpaper.ArticleRatingListener
import com.bumptech.glide.Glide
import databinding.ArticleBinding

/** Shows the article picked in articles, with a five-star rating prompt until the app is rated. */
class Article : Fragment() {

    var binding: ArticleBinding? = null
    var rating = 0

    /**
     * Value 3 fills stars 0 to 2 and empties 3 and 4, and 0 empties all; ratingStars needs five
     * children.
     */
    fun setStars(value: Int) {
        for (i in 0 until 5) {
            binding!!.ratingStars.getChildAt(i).setBackgroundResource(if (i < value) R.drawable.transstar else R.drawable.transempty)
        }
        rating = value
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ArticleBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone, so its binding is dropped while the fragment lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // selectedCard is used as a 0-based index, the way CardListAdapter's mode 0 stores it.
        val item = MainActivity.articleItems[CardListAdapter.selectedCard]
        (activity as MainActivity).supportActionBar?.setTitle(item.title)
        binding!!.articleTitle.text = item.title
        binding!!.articleText.text = item.text
        Glide.with(this).load(item.imageUrl).into(binding!!.articleImage)

        if ((activity as MainActivity).getFloatPref("rated") == 1f) {
            binding!!.ratingStars.visibility = View.GONE
            binding!!.ratingButton.visibility = View.GONE
            binding!!.ratingHint.visibility = View.GONE
        } else {
            for (n in 1..5) {
                // Each star gets its 0-based index, and the send button gets 5.
                binding!!.ratingStars.getChildAt(n - 1).setOnClickListener(ArticleRatingListener(this, n - 1))
            }
            binding!!.ratingButton.setOnClickListener(ArticleRatingListener(this, 5))
        }
    }
}
