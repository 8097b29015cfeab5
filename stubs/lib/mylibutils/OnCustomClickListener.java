// Stand-in for the maker's utility library lib.mylibutils (not served by any registry): click with its touch event.
package lib.mylibutils;

import android.view.MotionEvent;
import android.view.View;

// Java without nullability annotations: Kotlin callers override it with nullable and non-null params.
public interface OnCustomClickListener {
    void OnCustomClick(View v, MotionEvent event);
}
