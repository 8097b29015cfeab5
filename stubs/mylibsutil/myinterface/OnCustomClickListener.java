// Stand-in for the maker's utility library mylibsutil (not served by any registry): click with its touch event.
package mylibsutil.myinterface;

import android.view.MotionEvent;
import android.view.View;

public interface OnCustomClickListener {
    void OnCustomClick(View v, MotionEvent event);
}
