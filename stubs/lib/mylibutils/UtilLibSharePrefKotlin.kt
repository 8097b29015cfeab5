// Stand-in for the maker's utility library lib.mylibutils (not served by any registry): preferences in "app_prefs".
package lib.mylibutils

import android.content.Context
import android.content.SharedPreferences

/** Same file as mylibsutil.util.SharePrefUtils: each reads keys the other writes. */
object UtilLibSharePrefKotlin {
    private lateinit var prefs: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    @JvmStatic
    fun getString(key: String, default: String): String = prefs.getString(key, default) ?: default

    @JvmStatic
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    @JvmStatic
    fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)
}
