/*
 * Adapts an IRsiService to the IRudiClientApi. Each request is converted by AndroidConversion,
 * sent to the wrapped service, and every response it emits is mapped back to a response with an
 * IPullDeserializer payload.
 */
package de.garnerix.fw.rudi.core.android.support

import de.garnerix.fw.android.rsi.client.rx.IRsiService
import de.garnerix.fw.rudi.core.AndroidConversion
import de.garnerix.fw.rudi.core.IRequest
import de.garnerix.fw.rudi.core.IResponse
import de.garnerix.fw.rudi.core.IRudiClientApi
import de.garnerix.fw.rudi.core.ISerializable
import de.garnerix.fw.util.structser.stapi.IPullDeserializer
import io.reactivex.rxjava3.core.Observable

/**
 * Generic adapter which handles conversions from the old to the new space for the client-side.
 */
internal class AndroidToSerializableAdapter(private val service: IRsiService) : IRudiClientApi {

    override fun actionRequest(request: IRequest<ISerializable>): Observable<IResponse<IPullDeserializer>> =
            Observable.defer {
                // Inside defer, the conversion and service call run again per subscription, and an
                // exception from mapRequest reaches the subscriber as onError.
                AndroidConversion.mapRequest(request).let { androidRequest ->
                    service.actionRequest(androidRequest).map { AndroidConversion.mapResponse(it) }
                }
            }
}
