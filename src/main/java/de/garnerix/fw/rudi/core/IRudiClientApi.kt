package de.garnerix.fw.rudi.core

import de.garnerix.fw.util.structser.stapi.IPullDeserializer
import io.reactivex.rxjava3.core.Observable

/**
 * This represents the client-side API of RUDI (on the communication layer before the transport stack).
 *
 */
interface IRudiClientApi {

    /**
     * Executes a request on the related service.
     * @param request the actual request object.
     * @return the related response (where the payload cannot be deserialized yet).
     */
    fun actionRequest(request: IRequest<ISerializable>): Observable<IResponse<IPullDeserializer>>
}
