package de.garnerix.fw.rudi.core

import de.garnerix.fw.util.structser.stapi.IPullDeserializer
import io.reactivex.rxjava3.core.Observable

/**
 * This represents the service-side API of RUDI (on the communication layer before the transport stack).
 *
 */
interface IRudiServiceApi {

    /**
     * Executes a request on the related service.
     * @param request the actual request object.
     * @return the related response (where the payload is not serialized yet).
     */
    fun actionRequest(request: IRequest<IPullDeserializer>): Observable<IResponse<ISerializable>>
}
