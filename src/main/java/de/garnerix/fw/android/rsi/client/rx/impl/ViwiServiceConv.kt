/*
 * Converts a ViWi service between the RxJava and standard-API interfaces by wrapping it in the
 * matching adapter.
 */
package de.garnerix.fw.android.rsi.client.rx.impl

import de.garnerix.fw.android.rsi.client.stapi.IViwiService

fun de.garnerix.fw.android.rsi.client.rx.IViwiService.toStapi(): IViwiService = RxToStapiViwiAdapter(this)
fun IViwiService.toRx(): de.garnerix.fw.android.rsi.client.rx.IViwiService = StapiToRxViwiAdapter(this)
