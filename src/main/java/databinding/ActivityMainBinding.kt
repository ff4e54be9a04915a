/*
 * Inflates activity_main with no parent, since setContentView takes the root, and finds the picker
 * panel and the bottom bar, whose first four children MainActivity wires to sections.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ralrivel.wiccarunes.runesdivination.R

class ActivityMainBinding(val root: View) {
    val pickerPanel: View = root.findViewById(R.id.pickerPanel)
    val bottomBar: LinearLayout = root.findViewById(R.id.bottomBar)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityMainBinding(inflater.inflate(R.layout.activity_main, null))
    }
}
