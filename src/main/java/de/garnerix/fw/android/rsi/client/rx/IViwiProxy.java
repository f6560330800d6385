package de.garnerix.fw.android.rsi.client.rx;

import de.garnerix.fw.android.rsi.client.stapi.ServiceInfo;
import de.garnerix.fw.util.commons.annotation.NonNull;

import io.reactivex.rxjava3.core.Observable;

import java.util.Optional;

/**
 * Rx Wrapper for connecting Viwi Services.
 */
public interface IViwiProxy extends IViwiService {

	/**
	 * Starts the proxy.
	 */
	void start();

	/**
	 * Stops the proxy.
	 */
	void stop();

	/**
	 * Allows to subscribe to events on the viwi resource's connection state. Proxy must have been started using
	 * {@link #start()}.
	 *
	 * @return the connection information flow
	 */
	@NonNull
	Observable<de.garnerix.fw.android.rsi.client.stapi.IViwiProxy.State> getConnectionState();

	/**
	 * Returns the current connection state of the proxy.
	 *
	 * @return the current connection state
	 */
	@NonNull
	de.garnerix.fw.android.rsi.client.stapi.IViwiProxy.State getCurrentConnectionState();

	/**
	 * Returns the optional Service Info.
	 *
	 * @return the service info
	 */
	@NonNull
	Optional<ServiceInfo> getOptionalServiceInfo();

}
