/*
 * Extension functions that wrap an IRsiService of either API in the adapter that exposes it
 * through the other API.
 */
package de.garnerix.fw.android.rsi.client.rx.impl

import de.garnerix.fw.android.rsi.client.rx.IRsiService

fun de.garnerix.fw.android.rsi.client.stapi.IRsiService.toRx(): IRsiService = StapiToRxAdapter(this)
fun IRsiService.toStapi(): de.garnerix.fw.android.rsi.client.stapi.IRsiService = RxToStapiAdapter(this)
