/*
 * Stores 1 under wp plus the item's id (id 12 gives wp12), refreshes the action button, then
 * replays a mode 2 click on it.
 */
package callbacks

import app.wallpaper.WallpaperClickListener
import kotlin.jvm.internal.Ref
import ralrivel.wiccarunes.runesdivination.MainActivity
import ralrivel.wiccarunes.runesdivination.wallpapers
import runes.WallpaperItem

/** Mode 7, the reward of the unlock ad: unlocks the wallpaper and goes on as unlocked. */
class WallpaperUnlockCallback(val fragment: wallpapers, val item: Ref.ObjectRef<WallpaperItem>, val mode: Int) : Runnable {
    override fun run() {
        (fragment.activity as MainActivity).setFloatPref(1f, "wp" + item.element.id)
        wallpapers.updateWallpaperButton(item, fragment)
        // Needs the fragment's binding, so it must run while the fragment's view exists.
        WallpaperClickListener(fragment, item, 2).onClick(fragment.binding!!.actionButton)
    }
}
