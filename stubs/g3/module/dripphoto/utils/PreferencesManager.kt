// Stand-in for the drip module's PreferencesManager (not served by any registry): keeps the module's preferences.
package g3.module.dripphoto.utils

import android.content.Context
import android.content.SharedPreferences

object PreferencesManager {
    private lateinit var preferences: SharedPreferences

    fun with(context: Context) {
        preferences = context.getSharedPreferences("drip_prefs", Context.MODE_PRIVATE)
    }
}
