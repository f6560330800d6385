package de.garnerix.fw.android.rsi.client.rx.impl.async

import de.garnerix.fw.util.commons.async.IObservable
import io.reactivex.rxjava3.annotations.NonNull
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Adapts an RxJava Observable to the framework IObservable; ObservableWrapper is given this
 * Observable as its delegate.
 */
fun <@NonNull T: Any> io.reactivex.rxjava3.core.Observable<T>.toIntf(): IObservable<T> =
    ObservableWrapper(this)

/**
 * Each Rx subscription calls observe once, so every subscriber gets its own framework
 * subscription.
 */
fun <@NonNull T: Any> IObservable<T>.toRx(): io.reactivex.rxjava3.core.Observable<T> =
    io.reactivex.rxjava3.core.Observable.create { emitter: ObservableEmitter<T> ->
        val disposable = observe(ObserverWrapper(emitter))

        // Disposing the Rx subscriber forwards to the framework disposable, ending the underlying
        // observation.
        emitter.setDisposable(object : Disposable {
            override fun dispose() {
                disposable.dispose()
            }

            override fun isDisposed() = disposable.isDisposed()
        })
    }
