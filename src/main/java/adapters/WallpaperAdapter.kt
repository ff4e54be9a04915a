package adapters

/** The wallpapers list's adapter is ThumbnailAdapter. */
typealias WallpaperAdapter = ThumbnailAdapter
