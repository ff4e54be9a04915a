/*
 * Loads the bundled JSON into the shared static lists at creation, then wires the bottom bar to
 * the four sections. Fragments reach its shared services through activity casts: float
 * preferences, toasts, string lookup by name and looping button animations. The music plays while
 * the activity is resumed and pauses while it is paused; setting a wallpaper also starts it.
 */
package ralrivel.wiccarunes.runesdivination

import ads.RewardedAd
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import databinding.ActivityMainBinding
import items.GridItem
import org.json.JSONArray
import org.json.JSONObject
import runes.WallpaperItem
import ui.ToolbarOwner

/**
 * Hosts every screen under the picker panel, above the bottom bar, and keeps what they share:
 * the bundled articles and wallpapers, the float preferences, the music and the rewarded ad.
 */
class MainActivity : AppCompatActivity(), ToolbarOwner {

    companion object {
        var fromDeepLink: Boolean = false
        /** Set by nothing in the app. */
        var isPremium: Boolean = false
        /**
         * readData replaces this list rather than filling it.
         */
        var articleItems: ArrayList<GridItem> = ArrayList()
        var wallpaperItems: ArrayList<WallpaperItem> = ArrayList()
        /**
         * readData makes it the very same list object as wallpaperItems, so a change to one shows
         * in both.
         */
        var thumbnailItems: ArrayList<WallpaperItem>? = null
        /** Every bundled wallpaper's keywords hold it. */
        var runesKey: String = "runes"
        var currentScreen: String = ""
        var blurScale: Float = 0.25f
        var blurSpeed: Long = 600L
    }

    lateinit var binding: ActivityMainBinding
    var ratingOpened: Boolean = false
    var rewardedAd: RewardedAd? = null
    var rewardCallback: Runnable? = null
    var player: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        readData()
        val sections = intArrayOf(R.id.menuFragment, R.id.lista, R.id.articles, R.id.wallpapers)
        // Child i of the bottom bar opens sections[i], so the bar needs at least four children.
        for (i in sections.indices) {
            binding.bottomBar.getChildAt(i).setOnClickListener {
                // Single top reuses a section already shown, and popping to the menu keeps the
                // menu, so back from any section returns there.
                Navigation.findNavController(this, R.id.navHost).navigate(sections[i], null,
                    NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(R.id.menuFragment, false).build())
            }
        }
        // MediaPlayer.create gives null where the sound can't be played
        player = MediaPlayer.create(this, R.raw.music)
        player?.isLooping = true
    }

    /** res/raw/runes.json: the articles and the wallpapers. */
    fun readData() {
        // Missing keys throw JSONException: every article needs title, imageUrl and text, and
        // every wallpaper needs all five fields.
        val data = JSONObject(resources.openRawResource(R.raw.runes).bufferedReader().use { it.readText() })
        articleItems = ArrayList(objects(data.getJSONArray("articles")).map {
            val item = GridItem()
            item.title = it.getString("title")
            item.imageUrl = it.getString("imageUrl")
            item.text = it.getString("text")
            item
        })
        wallpaperItems = ArrayList(objects(data.getJSONArray("wallpapers")).map {
            val item = WallpaperItem()
            item.id = it.getString("id")
            item.keywords = it.getString("keywords")
            item.thumbUrl = it.getString("thumbUrl")
            item.previewUrl = it.getString("previewUrl")
            item.imageUrl = it.getString("imageUrl")
            item
        })
        thumbnailItems = wallpaperItems
    }

    /**
     * Turns a JSONArray into a list of its objects, in order.
     */
    fun objects(array: JSONArray) = (0 until array.length()).map { array.getJSONObject(it) }

    override fun onResume() {
        super.onResume()
        toggleMusic(false)
    }

    override fun onPause() {
        super.onPause()
        toggleMusic(true)
    }

    /**
     * true pauses and false starts; both do nothing when no player exists.
     */
    fun toggleMusic(pause: Boolean) {
        if (pause) player?.pause() else player?.start()
    }

    override fun getTitleBar(): ActionBar? = supportActionBar

    fun loadRewardedAd() {
        // Whatever the load callback delivers replaces the stored ad.
        RewardedAd.load { rewardedAd = it }
    }

    fun addAnimToBtn(view: View) = startRepeating(view, R.anim.scaler)

    fun addAnimToBtnShare(view: View) = startRepeating(view, R.anim.alpha_0_1)

    fun startRepeating(view: View, anim: Int) {
        val animation = AnimationUtils.loadAnimation(this, anim)
        // Infinite reverse repetition makes the animation pulse back and forth until it is
        // cleared.
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE
        view.startAnimation(animation)
    }

    /**
     * card3title looks up R.string.card3title; an unknown name gives id 0, and getString then
     * throws.
     */
    fun getStringByName(name: String): String = getString(resources.getIdentifier(name, "string", packageName))

    /**
     * -1 means the key was never set; keys include rated and wp plus a wallpaper id.
     */
    fun getFloatPref(key: String): Float = getSharedPreferences("prefs", Context.MODE_PRIVATE).getFloat(key, -1f)

    fun setFloatPref(value: Float, key: String) {
        // apply updates memory at once and writes to disk in the background.
        getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putFloat(key, value).apply()
    }

    fun showMessage(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show()
    }
}
