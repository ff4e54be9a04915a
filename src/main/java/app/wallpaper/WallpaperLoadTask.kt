/*
 * Runs the wallpaper reveal and logging steps, with mode picking one step and the steps chaining
 * into each other. Mode 2 queues a BlurTask and then mode 0 on the UI thread. Mode 0 fades in the
 * blur, loads the preview image and wires the share, save and set buttons. Mode 1 sends a POST
 * with the wallpaper id, blocks until the request ends, and then runs the final mode on the UI
 * thread, which stores the "logwallpaper" flag that stops repeat logging.
 */
package app.wallpaper

import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import kotlin.jvm.internal.Ref
import runes.WallpaperItem
import network.LogRequestThread
import ralrivel.wiccarunes.runesdivination.BlurView
import ralrivel.wiccarunes.runesdivination.MainActivity
import ralrivel.wiccarunes.runesdivination.R
import ralrivel.wiccarunes.runesdivination.wallpapers

class WallpaperLoadTask : Runnable {

    val mode: Int

    val item: Ref.ObjectRef<WallpaperItem>

    val fragment: wallpapers

    /**
     * The two-argument constructor always builds the logging task, mode 1.
     */
    constructor(item: Ref.ObjectRef<WallpaperItem>, fragment: wallpapers) {
        this.mode = 1
        this.item = item
        this.fragment = fragment
    }

    constructor(fragment: wallpapers, item: Ref.ObjectRef<WallpaperItem>, mode: Int) {
        this.mode = mode
        this.fragment = fragment
        this.item = item
    }

    // 0: shows the unlocked wallpaper, 1: logs it on the server, 2: blurs and then shows it, else: marks it as logged
    override fun run() {
        when (mode) {
            0 -> {
                // This mode touches views, so it must run on the main thread; mode 2 ensures that by
                // posting it.
                fragment.binding!!.blurView.setVisibility(View.VISIBLE)
                fragment.binding!!.blurView.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.alpha_in))
                fragment.binding!!.spinner.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.alpha_0_1))
                // The same previewUrl fills both the preview and the thumbnail, center-cropped; a
                // null item or URL throws.
                Glide.with(fragment.requireActivity()).load(item.element!!.previewUrl!!).transform(CenterCrop()).into(fragment.binding!!.preview)
                Glide.with(fragment.requireActivity()).load(item.element!!.previewUrl!!).transform(CenterCrop()).into(fragment.binding!!.thumbnail)
                (fragment.activity as MainActivity).addAnimToBtnShare(fragment.binding!!.shareButton)
                (fragment.activity as MainActivity).addAnimToBtnShare(fragment.binding!!.saveButton)
                (fragment.activity as MainActivity).addAnimToBtnShare(fragment.binding!!.setButton)
                // Share and set reuse WallpaperClickListener modes 0 and 1 with the same item
                // holder.
                fragment.binding!!.shareButton.setOnClickListener(WallpaperClickListener(fragment, item, 0))
                fragment.binding!!.saveButton.setOnClickListener(PreviewClickListener(fragment, 0))
                fragment.binding!!.setButton.setOnClickListener(WallpaperClickListener(fragment, item, 1))
                return
            }
            1 -> {
                // Keys and values are parallel arrays: one field named id, carrying the
                // wallpaper's id.
                val strArr = arrayOf("id")
                val strArr2 = arrayOf((item.element as WallpaperItem).id)
                val logRequestThread: Thread = LogRequestThread("https://api.example/wicca/wallpaperLog.php", "POST", strArr, strArr2)
                logRequestThread.start()
                // waits until the request has finished
                while (logRequestThread.isAlive) {
                }
                // Mode 3 goes through runOnUiThread, and requireActivity throws if the fragment
                // has been detached by this point.
                fragment.requireActivity().runOnUiThread(WallpaperLoadTask(fragment, item, 3))
                return
            }
            2 -> {
                val blurView: BlurView = fragment.binding!!.blurView
                val requireActivity: Activity = fragment.requireActivity()
                val blurView2: BlurView = fragment.binding!!.blurView
                // The blur view fills both view slots, with scale and speed read from
                // MainActivity's shared values.
                requireActivity.runOnUiThread(BlurTask(blurView, blurView2, MainActivity.blurScale, requireActivity, MainActivity.blurSpeed))
                fragment.binding!!.blurView.post(WallpaperLoadTask(fragment, item, 0))
                return
            }
            else -> {
                (fragment.activity as MainActivity).setFloatPref(1.0f, "logwallpaper" + (item.element as WallpaperItem).id)
                return
            }
        }
    }
}
