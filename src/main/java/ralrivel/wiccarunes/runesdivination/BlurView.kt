package ralrivel.wiccarunes.runesdivination

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The wallpaper preview panel; BlurTask lays the blurred screen behind it. */
class BlurView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
