// Stand-in for the maker's utility library lib.mylibutils (not served by any registry): debug-only logging.
package lib.mylibutils;

import android.util.Log;

public class MyLog {
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String tag, String msg) {
        if (debug) Log.d(tag, msg);
    }
}
