package g3.fotor.utils.photoeditor

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Environment

import g3.fotor.AppConst

import java.io.File
import java.io.FileOutputStream

/**
 * Saves photos as JPEG into folders under the public Pictures folder, on the caller's thread.
 * Failures go to onError.
 */
class FileUtilsEditor(private val context: Context, private val onError: (String) -> Unit) {

    /** The folder saveExternal writes into for AppConst.FOLDER_SAVE_PHOTO. */
    fun getPathFolder(): String = folder(AppConst.FOLDER_SAVE_PHOTO).absolutePath

    fun saveExternal(bitmap: Bitmap, name: String, ext: String, mime: String, folder: String, onSaved: (String) -> Unit) {
        val file = File(folder(folder).apply { mkdirs() }, name + ext)
        val saved = try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        } catch (e: Exception) {
            onError(e.toString())
            return
        }
        if (!saved) {
            onError("Could not write ${file.absolutePath}")
            return
        }
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf(mime), null)
        onSaved(file.absolutePath)
    }

    private fun folder(name: String) =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name)
}
