package de.garnerix.fw.android.rsi.client.stapi;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.async.IObservable;

import java.util.Optional;

/**
 * Proxy to provide automatic reconnect options and recovery for ViWi service clients.
 * <p>
 * The observables returned may be completed with an {@link IllegalStateException}. This does happen
 * if the provided service client was stopped, the proxy was stopped or if the {@link IViwiProxy.State}
 * does not allow for the requested operation, ex:
 * <pre><code>
 * proxy.getConnectionStateObservable()
 *      .filter(state -&gt; state == IViwiProxy.State.CONNECTED)
 *      // ensure no stale receiver is connected e.g. after a reconnect
 *      .switchMap(state -&gt; proxy.subscribeElement(uri, null))
 *      .subscribe(
 *          bundle -&gt; Log.d(TAG, "d: New data arrived: " + bundle),
 *          err -&gt; Log.e(TAG, "onError: Subscription data listener stopped with error", err));
 * </code></pre>
 */
public interface IViwiProxy extends IViwiService {

    /**
     * Connect the proxy to the ViWi service client and start handling incoming connection
     * information.
     */
    void start();

    /**
     * Disconnect the proxy from the ViWi service client. Once stopped the proxy will no longer
     * process client connection information and will reject all incoming calls by throwing a
     * {@link IllegalStateException} if not completed instantly by an appropriate observable.
     * <p>
     * This process is not reversible. To get the same proxy back up and running recreate it using
     * {@link ViwiProxyFactory#createInstance(IRsiAdmin, android.net.Uri)}.
     */
    void stop();

    /**
     * @return an observable emitting the connection state of the proxy
     */
    @NonNull
    IObservable<State> getConnectionStateObservable();

    /**
     * @return the current connected state
     */
    @NonNull
    State getCurrentConnectionState();

    /**
     * @return optionally the info of the service if available
     */
    @NonNull
    Optional<ServiceInfo> getOptionalServiceInfo();

    /**
     * Connection lifecycle of a proxy. STOPPED is terminal, while DISCONNECTED can go back to
     * CONNECTED on the next successful attempt.
     */
    enum State {
        /**
         * The proxy was started and is trying to get a ViWi service client connection.
         */
        CREATED,
        /**
         * The proxy successfully connected to a ViWi service client. All methods will proxy their
         * request automatically.
         * <p>
         * Note that methods without initial data response will be emitted as if they were not
         * proxied. I.e.:
         * <ul>
         * <li>{@link IViwiService#subscribeElement(android.net.Uri, de.garnerix.fw.android.rsi.commons.model.ViwiParams)}</li>
         * <li>{@link IViwiService#subscribeList(android.net.Uri, de.garnerix.fw.android.rsi.commons.model.ViwiParams)}</li>
         * <li>The first call to {@link IViwiService#retrieveResources()} </li>
         * </ul>
         * This means you get the connection state explicitly within those calls and have to ensure
         * yourself that you have an update on receiving data. A proper way would be:
         * <pre><code>
         * proxy.getConnectionStateObservable()
         *      .filter(state -&gt; state == IViwiProxy.State.CONNECTED)
         *      // ensure no stale receiver is connected e.g. after a reconnect
         *      .switchMap(state -&gt; proxy.subscribeElement(uri, null))
         *      .subscribe(
         *          bundle -&gt; Log.d(TAG, "d: New data arrived: " + bundle),
         *          err -&gt; Log.e(TAG, "onError: Subscription data listener stopped with error", err));
         * </code></pre>
         */
        CONNECTED,
        /**
         * The proxy lost its connection to the ViWi service until its next connection attempt will
         * succeed. All methods are rejected by throwing a {@link IllegalStateException} if not declared elsewise.
         */
        DISCONNECTED,
        /**
         * The proxy was stopped permanently. To get a fresh started proxy recreate it.
         * All calls are rejected by throwing a {@link IllegalStateException}.
         */
        STOPPED
    }
}
