// Stand-in for the maker's utility library lib.mylibutils (not served by any registry): press-to-scale touch click.
package lib.mylibutils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

object UtilLibAnimKotlin {
    /** Scales the view down while pressed; a release inside the view counts as a click. */
    @SuppressLint("ClickableViewAccessibility")
    fun setOnCustomTouchViewScaleNotOther(view: View, listener: OnCustomClickListener) {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
                    if (event.actionMasked == MotionEvent.ACTION_UP && event.x >= 0 && event.y >= 0
                        && event.x <= v.width && event.y <= v.height
                    ) {
                        listener.OnCustomClick(view, event)
                    }
                }
            }
            true
        }
    }
}
