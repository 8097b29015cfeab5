/*
 * Runs a caller's emitting block off the main thread and sends its results back to the main
 * thread.
 */
package g3.uihome.photocollage

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class BaseRx(){
    val composite = CompositeDisposable()
    fun <T> observableCreate(onSubscribe: (ObservableEmitter<T>) -> Unit, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit){
        // Because of subscribeOn(io), onSubscribe runs on an IO thread, and observeOn delivers
        // onSuccess and onError on the main thread. The subscription is kept in composite, so
        // disposing composite stops delivery.
        composite.add(
            Observable.create(ObservableOnSubscribe<T> { onSubscribe.invoke(it) })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        onSuccess.invoke(it)
                    },{
                        onError.invoke(it)
                    })
        )
    }
}
