package de.garnerix.fw.android.rsi.client.stapi;

import android.net.Uri;

import de.garnerix.fw.util.commons.annotation.NonNull;

/**
 * Creates IViwiProxy instances. It cannot be instantiated, and every method is static.
 */
public class ViwiProxyFactory {

    /**
     * <strong>Do not instantiate!</strong>
     */
    private ViwiProxyFactory() {
        // Always throws, which blocks instantiation.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Create a running {@link IViwiProxy}. This proxy will be in state {@link IViwiProxy.State#CREATED} until
     * a successful connection is established. Use {@link IViwiProxy#getConnectionStateObservable()} to see info
     * about the service clients state.
     *
     * @param admin RSI engine administration
     * @param path to the ViWi service
     *
     * @return a running {@link IViwiProxy} instance
     */
    @NonNull
    public static IViwiProxy createInstance(@NonNull IRsiAdmin admin, @NonNull Uri path) {
        // Uses the default proxy configuration. The returned proxy starts in the CREATED state and
        // connects when it is started.
        return createInstance(admin, path, new ProxyConfig());
    }

    /**
     * Create a running {@link IViwiProxy}. This proxy will be in state {@link IViwiProxy.State#CREATED} until
     * a successful connection is established. Use {@link IViwiProxy#getConnectionStateObservable()} to see info
     * about the service clients state.
     *
     * @param admin RSI engine administration
     * @param path to the ViWi service
     * @param config proxy configuration
     *
     * @return a running {@link IViwiProxy} instance
     */
    @NonNull
    public static IViwiProxy createInstance(@NonNull IRsiAdmin admin, @NonNull Uri path, @NonNull ProxyConfig config) {
        // Same as the two-argument form, but the supplied config controls retry, error completion,
        // empty list pages and the timeout.
        return new ViwiProxy(admin, path, config);
    }
}
