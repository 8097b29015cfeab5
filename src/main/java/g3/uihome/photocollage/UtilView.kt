package g3.uihome.photocollage

import android.Manifest
import android.os.Build

/** Permissions for the running SDK level: photo access from 33 (TIRAMISU), storage below. */
object UtilView {
    /** Asked for once the home screen's loading overlay is gone; from 33 the reminder needs notifications too. */
    val PERMISSIONS: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Needed to list the saved-photos folder in the home strip. */
    val PERMISSIONS_COLLAGE: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
}
