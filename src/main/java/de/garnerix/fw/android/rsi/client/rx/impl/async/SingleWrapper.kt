/*
 * Converts between ISingle and RxJava Single in both directions and carries disposal across each
 * bridge.
 */
package de.garnerix.fw.android.rsi.client.rx.impl.async

import de.garnerix.fw.util.commons.async.IDisposable
import de.garnerix.fw.util.commons.async.ISingle

import io.reactivex.rxjava3.annotations.NonNull
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable

internal class SingleWrapper <@NonNull T: Any> (
    private val delegate: Single<T>
) : ISingle<T> {
    /**
     * Giving onError its own consumer sends failures to the observer instead of RxJava's global
     * handler.
     */
    override fun observe(observer: ISingle.IObserver<T>): IDisposable =
        delegate.subscribe(observer::onSuccess, observer::onError).toIntf()

}

fun <@NonNull T: Any> Single<T>.toIntf(): ISingle<T> =
    SingleWrapper(this)

fun <@NonNull T: Any> ISingle<T>.toRx(): Single<T> =
    Single.create { emitter: SingleEmitter<T> ->
        val disposable = observe(SingleObserverWrapper(emitter))

        // If observe delivered a result synchronously, the emitter is already disposed, so RxJava
        // disposes this wrapper at once and releases the observation.
        emitter.setDisposable(object : Disposable {
            override fun dispose() {
                disposable.dispose()
            }

            override fun isDisposed() = disposable.isDisposed()
        })
    }
