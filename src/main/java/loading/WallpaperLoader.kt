/*
 * An empty page leaves the current wallpaper as it was; otherwise the page's first item becomes
 * visible to every holder of the shared reference.
 */
package loading

import kotlin.jvm.internal.Ref
import ralrivel.wiccarunes.runesdivination.wallpapers
import runes.WallpaperItem

/** Mode 1: makes the page's first wallpaper the current one and shows its state on the action button. */
class WallpaperLoader(
    val currentWallpaper: Ref.ObjectRef<WallpaperItem>,
    val fragment: wallpapers,
    val page: Ref.ObjectRef<ArrayList<WallpaperItem>>,
    val mode: Int
) : Runnable {
    override fun run() {
        if (page.element.isEmpty()) return
        currentWallpaper.element = page.element[0]
        wallpapers.updateWallpaperButton(currentWallpaper, fragment)
    }
}
