@file:JvmName("DisposableWrapperKt")

package de.garnerix.fw.android.rsi.client.rx.impl.async

import de.garnerix.fw.util.commons.async.IDisposable

import io.reactivex.rxjava3.disposables.Disposable

/**
 * Used to hand Rx subscriptions back through the IDisposable interface.
 */
fun Disposable.toIntf(): IDisposable = DisposableWrapper(this)
