/*
 * Shows a three-column grid of thirteen default GridItem entries under the divination title.
 * onCreateView inflates the layout by hand and wraps the root and its RecyclerView in a
 * ListaBinding. onViewCreated sets up the grid and attaches a CardListAdapter whose context,
 * activity and items are set after it is built.
 */
package ralrivel.wiccarunes.runesdivination

import adapters.CardListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import holders.ListaBinding
import items.GridItem

class lista : Fragment() {
    var binding: ListaBinding? = null
    var adapter: CardListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.lista, container, false)
        // If the layout has no RecyclerView under the list id, this fails at once and names that
        // id's resource.
        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.list))
        // This cast throws if the layout root is not a FrameLayout.
        val layout = view as FrameLayout
        binding = ListaBinding(layout, list, 10)
        return layout
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each time this grid is shown, it resets the shared screen marker to an empty string.
        MainActivity.currentScreen = ""
        binding!!.list.setHasFixedSize(true)
        binding!!.list.layoutManager = GridLayoutManager(context, 3)

        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.divination_title))

        // Thirteen items in three columns fill four rows of three, plus a last row with one item.
        val data = ArrayList<GridItem>()
        data.add(GridItem())
        data.add(GridItem())
        data.add(GridItem())
        data.add(GridItem())
        data.add(GridItem())
        data.add(GridItem())
        data.add(GridItem())
        data.add(GridItem())
        data.add(GridItem())
        data.add(GridItem())
        data.add(GridItem())
        data.add(GridItem())
        data.add(GridItem())

        // This is null without a context; then the list has no adapter and notifyDataSetChanged is
        // skipped.
        adapter = context?.let {
            val mainActivity = activity as MainActivity
            val cardAdapter = CardListAdapter(1)
            cardAdapter.context = it
            cardAdapter.activity = mainActivity
            cardAdapter.items = data
            cardAdapter
        }
        binding!!.list.adapter = adapter
        adapter?.notifyDataSetChanged()
    }
}
