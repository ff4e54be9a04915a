package holders

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/** The runes list's views; mode 10 is the only one. */
class ListaBinding(val root: FrameLayout, val list: RecyclerView, val mode: Int)
