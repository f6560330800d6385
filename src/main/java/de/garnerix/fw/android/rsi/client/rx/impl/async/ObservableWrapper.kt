/*
 * Bridges RxJava Observable and the library's IObservable in both directions, like the Completable
 * bridge, but it also carries onNext items.
 */
package de.garnerix.fw.android.rsi.client.rx.impl.async

import de.garnerix.fw.util.commons.async.IDisposable
import de.garnerix.fw.util.commons.async.IObservable

import io.reactivex.rxjava3.annotations.NonNull
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.Disposable

internal class ObservableWrapper<T : Any>(private val delegate: Observable<T>) : IObservable<T> {

    /**
     * Subscribes to the RxJava source with separate item, error and completion callbacks, and
     * returns the subscription as an IDisposable so the caller can cancel it.
     */
    override fun observe(observer: IObservable.IObserver<T>): IDisposable {
        return delegate.subscribe({
            observer.onNext(it)
        }, {
            observer.onError(it)
        }, {
            observer.onComplete()
        }).toIntf()
    }
}

fun <@NonNull T: Any> Observable<T>.toIntf(): IObservable<T> =
    ObservableWrapper(this)

/**
 * Observes nothing until an RxJava subscriber arrives, then gives each subscriber its own
 * observation, which ends when that subscriber disposes.
 */
fun <@NonNull T: Any> IObservable<T>.toRx(): Observable<T> =
    Observable.create { emitter: ObservableEmitter<T> ->
        val disposable = observe(ObserverWrapper(emitter))

        emitter.setDisposable(object : Disposable {
            override fun dispose() {
                disposable.dispose()
            }

            override fun isDisposed() = disposable.isDisposed()
        })
    }
