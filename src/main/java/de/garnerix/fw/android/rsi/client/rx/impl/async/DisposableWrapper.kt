/*
 * Exposes an RxJava Disposable through the library's IDisposable interface, forwarding both the
 * disposal call and the disposed check.
 */
package de.garnerix.fw.android.rsi.client.rx.impl.async

import de.garnerix.fw.util.commons.async.IDisposable

import io.reactivex.rxjava3.disposables.Disposable

internal class DisposableWrapper(private val delegate: Disposable) : IDisposable {
    override fun isDisposed() = delegate.isDisposed

    override fun dispose() {
        delegate.dispose()
    }
}

fun Disposable.toIntf(): IDisposable = DisposableWrapper(this)
