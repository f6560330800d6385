package de.garnerix.fw.android.rsi.client.rx.impl.async

import de.garnerix.fw.util.commons.async.IDisposable
import de.garnerix.fw.util.commons.async.ISingle
import io.reactivex.rxjava3.annotations.NonNull

internal class SingleWrapper <@NonNull T: Any> (
    private val delegate: io.reactivex.rxjava3.core.Single<T>
) : ISingle<T> {
    /**
     * Subscribes the Rx Single and returns its Disposable converted back to the framework
     * IDisposable.
     */
    override fun observe(observer: ISingle.IObserver<T>): IDisposable =
        delegate.subscribe(observer::onSuccess, observer::onError).toIntf()

}
