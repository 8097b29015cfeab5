/*
 * Reads the image files of one folder on an IO thread and hands the list to onSuccess on the main
 * thread. getListImageFromSDCard filters the files by extension and reverses their order; readFile
 * then inserts each file at the front, so the result ends up in the order listFiles returned. One
 * listImage instance is cleared and reused on every call.
 */
package g3.uihome.photocollage

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

internal class ReadFileLib  internal constructor(private val onSuccess: (ArrayList<ImageLib>) -> Unit) {

    private  val listImage: ArrayList<ImageLib> = ArrayList()

    fun readFile(path: String) {
        BaseRx().composite.add(
            Observable.create<ArrayList<ImageLib>> { emitter ->
                listImage.clear()
                // A missing folder gives null here, so nothing is emitted and onSuccess is not
                // called.
                getListImageFromSDCard(path)?.apply {
                    for (f in this) {
                        if (f.isFile) {
                            val libItem = ImageLib(f.name, f.path)
                            // Inserting at index 0 undoes the reverse done in
                            // getListImageFromSDCard.
                            listImage.add(0, libItem)
                        }

                    }
                    emitter.onNext(listImage)
                }
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    onSuccess.invoke(it)
                }, {
                    // On an error, whatever was gathered before the failure is delivered as if the
                    // read had succeeded.
                    onSuccess.invoke(listImage)
                })
        )
    }


    private fun getListImageFromSDCard(path: String): Array<File>? {
        val extension = arrayOf("jpg", "png", "gif", "jpeg")
        File(path).also {
            if (it.exists()) {
                val files: Array<File>? = it.listFiles { dir, filename ->
                    for (ext in extension) {
                        // The ending check is case-sensitive, so a file named photo.JPG is not
                        // included.
                        if (filename.endsWith(ext)) {
                            return@listFiles true
                        }
                    }
                    false
                }
                files?.reverse()
                return files
            }
        }
        return null
    }

}
