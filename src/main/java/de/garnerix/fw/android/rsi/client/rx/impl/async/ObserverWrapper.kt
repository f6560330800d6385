/*
 * Forwards IObservable observer callbacks to an RxJava ObservableEmitter, and drops each signal
 * after the Rx subscriber has disposed.
 */
package de.garnerix.fw.android.rsi.client.rx.impl.async

import de.garnerix.fw.util.commons.async.IObservable
import io.reactivex.rxjava3.annotations.NonNull
import io.reactivex.rxjava3.core.ObservableEmitter

internal class ObserverWrapper <@NonNull T: Any> (
    private val delegate: ObservableEmitter<T>
) : IObservable.IObserver<T> {

    override fun onNext(t: T) {
        if (!delegate.isDisposed) {
            delegate.onNext(t)
        }
    }

    override fun onError(e: Throwable) {
        // A late error on a disposed emitter is dropped here rather than passed to RxJava's global
        // error handler.
        if (!delegate.isDisposed) {
            delegate.onError(e)
        }
    }

    override fun onComplete() {
        if (!delegate.isDisposed) {
            delegate.onComplete()
        }
    }
}
