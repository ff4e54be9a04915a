/*
 * Lists the loaded articles as vertical cards, reusing the wallpapers layout with its next button
 * hidden. onViewCreated preloads the first article image with Glide, then hands
 * MainActivity.articleItems to a CardListAdapter.
 */
package ralrivel.wiccarunes.runesdivination

import adapters.CardListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import databinding.WallpapersBinding
import runes.ImageLoadListener

class articles : Fragment() {
    /**
     * This is non-null only between onCreateView and onDestroyView, so the !! uses are valid only
     * while the view exists.
     */
    var binding: WallpapersBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WallpapersBinding.inflate(inflater, container)
        return binding!!.root
    }
     override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.txtTitle.text = getString(R.string.articles_title)
        binding!!.btnNext.visibility = View.GONE

        // items[0] throws if MainActivity.articleItems is empty, so at least one article must be
        // loaded before this screen opens.
        val items = MainActivity.articleItems

        // Warms Glide's cache with the first article image at 150 by 300 pixels, and gives
        // ImageLoadListener this fragment and index 0.
        Glide.with(requireView()).load(items[0].imageUrl).apply(RequestOptions().override(150, 300))
            .listener(ImageLoadListener(this, 0))
            .preload()

        binding!!.list.setHasFixedSize(true)
        binding!!.list.layoutManager = LinearLayoutManager(context)
        // This is null when the fragment has no context; then the list gets no adapter and the
        // refresh below is skipped.
        val adapter = context?.let {
            val mainActivity = activity as MainActivity
            CardListAdapter(it, mainActivity, items)
        }
        binding!!.list.adapter = adapter
        adapter?.notifyDataSetChanged()
    }
}
