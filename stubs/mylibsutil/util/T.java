// Stand-in for the maker's utility library mylibsutil (not served by any registry): short toasts.
package mylibsutil.util;

import android.content.Context;
import android.widget.Toast;

public class T {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void show(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
