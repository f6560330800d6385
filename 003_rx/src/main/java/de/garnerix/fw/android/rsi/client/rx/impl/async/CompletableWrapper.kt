package de.garnerix.fw.android.rsi.client.rx.impl.async

import de.garnerix.fw.util.commons.async.ICompletable
import de.garnerix.fw.util.commons.async.IDisposable

import io.reactivex.rxjava3.core.Completable

internal class CompletableWrapper(private val delegate: Completable) : ICompletable {

    /**
     * Subscribing starts the Rx Completable; the returned handle disposes that subscription.
     */
    override fun observe(observer: ICompletable.IObserver): IDisposable {
        return delegate.subscribe({
            observer.onComplete()
        }, {
            observer.onError(it)
        }).toIntf()
    }
}
