package de.garnerix.fw.android.rsi.client.rx.impl.async

import de.garnerix.fw.util.commons.async.ISingle
import io.reactivex.rxjava3.annotations.NonNull
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable

fun <@NonNull T: Any> io.reactivex.rxjava3.core.Single<T>.toIntf(): ISingle<T> =
    SingleWrapper(this)

/**
 * Each Rx subscription calls observe once; the framework disposable is bound to the emitter so
 * cancelling downstream cancels upstream.
 */
fun <@NonNull T: Any> ISingle<T>.toRx(): io.reactivex.rxjava3.core.Single<T> =
    io.reactivex.rxjava3.core.Single.create { emitter: SingleEmitter<T> ->
        val disposable = observe(SingleObserverWrapper(emitter))

        emitter.setDisposable(object : Disposable {
            override fun dispose() {
                disposable.dispose()
            }

            override fun isDisposed() = disposable.isDisposed()
        })
    }
