/*
 * Forwards completion and error signals from the library's completable observer to an RxJava
 * emitter, and drops any signal that arrives after the downstream subscriber has disposed.
 */
package de.garnerix.fw.android.rsi.client.rx.impl.async

import de.garnerix.fw.util.commons.async.ICompletable

import io.reactivex.rxjava3.core.CompletableEmitter

internal class CompletableObserverWrapper(private val delegate: CompletableEmitter) : ICompletable.IObserver {

    override fun onComplete() {
        if (!delegate.isDisposed) {
            delegate.onComplete()
        }
    }

    override fun onError(e: Throwable) {
        if (!delegate.isDisposed) {
            delegate.onError(e)
        }
    }
}
