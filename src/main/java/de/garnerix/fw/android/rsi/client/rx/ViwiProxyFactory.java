package de.garnerix.fw.android.rsi.client.rx;

import android.net.Uri;

import de.garnerix.fw.android.rsi.client.rx.impl.RsiAdminImpl;
import de.garnerix.fw.android.rsi.client.rx.impl.ViwiProxyImpl;
import de.garnerix.fw.android.rsi.client.stapi.ProxyConfig;
import de.garnerix.fw.util.commons.annotation.NonNull;

/**
 * Factory that returns {@link IViwiProxy} instances.
 */
public class ViwiProxyFactory {

	private ViwiProxyFactory() {}

	/**
	 * Provides the ViwiProxy instance for the given ViwiService URI.
	 *
	 * @param admin
	 *            the RsiAdmin instance
	 * @param serviceUri
	 *            the ViwiService URI
	 *
	 * @return the instance
	 */
	@NonNull
	public static IViwiProxy createInstance(final IRsiAdmin admin, final Uri serviceUri) {
		// The admin must be an RsiAdminImpl, such as one from RsiAdmin or RsiAdminFactory; any
		// other implementation throws ClassCastException, and a null admin throws
		// NullPointerException.
		return new ViwiProxyImpl(de.garnerix.fw.android.rsi.client.stapi.ViwiProxyFactory.createInstance(((RsiAdminImpl) admin).getDelegate(),
				serviceUri));
	}

	/**
	 * Provides the ViwiProxy instance for the given ViwiService URI.
	 *
	 * @param admin
	 *            the RsiAdmin instance
	 * @param serviceUri
	 *            the ViwiService URI
	 * @param proxyConfig
	 *            optional proxy configuration overrides
	 *
	 * @return the instance
	 */
	@NonNull
	public static IViwiProxy createInstance(final IRsiAdmin admin, final Uri serviceUri, final ProxyConfig proxyConfig) {
		// Same cast requirement as the two-argument overload; the proxyConfig is passed through
		// unchanged to the underlying factory.
		return new ViwiProxyImpl(de.garnerix.fw.android.rsi.client.stapi.ViwiProxyFactory.createInstance(((RsiAdminImpl) admin).getDelegate(),
				serviceUri, proxyConfig));
	}

}
