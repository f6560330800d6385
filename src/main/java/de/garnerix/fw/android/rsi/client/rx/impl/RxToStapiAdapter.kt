/*
 * Exposes an Rx IRsiService through the stapi IRsiService interface by forwarding each call to the
 * wrapped delegate.
 */
package de.garnerix.fw.android.rsi.client.rx.impl

import de.garnerix.fw.android.rsi.client.rx.impl.async.toIntf
import de.garnerix.fw.android.rsi.client.stapi.IRsiService
import de.garnerix.fw.android.rsi.client.stapi.ServiceInfo
import de.garnerix.fw.android.rsi.commons.model.Request
import de.garnerix.fw.android.rsi.commons.model.Response
import de.garnerix.fw.util.commons.async.IObservable

internal class RxToStapiAdapter(
  private val delegate: de.garnerix.fw.android.rsi.client.rx.IRsiService
) : IRsiService {

  /**
   * The delegate's Rx result is converted with toIntf(), so callers receive the stapi IObservable
   * type.
   */
  override fun actionRequest(request: Request): IObservable<Response> {
    return delegate.actionRequest(request).toIntf()
  }

  /**
   * Service info is the same type in both APIs and is returned unchanged.
   */
  override fun getServiceInfo(): ServiceInfo = delegate.getServiceInfo()

}
