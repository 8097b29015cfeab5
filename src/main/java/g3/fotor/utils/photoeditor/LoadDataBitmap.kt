package g3.fotor.utils.photoeditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Decodes an image file on the caller's thread; onLoaded runs only when decoding gave a bitmap. */
class LoadDataBitmap {
    fun readBitmap(context: Context, path: String, onLoaded: (Bitmap) -> Unit) {
        BitmapFactory.decodeFile(path)?.let(onLoaded)
    }
}
