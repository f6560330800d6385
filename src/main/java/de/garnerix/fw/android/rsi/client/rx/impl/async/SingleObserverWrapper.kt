/*
 * Bridges ISingle observer callbacks into an RxJava SingleEmitter, as toRx uses it, and ignores
 * every call once the Rx subscriber has disposed.
 */
package de.garnerix.fw.android.rsi.client.rx.impl.async

import de.garnerix.fw.util.commons.async.ISingle
import io.reactivex.rxjava3.annotations.NonNull
import io.reactivex.rxjava3.core.SingleEmitter

internal class SingleObserverWrapper <@NonNull T: Any> (
    private val delegate: SingleEmitter<T>
) : ISingle.IObserver<T> {

    override fun onSuccess(t: T) {
        if (!delegate.isDisposed) {
            delegate.onSuccess(t)
        }
    }

    override fun onError(e: Throwable) {
        // This check also keeps late errors away from RxJava's global error handler.
        if (!delegate.isDisposed) {
            delegate.onError(e)
        }
    }

}
