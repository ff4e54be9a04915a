/*
 * Shows each WallpaperItem's thumbnail and keywords in the same grid_item row as CardListAdapter,
 * reusing its Holder. A tap changes no screen: it swaps the item into the loader's shared
 * currentWallpaper reference and asks wallpapers to refresh its action button.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ralrivel.wiccarunes.runesdivination.MainActivity
import ralrivel.wiccarunes.runesdivination.R
import ralrivel.wiccarunes.runesdivination.wallpapers
import runes.WallpaperItem

/** The wallpapers list: a row per thumbnail; a tap makes that wallpaper the current one. */
class ThumbnailAdapter(val context: Context, val activity: MainActivity, val items: List<WallpaperItem>) :
    RecyclerView.Adapter<CardListAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardListAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CardListAdapter.Holder, position: Int) {
        Glide.with(context).load(items[position].thumbUrl).into(holder.image)
        holder.title.text = items[position].keywords
        holder.itemView.setOnClickListener {
            // The static loader must already exist, or the tap throws.
            val loader = wallpapers.loader!!
            // Every holder of this same reference sees the new wallpaper.
            loader.currentWallpaper.element = items[position]
            wallpapers.updateWallpaperButton(loader.currentWallpaper, loader.fragment)
        }
    }
}
