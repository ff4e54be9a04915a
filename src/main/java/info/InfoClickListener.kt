/*
 * Builds the dialog from the tapped view's context; OK has no listener, so it only dismisses the
 * dialog.
 */
package info

import android.view.View
import androidx.appcompat.app.AlertDialog
import ralrivel.wiccarunes.runesdivination.R

/** Explains the reading in a dialog. */
class InfoClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        AlertDialog.Builder(view.context).setMessage(R.string.reading_info).setPositiveButton(android.R.string.ok, null).show()
    }
}
