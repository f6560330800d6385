package de.garnerix.fw.android.rsi.client.rx;

import de.garnerix.fw.android.rsi.client.stapi.ServiceInfo;
import de.garnerix.fw.android.rsi.commons.model.Request;
import de.garnerix.fw.android.rsi.commons.model.Response;
import de.garnerix.fw.util.commons.annotation.NonNull;

import io.reactivex.rxjava3.core.Observable;

/**
 * Rx-based implementation of an accessor to the RSI service.
 */
public interface IRsiService {

	/**
	 * Applies action on the given RsiService.
	 *
	 * @param request
	 *            the action request (lazy)
	 *
	 * @return the response (lazy)
	 */
	@NonNull
	Observable<Response> actionRequest(@NonNull final Request request);

	/**
	 * Returns information on the underlying RSI service.
	 *
	 * @return the Service Information Descriptor
	 */
	@NonNull
	ServiceInfo getServiceInfo();

}
