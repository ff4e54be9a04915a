/*
 * Groups the root layout and the card image, title, text, animated icon and action button views of
 * a result screen as read-only fields.
 */
package resultbinding

import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

class FragmentCaraDariaTarotResultBinding(
    val root: RelativeLayout,
    val cardImage: ImageView,
    val cardText: TextView,
    val animatedIcon: ImageView,
    val actionButton: Button,
    val cardTitle: TextView
)
