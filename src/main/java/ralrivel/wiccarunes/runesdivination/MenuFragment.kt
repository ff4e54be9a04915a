/*
 * Builds the menu in code as a vertical column of buttons, one per reading key. A tap stores that
 * key in the static selectedSpread before opening cardPicker, because the navigate call passes no
 * argument.
 */
package ralrivel.wiccarunes.runesdivination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

/** The readings menu: each button picks a spread for CardPicker. */
class MenuFragment : Fragment() {

    companion object {
        var selectedSpread: String = ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(inflater.context)
        layout.orientation = LinearLayout.VERTICAL
        // Pairs of spread key and button title, in display order.
        val readings = listOf("gitano" to R.string.tarot_gitano, "trabajo" to R.string.tarot_trabajo,
            "sino" to R.string.tarot_s_no, "carta" to R.string.carta_del_d_a)
        for ((spread, title) in readings) {
            val button = Button(inflater.context)
            button.setText(title)
            button.setOnClickListener {
                selectedSpread = spread
                Navigation.findNavController(it).navigate(R.id.cardPicker)
            }
            layout.addView(button)
        }
        return layout
    }

    override fun onResume() {
        // Resets the title, which Article replaces with the article's title.
        super.onResume()
        (activity as MainActivity).supportActionBar?.setTitle(R.string.app_name)
    }
}
