/*
 * Exposes a stapi IRsiService as an Rx IRsiService by forwarding each call to the wrapped
 * delegate.
 */
package de.garnerix.fw.android.rsi.client.rx.impl

import de.garnerix.fw.android.rsi.client.rx.IRsiService
import de.garnerix.fw.android.rsi.client.rx.impl.async.toRx
import de.garnerix.fw.android.rsi.client.stapi.ServiceInfo
import de.garnerix.fw.android.rsi.commons.model.Request
import de.garnerix.fw.android.rsi.commons.model.Response

import io.reactivex.rxjava3.core.Observable

internal class StapiToRxAdapter
internal constructor(
  private val delegate: de.garnerix.fw.android.rsi.client.stapi.IRsiService
) : IRsiService {

  // The delegate's stapi IObservable is turned into an RxJava Observable with toRx(), so Rx
  // operators can be applied to it.
  override fun actionRequest(request: Request): Observable<Response> {
    return delegate.actionRequest(request).toRx()
  }

  // Service info is returned unchanged.
  override fun getServiceInfo(): ServiceInfo = delegate.getServiceInfo()

}
