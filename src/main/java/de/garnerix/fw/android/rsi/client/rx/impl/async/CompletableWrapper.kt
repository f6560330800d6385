/*
 * Bridges RxJava Completable and the library's ICompletable in both directions, turning each
 * side's disposal handle into the other's so that cancelling on either side reaches the source.
 */
package de.garnerix.fw.android.rsi.client.rx.impl.async

import de.garnerix.fw.util.commons.async.ICompletable
import de.garnerix.fw.util.commons.async.IDisposable

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable

internal class CompletableWrapper(private val delegate: Completable) : ICompletable {

    override fun observe(observer: ICompletable.IObserver): IDisposable {
        return delegate.subscribe({
            observer.onComplete()
        }, {
            observer.onError(it)
        }).toIntf()
    }
}

fun Completable.toIntf(): ICompletable = CompletableWrapper(this)

/**
 * Each RxJava subscriber starts its own observe call, and the emitter holds the returned handle,
 * so disposing the Rx subscription disposes that observation.
 */
fun ICompletable.toRx(): Completable = Completable.create { emitter ->
    val disposable = observe(CompletableObserverWrapper(emitter))
    emitter.setDisposable(object : Disposable {

        override fun dispose() = disposable.dispose()

        override fun isDisposed() = disposable.isDisposed
    })
}
