/*
 * Binds a grid_item row per entry and, on a tap, stores the choice in the shared selectedCard
 * before navigating, because the opened screen reads it instead of taking an argument. Mode 1
 * fetches rune images and titles from resources by their 1-based number. Mode 0 takes them from
 * the GridItem at that position.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import items.GridItem
import ralrivel.wiccarunes.runesdivination.MainActivity
import ralrivel.wiccarunes.runesdivination.R

/**
 * Mode 1: the runes grid, cell p shows rune p + 1 and opens its meaning. Mode 0: the articles,
 * a row per item that opens the article.
 */
class CardListAdapter(val mode: Int) : RecyclerView.Adapter<CardListAdapter.Holder>() {
    /**
     * Set only by the secondary constructor, which fixes mode at 0.
     */
    lateinit var context: Context
    lateinit var activity: MainActivity
    lateinit var items: List<GridItem>

    constructor(context: Context, activity: MainActivity, items: List<GridItem>) : this(0) {
        this.context = context
        this.activity = activity
        this.items = items
    }

    companion object {
        /**
         * Mode 1 stores a 1-based rune number; mode 0 stores a 0-based index, which Article uses
         * directly on articleItems.
         */
        var selectedCard: Int = 1
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.itemImage)
        val title: TextView = view.findViewById(R.id.itemTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (mode == 1) {
            // Resources are found by name, so position 0 gives drawable base1 and string
            // card1title.
            holder.image.setImageResource(context.resources.getIdentifier("base" + (position + 1), "drawable", context.packageName))
            holder.title.text = activity.getStringByName("card" + (position + 1) + "title")
        } else {
            Glide.with(context).load(items[position].imageUrl).into(holder.image)
            holder.title.text = items[position].title
        }
        holder.itemView.setOnClickListener {
            // Uses the position captured at bind time: position 4 stores 5 in mode 1 and 4 in mode
            // 0.
            selectedCard = if (mode == 1) position + 1 else position
            Navigation.findNavController(it).navigate(if (mode == 1) R.id.significado else R.id.article)
        }
    }
}
