/*
 * A Glide request listener that runs one completion step for its fragment whether the image loads
 * or fails. Both callbacks return false, so Glide still passes the drawable or the error to its
 * target as usual.
 */
package runes

import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ralrivel.wiccarunes.runesdivination.articles
import ralrivel.wiccarunes.runesdivination.wallpapers

/**
 * Runs when the first image's preload ends, loaded or not. Mode 0: the articles are ready, the
 * progress bar hides. Mode 1: the wallpapers page is filled and its first one made current.
 */
class ImageLoadListener(val fragment: Fragment, val mode: Int) : RequestListener<Drawable> {

    /**
     * Mode 0 casts the fragment to articles. Every other mode runs the two static wallpapers
     * runnables, the page loader before the loader.
     */
    fun loaded() {
        if (mode == 0) {
            (fragment as articles).binding?.progressBar?.visibility = View.GONE
        } else if (fragment.view != null) {
            wallpapers.pageLoader?.run()
            wallpapers.loader?.run()
        }
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        loaded()
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        loaded()
        return false
    }
}
