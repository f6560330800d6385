package de.garnerix.fw.android.rsi.client.rx.impl.async

import de.garnerix.fw.util.commons.async.IDisposable
import de.garnerix.fw.util.commons.async.IObservable

import io.reactivex.rxjava3.core.Observable

internal class ObservableWrapper<T : Any>(private val delegate: Observable<T>) : IObservable<T> {

    override fun observe(observer: IObservable.IObserver<T>): IDisposable {
        // All three callbacks are supplied so errors reach the observer and completion is
        // forwarded instead of being ignored.
        return delegate.subscribe({
            observer.onNext(it)
        }, {
            observer.onError(it)
        }, {
            observer.onComplete()
        }).toIntf()
    }
}
