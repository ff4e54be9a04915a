/*
 * Robolectric tests of the wallpapers page, with a shadow that records the bitmap given to
 * WallpaperManager.setBitmap. One test unlocks a locked wallpaper through the rewarded ad. Another
 * sets, shares and saves an unlocked wallpaper, then checks the message for a denied permission. A
 * third posts to a local HTTP server to check how LogRequestThread encodes its form.
 */
package ralrivel.wiccarunes.runesdivination

import android.Manifest
import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.View
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import network.LogRequestThread
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import ralrivel.wiccarunes.runesdivination.Screens.launch
import ralrivel.wiccarunes.runesdivination.Screens.screen
import ralrivel.wiccarunes.runesdivination.Screens.tap
import ralrivel.wiccarunes.runesdivination.Screens.waitFor

/** Takes the wallpaper that is set: Robolectric's own WallpaperManager shadow needs an SDK newer than 35. */
@Implements(WallpaperManager::class)
class WallpaperManagerShadow {
    /**
     * Kept in the companion so the test can read the bitmap without holding the shadow instance.
     */
    companion object {
        var wallpaper: Bitmap? = null
    }

    @Implementation
    fun setBitmap(bitmap: Bitmap) {
        wallpaper = bitmap
    }
}

/**
 * A fixed 400 by 900 dp screen, with the setBitmap shadow installed for every test here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp", shadows = [WallpaperManagerShadow::class])
class WallpapersTest {

    /** Opens wallpapers from the bottom bar and waits until the first one is current. */
    fun openWallpapers(activity: MainActivity): wallpapers {
        tap(activity.binding.bottomBar.getChildAt(3))
        val fragment = screen(activity) as wallpapers
        // The static loader's current wallpaper reaches id 1 only after the first image preload
        // ends and ImageLoadListener runs the page loader and the loader.
        waitFor { wallpapers.loader?.currentWallpaper?.element?.id == "1" }
        return fragment
    }

    @Test
    fun aTappedLockedWallpaperIsUnlockedThroughTheAd() {
        val activity = launch()
        val binding = openWallpapers(activity).binding!!
        assertEquals(3, binding.list.adapter!!.itemCount)
        // Wallpaper 1 starts locked, so the status shows wallpaper_locked.
        assertEquals(activity.getString(R.string.wallpaper_locked), binding.statusText.text)
        // Tapping list item 1 makes wallpaper 2 current.
        tap(binding.list.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("2", wallpapers.loader!!.currentWallpaper.element.id)
        // On a locked wallpaper the action goes through the rewarded ad. The reward unlocks only
        // the current wallpaper, so wp2 becomes 1 while wp1 still reads -1.
        tap(binding.actionButton)
        waitFor { binding.blurView.visibility == View.VISIBLE }
        assertEquals(1f, activity.getFloatPref("wp2"))
        assertEquals(-1f, activity.getFloatPref("wp1"))
        assertEquals(activity.getString(R.string.save_image_tap_preview), binding.statusText.text)
        // DelayedShow hides the progress after the ad, whatever the outcome.
        assertEquals(View.GONE, binding.progress.visibility)
    }

    @Test
    fun anUnlockedWallpaperIsSetSharedAndSaved() {
        val activity = launch()
        // Marks wallpaper 1 as unlocked beforehand, so the action button opens it without an ad.
        activity.setFloatPref(1f, "wp1")
        val fragment = openWallpapers(activity)
        val binding = fragment.binding!!
        tap(binding.actionButton)
        waitFor { binding.blurView.visibility == View.VISIBLE }

        tap(binding.setButton)
        // Setting the wallpaper finishes on another thread, so the test polls the shadow until it
        // holds the bitmap.
        waitFor { WallpaperManagerShadow.wallpaper != null }
        assertEquals(activity.getString(R.string.wallpaper_set), ShadowToast.getTextOfLatestToast())

        tap(binding.shareButton)
        // Sharing also finishes in the background. The chooser wraps an ACTION_SEND of a JPEG
        // given by a content URI.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        assertEquals("content", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)

        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "wallpaper1.jpg")
        // Saving is expected to write wallpaper1.jpg into the public Pictures folder, which the
        // test creates first.
        file.parentFile!!.mkdirs()
        tap(binding.saveButton)
        waitFor { file.length() > 0 }
        assertEquals(activity.getString(R.string.save_completed), ShadowToast.getTextOfLatestToast())

        // A denied WRITE_EXTERNAL_STORAGE result under the fragment's own request code must show
        // the not-granted toast.
        fragment.onRequestPermissionsResult(fragment.permissionRequestCode,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("Permissions to save the image not granted", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theLogPostsTheIdFormEncoded() {
        // Port 0 lets the system choose a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        var received = ""
        // Records the method and the raw body, then replies 200 with length -1, which means no
        // response body.
        server.createContext("/log") { exchange ->
            received = exchange.requestMethod + " " + exchange.requestBody.readBytes().decodeToString()
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        val thread = LogRequestThread("http://127.0.0.1:" + server.address.port + "/log", "POST", arrayOf("id"), arrayOf("7 a"))
        thread.start()
        // Waits at most 5 seconds for the request before stopping the server.
        thread.join(5000)
        server.stop(0)
        // The value "7 a" must arrive form-encoded, with its space turned into +.
        assertEquals("POST id=7+a", received)
    }
}
