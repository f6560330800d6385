/*
 * Converts one stapi IViwiService into its Rx counterpart, as a shared stateless singleton that
 * fits java.util.Optional.map. The service's toRx() extension performs the conversion.
 */
package de.garnerix.fw.android.rsi.client.rx.impl

import de.garnerix.fw.android.rsi.client.stapi.IViwiService

import java.util.function.Function

internal class ViwiServiceToRxMapper private constructor()
  : Function<IViwiService, de.garnerix.fw.android.rsi.client.rx.IViwiService> {

  companion object {
    @JvmField
    val INSTANCE = ViwiServiceToRxMapper()
  }

  override fun apply(service: IViwiService) = service.toRx()
}
