/*
 * Converts an Optional stapi IViwiService into an Optional Rx one, as a shared stateless instance
 * that can serve as an RxJava mapping function.
 */
package de.garnerix.fw.android.rsi.client.rx.impl

import de.garnerix.fw.android.rsi.client.stapi.IViwiService

import io.reactivex.rxjava3.functions.Function

import java.util.Optional

internal class OptionalViwiServiceToRxMapper
private constructor()
  : Function<Optional<IViwiService>, Optional<de.garnerix.fw.android.rsi.client.rx.IViwiService>> {

  companion object {
    @JvmField
    val INSTANCE = OptionalViwiServiceToRxMapper()
  }

  // Optional.map keeps an empty input empty and calls ViwiServiceToRxMapper only when a service is
  // present.
  override fun apply(opt: Optional<IViwiService>) = opt.map(ViwiServiceToRxMapper.INSTANCE)
}
