/*
 * Routes the wallpaper preview's buttons by mode, always acting on the loader's current wallpaper.
 * Saving takes two steps: Glide loads the full image into a WallpaperBitmapTarget in mode 2, which
 * hands the bitmap to save.
 */
package app.wallpaper

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import ralrivel.wiccarunes.runesdivination.wallpapers

/** 0: saves the current wallpaper's image, 1: shows the unlocked preview again, 2: hides it. */
class PreviewClickListener(val fragment: wallpapers, val mode: Int) : View.OnClickListener {

    companion object {
        /** Saves at once where no storage permission is needed or it is held, else asks for it first. */
        fun save(fragment: wallpapers, bitmap: Bitmap) {
            // An id of 7 gives wallpaper7.jpg.
            val fileName = "wallpaper" + wallpapers.loader!!.currentWallpaper.element.id + ".jpg"
            val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            // Storage permission is asked for only below API 29. From 29 on, or once the
            // permission is granted, the bitmap is written at once.
            if (Build.VERSION.SDK_INT < 29 &&
                ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                // The bitmap and name are kept on the fragment because the permission answer
                // arrives later.
                fragment.pendingBitmap = bitmap
                fragment.pendingFileName = fileName
                fragment.requestPermissions(arrayOf(permission), fragment.permissionRequestCode)
            } else {
                fragment.saveBitmap(fragment.requireContext(), bitmap, fileName)
            }
        }
    }

    override fun onClick(view: View) {
        val current = wallpapers.loader!!.currentWallpaper
        when (mode) {
            0 -> Glide.with(fragment).asBitmap().load(current.element.imageUrl).into(WallpaperBitmapTarget(fragment, 2))
            1 -> Thread(WallpaperLoadTask(fragment, current, 2)).start()
            else -> fragment.binding!!.blurView.visibility = View.INVISIBLE
        }
    }
}
