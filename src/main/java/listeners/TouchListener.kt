/*
 * Returning false leaves the event unconsumed. Any action but a press, a move included, restores
 * full opacity.
 */
package listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Dims a card while it is pressed; mode 0 is the only one. The click still happens. */
class TouchListener(val mode: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        view.alpha = if (event.action == MotionEvent.ACTION_DOWN) 0.7f else 1f
        return false
    }
}
