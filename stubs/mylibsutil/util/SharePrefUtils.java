// Stand-in for the maker's utility library mylibsutil (not served by any registry): preferences in "app_prefs".
package mylibsutil.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Same file as lib.mylibutils.UtilLibSharePrefKotlin: each reads keys the other writes. */
public class SharePrefUtils {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
