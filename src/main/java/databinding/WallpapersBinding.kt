/*
 * Holds every view of the wallpapers layout, found once after inflation; a missing id makes
 * construction throw. Several objects reach these views through the fragment's binding instead of
 * owning them, so the binding must be non-null while they run.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ralrivel.wiccarunes.runesdivination.BlurView
import ralrivel.wiccarunes.runesdivination.R

/** The wallpapers screen; articles shows its list in it too. */
class WallpapersBinding(val root: View) {
    val txtTitle: TextView = root.findViewById(R.id.txtTitle)
    val txtPage: TextView = root.findViewById(R.id.txtPage)
    val btnPrev: Button = root.findViewById(R.id.btnPrev)
    val btnNext: Button = root.findViewById(R.id.btnNext)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    val list: RecyclerView = root.findViewById(R.id.list)
    val overlay: View = root.findViewById(R.id.overlay)
    /**
     * WallpaperUnlockCallback passes it as the clicked view when it replays the action.
     */
    val actionButton: View = root.findViewById(R.id.actionButton)
    val previewImage: ImageView = root.findViewById(R.id.previewImage)
    val statusText: TextView = root.findViewById(R.id.statusText)
    val button: View = root.findViewById(R.id.button)
    val icon2: ImageView = root.findViewById(R.id.icon2)
    val progress: ProgressBar = root.findViewById(R.id.progress)
    /**
     * PreviewClickListener's mode 2 hides it with INVISIBLE, which keeps its space in the layout.
     */
    val blurView: BlurView = root.findViewById(R.id.blurView)
    val thumbnail: ImageView = root.findViewById(R.id.thumbnail)
    val preview: ImageView = root.findViewById(R.id.preview)
    val spinner: ProgressBar = root.findViewById(R.id.spinner)
    val shareButton: Button = root.findViewById(R.id.shareButton)
    val saveButton: Button = root.findViewById(R.id.saveButton)
    val setButton: Button = root.findViewById(R.id.setButton)
    val labelBg: View = root.findViewById(R.id.labelBg)
    val icon: ImageView = root.findViewById(R.id.icon)

    companion object {
        // Never attaches the root; parent only supplies its layout params.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            WallpapersBinding(inflater.inflate(R.layout.wallpapers, parent, false))
    }
}
