// Stand-in for the maker's utility library mylibsutil (not served by any registry): view cleanup on destroy.
package mylibsutil.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {
    /** Detaches the backgrounds of the activity's views so they no longer hold it. */
    public static void clearActivity(Activity activity) {
        unbind(activity.findViewById(android.R.id.content));
    }

    private static void unbind(View view) {
        if (view == null) return;
        if (view.getBackground() != null) view.getBackground().setCallback(null);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) unbind(group.getChildAt(i));
        }
    }
}
