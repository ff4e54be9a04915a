/*
 * Shows wallpapers with screenshots blocked: a thumbnail list, an action button whose look depends
 * on whether the current wallpaper is locked, and saving of images to the public Pictures folder.
 * onViewCreated preloads a thumbnail chosen by MainActivity.runesKey. It then builds a PageLoader
 * and a WallpaperLoader that share one page list, and a WallpaperClickListener that shares the
 * current wallpaper with the loader. The companion keeps these loaders and flags across instances,
 * and onDestroyView drops them and lifts the screenshot block.
 */
package ralrivel.wiccarunes.runesdivination

import adapters.ThumbnailAdapter
import adapters.WallpaperAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import databinding.WallpapersBinding
import helpers.WallpaperHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import kotlin.jvm.internal.Ref
import loading.WallpaperLoader
import paging.PageLoader
import runes.ImageLoadListener
import app.wallpaper.WallpaperClickListener
import runes.WallpaperItem

class wallpapers : Fragment() {
    var binding: WallpapersBinding? = null
    var adapter: WallpaperAdapter? = null
    /**
     * Kept with pendingFileName so that a save can still happen once permission is granted;
     * onRequestPermissionsResult saves only when both are set.
     */
    var pendingBitmap: Bitmap? = null
    var pendingFileName: String? = null
    /**
     * onRequestPermissionsResult ignores results that carry any other request code.
     */
    val permissionRequestCode = 1001

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WallpapersBinding.inflate(inflater, container)
        return binding!!.root
    }

    /**
     * Writes the bitmap as a JPEG at quality 100, under the given name, in the public Pictures
     * directory, and closes the stream through use. It then broadcasts a media scan for the file
     * and reports success. Only an IOException is caught, and it shows the save error message
     * instead.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap, fileName: String) {
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val file = File(directory, fileName)

        try {
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            }

            val uri = Uri.fromFile(file)
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))

            (activity as MainActivity).showMessage(getString(R.string.save_completed))
        } catch (e: IOException) {
            (activity as MainActivity).showMessage(getString(R.string.save_error))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if ((requestCode == permissionRequestCode)) {
            // An empty result counts as a denial. The message follows the device language, and any
            // language other than the five listed gets the Spanish text.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                val mensaje: String = when (Locale.getDefault().language) {
                    "en" -> "Permissions to save the image not granted"
                    "pt" -> "Permissões para salvar a imagem não concedidas"
                    "fr" -> "Permissions pour enregistrer l'image non accordées"
                    "de" -> "Berechtigungen zum Speichern des Bildes nicht erteilt"
                    "it" -> "Permessi per salvare l'immagine non concessi"
                    else -> "Permisos para guardar la imagen no otorgados"
                }
                (activity as MainActivity).showMessage(mensaje)
            } else {
                if ((pendingBitmap != null) and (pendingFileName != null)) {saveBitmap(requireContext(), pendingBitmap!!, pendingFileName!!)}
            }
        }
    }

     override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the FLAG_SECURE set in onViewCreated, so other screens can be captured again.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        binding = null
        // Both loaders were built with this fragment, so clearing them ends the companion's hold
        // on them once the view is gone.
        loader = null
        pageLoader = null
    }


    companion object {
        /**
         * Set on the first onViewCreated, so the rewarded ad is requested once for as long as the
         * companion lives, not on every visit.
         */
        var initialized: Boolean = false
        var loader: WallpaperLoader? = null
        var pageLoader: PageLoader? = null
        var thumbnailsEnabled: Boolean = true
        var captionsEnabled: Boolean = true
        var helper: WallpaperHelper? = null
        /**
         * A wallpaper is locked when the float preference "wp" plus its id is -1 and the user is
         * not premium. For id 7 the key is "wp7", and a stored -1 shows the locked text, the
         * load-wallpaper image and the second purple background. Any other value, or a premium
         * user, shows the save prompt. f must have a MainActivity and a live binding.
         */
        fun updateWallpaperButton(currentWallpaper: Ref.ObjectRef<WallpaperItem>, f: wallpapers) {
            if ((f.activity as MainActivity?)!!.getFloatPref("wp" + currentWallpaper.element.id) == -1f && !MainActivity.isPremium) {
                f.binding!!.statusText.text = f.getString(R.string.wallpaper_locked)
                f.binding!!.previewImage.setImageResource(R.drawable.btn_loadwall)
                f.binding!!.actionButton.setBackgroundResource(R.drawable.background_purple_rounded_2)
            } else {
                f.binding!!.previewImage.setImageResource(R.drawable.btn_saveimage)
                f.binding!!.statusText.text = f.getString(R.string.save_image_tap_preview)
                f.binding!!.actionButton.setBackgroundResource(R.drawable.background_purple_rounded)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list: MutableList<WallpaperItem> = ArrayList()
        // Keeps the wallpapers that match runesKey. One with null keywords throws here.
        for (item in MainActivity.wallpaperItems) {
            if (item.keywords!!.contains(MainActivity.runesKey)) {list.add(item)}
        }

        // Without a match, this falls back to the first wallpaper, which throws if wallpaperItems
        // is empty.
        val thumbUrl: String = if (list.isNotEmpty()) {
            list[0].thumbUrl!!
        } else {
            MainActivity.wallpaperItems[0].thumbUrl!!
        }

        // Preloads at 150 by 300 pixels, with ImageLoadListener index 1.
        Glide.with(requireView()).load(thumbUrl).apply(RequestOptions().override(150, 300)).listener(ImageLoadListener(this, 1))
            .preload()

        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.wallpapers_title))

        // Blocks screenshots while the wallpapers are shown
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        binding!!.progressBar.visibility = View.GONE

        if (!initialized) {
            initialized = true
            (activity as MainActivity?)!!.loadRewardedAd()
        }
        binding!!.txtPage.visibility = View.GONE
        binding!!.btnNext.visibility = View.GONE
        binding!!.btnPrev.visibility = View.GONE
        // PageLoader and WallpaperLoader both get this same pageRef, so they work on one list
        // object.
        val pageRef = Ref.ObjectRef<ArrayList<WallpaperItem>>()
        pageRef.element = ArrayList()
        pageLoader = PageLoader(this, pageRef, 2)
        // Starts as an empty WallpaperItem. WallpaperLoader and the action button's listener hold
        // the same reference, so a change made through one is seen by the other.
        val currentWallpaper = Ref.ObjectRef<WallpaperItem>()
        currentWallpaper.element = WallpaperItem()
        loader = WallpaperLoader(currentWallpaper, this, pageRef, 1)
        binding!!.actionButton.setOnClickListener(WallpaperClickListener(this, currentWallpaper, 2))
        binding!!.list.setHasFixedSize(true)
        binding!!.list.layoutManager = GridLayoutManager(context, 1)

        val thumbnailAdapter = context?.let {
            val mainActivity = activity as MainActivity
            // thumbnailItems must be non-null by this point, or this throws.
            ThumbnailAdapter(it, mainActivity, MainActivity.thumbnailItems!!)
        }
        binding!!.list.adapter = thumbnailAdapter
        thumbnailAdapter?.notifyDataSetChanged()
    }
}
