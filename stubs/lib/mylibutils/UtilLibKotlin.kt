// Stand-in for the maker's utility library lib.mylibutils (not served by any registry): view fade, bitmap save, main-thread post.
package lib.mylibutils

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import java.io.File
import java.io.FileOutputStream

class UtilLibKotlin {
    companion object {
        /** Fades the view out over [duration] ms, hides it (GONE), then runs [onEnd]. */
        fun hideViewWithAnimationAlpha(view: View, duration: Long, onEnd: Runnable) {
            view.animate().alpha(0f).setDuration(duration).withEndAction {
                view.visibility = View.GONE
                onEnd.run()
            }.start()
        }

        /**
         * Writes [bitmap] into filesDir as [name] and returns the absolute path. With [isOverride]
         * an existing file of that name is overwritten; without it a unique name is used instead.
         */
        @JvmStatic
        fun saveToInternalStorage(
            context: Context, bitmap: Bitmap, name: String, isOverride: Boolean,
            format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG
        ): String {
            var file = File(context.filesDir, name)
            if (!isOverride && file.exists()) file = File(context.filesDir, "${System.currentTimeMillis()}_$name")
            FileOutputStream(file).use { bitmap.compress(format, 100, it) }
            return file.absolutePath
        }

        /** Runs the work on the main thread. */
        @JvmStatic
        fun handlerDoWork(handler: UtiLibThreadKotlin.IHandler) {
            Handler(Looper.getMainLooper()).post { handler.onWork() }
        }
    }
}
