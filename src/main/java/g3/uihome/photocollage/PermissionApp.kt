/*
 * Requests all of UtilView.PERMISSIONS at once when any of them is missing, then reads the result.
 * A denial sets a per-instance flag. If the system also says no rationale should be shown, it sets
 * a flag shared across all instances.
 */
package g3.uihome.photocollage

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat

class PermissionApp(context: Context) {
    /**
     * Set on any denial and never reset in this class.
     */
    private var mIsNotGranted = false

    companion object {
        /**
         * Kept in the companion object, so the value is shared by every PermissionApp instance.
         */
        var mIsDoNotShowClicked = false
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray,
        context: Context
    ) {
        if (requestCode == Constant.PERMISSION_ALL) {
            val length = permissions.size
            // Assumes grantResults has at least as many entries as permissions.
            for (i in 0 until length) {
                val s = permissions[i]
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    mIsNotGranted = true
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            context as Activity,
                            s!!
                        )
                    ) {
                        mIsDoNotShowClicked = true
                    }
                }
            }
        }
    }

    fun requestPermission(context: Context) {
        if (!hasPermissions(context, *UtilView.PERMISSIONS)) {
            ActivityCompat.requestPermissions(context as Activity, UtilView.PERMISSIONS, Constant.PERMISSION_ALL)
        }
    }

    fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        // With a null context the loop is skipped and the method reports true.
        if (context != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }
}
