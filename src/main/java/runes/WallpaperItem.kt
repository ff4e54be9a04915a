/*
 * A mutable record of one wallpaper: its id, its keywords and three image URLs, all nullable.
 */
package runes

class WallpaperItem {
    var id: String? = null
    var keywords: String? = null
    var thumbUrl: String? = null
    var previewUrl: String? = null
    var imageUrl: String? = null
}
