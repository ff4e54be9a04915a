/*
 * Builds a new list instead of changing the old one. The match is a case-sensitive substring test,
 * so keywords "runes moon" match runes, and a null keywords throws.
 */
package paging

import kotlin.jvm.internal.Ref
import ralrivel.wiccarunes.runesdivination.MainActivity
import ralrivel.wiccarunes.runesdivination.wallpapers
import runes.WallpaperItem

/** Mode 2: fills the page with the wallpapers whose keywords hold runesKey. */
class PageLoader(val fragment: wallpapers, val page: Ref.ObjectRef<ArrayList<WallpaperItem>>, val mode: Int) : Runnable {
    override fun run() {
        page.element = ArrayList(MainActivity.wallpaperItems.filter { it.keywords!!.contains(MainActivity.runesKey) })
    }
}
