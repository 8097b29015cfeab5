/*
 * Shared string keys and permission settings. PERMISSION_ALL is the code PermissionApp passes to
 * requestPermissions and then checks in onRequestPermissionsResult to recognise its own result.
 */
package g3.uihome.photocollage

object Constant {
    const val N_PERMISSION = "notify_permission"
    const val SCHEME_PACKAGE = "package"
    /**
     * PermissionApp's request code for its request and result check.
     */
    const val PERMISSION_ALL = 1000

    const val KEY_BG_CHANGER: String = "bg_changer"
    const val KEY_EDIT: String = "edit"
    const val KEY_FRAME: String = "frame"
    const val KEY_BRUR: String = "blur"
    const val KEY_COLOR_SPLASH: String = "color_splash"
    const val KEY_AUTO_FILTER: String = "auto_filter"
    const val KEY_SPRIAL: String = "sprial"
    const val KEY_PIP: String = "pip"

}
