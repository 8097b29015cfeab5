// Stand-in for the drip module's ModelPreferencesManager (not served by any registry): keeps the module's preferences.
package g3.module.dripphoto.utils

import android.content.Context
import android.content.SharedPreferences

object ModelPreferencesManager {
    private lateinit var preferences: SharedPreferences

    fun with(context: Context) {
        preferences = context.getSharedPreferences("drip_model_prefs", Context.MODE_PRIVATE)
    }
}
