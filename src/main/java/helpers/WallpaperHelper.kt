package helpers

/** Only the type of wallpapers.helper, which nothing fills. */
class WallpaperHelper
