/*
 * Drives the wallpaper screen's buttons, with mode choosing the job. Mode 0 fetches the full image
 * as a bitmap for WallpaperBitmapTarget, and mode 1 does the same without downsampling, but only
 * after the companion flags on wallpapers are set. Any other mode unlocks the wallpaper: one
 * already marked in prefs, or any wallpaper for a premium user, has its preview revealed and
 * starts WallpaperLoadTask, while the others wait behind a rewarded ad. The same item Ref holder
 * is passed to each listener, task and callback built here.
 */
package app.wallpaper

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import callbacks.WallpaperUnlockCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import kotlin.jvm.internal.Ref
import runes.WallpaperItem
import tasks.DelayedShow
import ralrivel.wiccarunes.runesdivination.MainActivity
import ralrivel.wiccarunes.runesdivination.R
import ralrivel.wiccarunes.runesdivination.wallpapers

class WallpaperClickListener(
    val fragment: wallpapers,
    val item: Ref.ObjectRef<WallpaperItem>,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                (fragment.activity as MainActivity).toggleMusic(true)
                val load = Glide.with(fragment.requireActivity()).asBitmap().load(item.element!!.imageUrl!!)
                load.into(WallpaperBitmapTarget(fragment, 1))
                return
            }
            1 -> {
                // The unlock branch below sets both flags true; while both are false, this mode
                // only shows the thumbnails_alert message.
                if (wallpapers.thumbnailsEnabled || wallpapers.captionsEnabled) {
                    val mainActivity = fragment.activity as MainActivity
                    val imageUrl = item.element!!.imageUrl!!
                    mainActivity.toggleMusic(true)
                    val request = Glide.with(mainActivity).asBitmap().load(imageUrl)
                    val options = RequestOptions()
                    // DownsampleStrategy.NONE keeps Glide from scaling the bitmap down to the
                    // target's size.
                    val apply = request.apply(options.set(DownsampleStrategy.OPTION, DownsampleStrategy.NONE))
                    apply.into(WallpaperBitmapTarget(mainActivity, 0))
                    return
                }
                val activity = fragment.activity as MainActivity
                val string = fragment.getString(R.string.thumbnails_alert)
                activity.showMessage(string)
                return
            }
            else -> {
                val activity2 = fragment.activity as MainActivity
                val wallpaperItem = item
                // unlocked wallpaper, or premium user
                if (activity2.getFloatPref("wp" + (wallpaperItem.element as WallpaperItem).id) != -1.0f || MainActivity.isPremium) {
                    fragment.binding!!.blurView.setVisibility(View.INVISIBLE)
                    // Logging happens once per wallpaper: WallpaperLoadTask mode 1 sends the log
                    // and then stores the "logwallpaper" key that this check reads. Errors from
                    // starting the thread are ignored.
                    if ((fragment.activity as MainActivity).getFloatPref("logwallpaper" + (item.element as WallpaperItem).id) == -1.0f) {
                        try {
                            Thread(WallpaperLoadTask(item, fragment)).start()
                        } catch (e: Exception) {
                        }
                    }
                    wallpapers.thumbnailsEnabled = true
                    wallpapers.captionsEnabled = true
                    val unlockedTint = Color.parseColor("#BE3FF4")
                    fragment.binding!!.icon.setImageTintList(ColorStateList.valueOf(unlockedTint))
                    fragment.binding!!.labelBg.setBackgroundResource(R.drawable.back_green)
                    fragment.binding!!.icon2.setImageTintList(ColorStateList.valueOf(unlockedTint))
                    fragment.binding!!.button.setBackgroundResource(R.drawable.back_green)
                    // The button and label are rewired to PreviewClickListener modes 1 and 2 for
                    // the unlocked state.
                    fragment.binding!!.button.setOnClickListener(PreviewClickListener(fragment, 1))
                    fragment.binding!!.labelBg.setOnClickListener(PreviewClickListener(fragment, 2))
                    // Mode 2 posts its view work to the UI thread itself, so it is started here on
                    // a plain thread.
                    Thread(WallpaperLoadTask(fragment, item, 2)).start()
                    return
                }
                (fragment.activity as MainActivity).toggleMusic(true)
                // On the locked path the spinner shows, and the overlay is dimmed and disabled
                // while the unlock is pending.
                fragment.binding!!.progress.setVisibility(View.VISIBLE)
                fragment.binding!!.overlay.setAlpha(0.5f)
                fragment.binding!!.overlay.setEnabled(false)
                (fragment.activity as MainActivity).rewardCallback = WallpaperUnlockCallback(fragment, wallpaperItem, 7)
                // An ad is requested only when none is loaded and the user is not premium.
                if ((fragment.activity as MainActivity).rewardedAd == null && !MainActivity.isPremium) {
                    (fragment.activity as MainActivity).loadRewardedAd()
                }
                val handler = Handler(Looper.getMainLooper())
                val waitHolder = Ref.IntRef()
                handler.post(DelayedShow(fragment, handler, waitHolder, 11))
                return
            }
        }
    }
}
