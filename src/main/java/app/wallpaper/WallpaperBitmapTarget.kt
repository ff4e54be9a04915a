/*
 * Receives the full wallpaper bitmap from a Glide load and acts on it by mode. Modes 0 and 1 work
 * with either owner. Mode 2 casts owner to wallpapers, so only that screen may use it.
 */
package app.wallpaper

import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.content.FileProvider
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream
import ralrivel.wiccarunes.runesdivination.MainActivity
import ralrivel.wiccarunes.runesdivination.R
import ralrivel.wiccarunes.runesdivination.wallpapers

/**
 * Takes the loaded wallpaper image. owner is the wallpapers screen or MainActivity.
 * Mode 0 sets it as the device wallpaper, 1 shares it, 2 saves it (PreviewClickListener).
 */
class WallpaperBitmapTarget(val owner: Any, val mode: Int) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // A wallpapers owner no longer attached to an activity drops the bitmap silently.
        val activity = if (owner is wallpapers) owner.activity as MainActivity? ?: return else owner as MainActivity
        when (mode) {
            0 -> {
                WallpaperManager.getInstance(activity).setBitmap(resource)
                activity.showMessage(activity.getString(R.string.wallpaper_set))
                // false starts the music again.
                activity.toggleMusic(false)
            }
            1 -> {
                // Each share overwrites the same cache file.
                val file = File(activity.cacheDir, "wallpaper.jpg")
                FileOutputStream(file).use { resource.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                // The authority must match a FileProvider declared as packageName.provider; the
                // read grant lets the chosen app open the URI.
                val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
                val intent = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startActivity(Intent.createChooser(intent, null))
            }
            else -> PreviewClickListener.save(owner as wallpapers, resource)
        }
    }

    /**
     * No view shows the bitmap, so there is nothing to clear.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
