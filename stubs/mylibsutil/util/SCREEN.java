// Stand-in for the maker's utility library mylibsutil (not served by any registry): screen size.
package mylibsutil.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class SCREEN {
    public static int width = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int height = Resources.getSystem().getDisplayMetrics().heightPixels;

    public static void init(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }
}
