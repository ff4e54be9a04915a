/*
 * Snapshots the whole window into a bitmap shrunk by scale and shows it, stretched, as blurView's
 * background. It touches views, so it must run on the main thread.
 */
package app.wallpaper

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import ralrivel.wiccarunes.runesdivination.BlurView

/**
 * Draws the activity's content at scale (a small copy, blurred when stretched back) as the
 * background of blurView, and fades blurView2 in over speed ms.
 */
class BlurTask(val blurView: BlurView, val blurView2: BlurView, val scale: Float, val activity: Activity, val speed: Long) : Runnable {
    override fun run() {
        val content = activity.window.decorView
        // At scale 0.25 a 1080×1920 window gives a 270×480 bitmap; max(1, …) stops a window not
        // yet laid out from asking for a zero size, which createBitmap rejects.
        val bitmap = Bitmap.createBitmap(Math.max(1, (content.width * scale).toInt()), Math.max(1, (content.height * scale).toInt()), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(scale, scale)
        content.draw(canvas)
        blurView.background = BitmapDrawable(activity.resources, bitmap)
        blurView2.alpha = 0f
        blurView2.animate().alpha(1f).setDuration(speed).start()
    }
}
