// Stand-in for the mirror feature module's save callback (not served by any registry).
package g3.module.mirror.util

import android.graphics.Bitmap

interface OnSaveBitmap {
    fun onSaveBitmap(bitmap: Bitmap?)
}
