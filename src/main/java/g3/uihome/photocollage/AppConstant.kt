/*
 * Integer request codes for the storage-permission request and the camera request.
 */
package g3.uihome.photocollage

object AppConstant {
    const val MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 102


    const val REQUEST_CODE_CAMERA = 111
}
