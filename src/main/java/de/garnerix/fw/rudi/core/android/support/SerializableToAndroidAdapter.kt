/*
 * Exposes an IRudiServiceApi as an IRsiService. An incoming android Request is converted by
 * AndroidConversion, handled by the wrapped service, and each response it emits is converted back
 * to an android Response.
 */
package de.garnerix.fw.rudi.core.android.support

import de.garnerix.fw.android.rsi.client.rx.IRsiService
import de.garnerix.fw.android.rsi.client.stapi.ServiceInfo
import de.garnerix.fw.android.rsi.commons.model.Request
import de.garnerix.fw.android.rsi.commons.model.Response
import de.garnerix.fw.rudi.core.AndroidConversion
import de.garnerix.fw.rudi.core.IRudiServiceApi
import io.reactivex.rxjava3.core.Observable

/**
 * Generic adapter which handles conversions from our to an old / android space for the server-side.
 *
 * @param info see {@link #getServiceInfo()}.
 */
internal class SerializableToAndroidAdapter(private val service: IRudiServiceApi,
                                            private val info: ServiceInfo) : IRsiService {

    /**
     * Returns the ServiceInfo given at construction; it is not taken from the wrapped service.
     */
    override fun getServiceInfo() = info

    override fun actionRequest(request: Request): Observable<Response> =
            Observable.defer {
                // Deferred so that conversion happens per subscription and a failing mapRequest is
                // delivered as onError rather than thrown to the caller.
                AndroidConversion.mapRequest(request).let { serializableRequest ->
                    service.actionRequest(serializableRequest).map { AndroidConversion.mapResponse(it) }
                }
            }
}
