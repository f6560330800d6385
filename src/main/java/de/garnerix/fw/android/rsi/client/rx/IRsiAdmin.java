package de.garnerix.fw.android.rsi.client.rx;

import android.net.Uri;

import de.garnerix.fw.android.rsi.client.stapi.ServiceInfo;
import de.garnerix.fw.android.rsi.client.stapi.ServiceUpdate;
import de.garnerix.fw.android.rsi.commons.model.TrackingFilter;
import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.stapi.SemVer;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.Optional;

/**
 * Rx-based interface of the STAPI Admin component in the RSI framework. Provides access to the ViwiResources and
 * RSI services as well as the framework itself.
 */
public interface IRsiAdmin {

	// ----------------------------------------------------------------------------------------- //
	// - ViwiResource connectivity                                                             - //
	// ----------------------------------------------------------------------------------------- //

	/**
	 * Creates an instance of a proxy for the viwi service resolved from the given URI.
	 *
	 * @param uri
	 *            the URI to the ViwiService
	 *
	 * @return the Viwi Proxy
	 */
	@NonNull
	Observable<Optional<IViwiService>> connectViwiService(@NonNull final Uri uri);

	/**
	 * Creates an instance of a proxy for the viwi service resolved from the given URI.
	 *
	 * @param uri
	 *            the URI to the ViwiService
	 * @param fromVersion
	 *            resolves the services starting from this version
	 *
	 * @return the Viwi Proxy
	 */
	@NonNull
	default Observable<Optional<IViwiService>> connectViwiService(@NonNull final Uri uri, @NonNull final SemVer fromVersion) {
		// The default ignores fromVersion and connects to whatever the URI resolves to;
		// implementations that honour version filtering must override this overload.
		return connectViwiService(uri);
	}

	/**
	 * Creates an instance of a proxy for the viwi service resolved from the given URI.
	 *
	 * @param uri
	 *            the URI to the ViwiService
	 * @param requiredVersions
	 *            resolves the services having any of the highest levels of the required versions (major or minor versions)
	 *
	 * @return the Viwi Proxy
	 */
	@NonNull
	default Observable<Optional<IViwiService>> connectViwiService(@NonNull final Uri uri, @NonNull final SemVer[] requiredVersions) {
		// The default ignores requiredVersions, so an empty or unsatisfiable array still yields
		// the unfiltered connection; override to apply the version levels.
		return connectViwiService(uri);
	}

	/**
	 * Creates an instance of a proxy for the service resolved from the given URI.
	 *
	 * @param uri
	 *            the URI to the RsiService
	 *
	 * @return the Rsi Proxy
	 */
	@NonNull
	Observable<Optional<IRsiService>> connectRsiService(@NonNull final Uri uri);

	/**
	 * Creates an instance of a proxy for the service resolved from the given URI.
	 *
	 * @param uri
	 *            the URI to the RsiService
	 * @param fromVersion
	 *            resolves the services starting from this version
	 *
	 * @return the Rsi Proxy
	 */
	@NonNull
	default Observable<Optional<IRsiService>> connectRsiService(@NonNull final Uri uri, @NonNull final SemVer fromVersion) {
		// The default drops fromVersion and delegates to the single-argument variant, so no
		// version lower bound is applied unless an implementation overrides it.
		return connectRsiService(uri);
	}

	/**
	 * Creates an instance of a proxy for the service resolved from the given URI.
	 *
	 * @param uri
	 *            the URI to the RsiService
	 * @param requiredVersions
	 *            resolves the services having any of the highest levels of the required versions (major or minor versions)
	 *
	 * @return the Rsi Proxy
	 */
	@NonNull
	default Observable<Optional<IRsiService>> connectRsiService(@NonNull final Uri uri, @NonNull final SemVer[] requiredVersions) {
		// The default drops requiredVersions entirely; callers relying on major or minor level
		// matching get the same result as the plain URI call.
		return connectRsiService(uri);
	}

	/**
	 * Tracks the service at the given URI.
	 *
	 * @param uri
	 *            the URI to track
	 *
	 * @return the 'flow' of service updates
	 */
	@NonNull
	Observable<ServiceUpdate> trackService(@NonNull final Uri uri);

	/**
	 * Tracks the service at the given URI.
	 *
	 * @param uri
	 *            the URI to track
	 * @param fromVersion
	 *            receives the services starting from this version
	 *
	 * @return the 'flow' of service updates
	 */
	@NonNull
	default Observable<ServiceUpdate> trackService(@NonNull final Uri uri, @NonNull final SemVer fromVersion) {
		// The default tracks every version at the URI, ignoring fromVersion; updates for older
		// versions are still emitted unless overridden.
		return trackService(uri);
	}

	/**
	 * Tracks the service at the given URI.
	 *
	 * @param uri
	 *            the URI to track
	 * @param requiredVersions
	 *            receives the services having any of the highest levels of the required versions (major or minor versions)
	 *
	 * @return the 'flow' of service updates
	 */
	@NonNull
	default Observable<ServiceUpdate> trackService(@NonNull final Uri uri, @NonNull final SemVer[] requiredVersions) {
		// The default ignores requiredVersions and emits updates for all versions at the URI; an
		// implementation must override to restrict them.
		return trackService(uri);
	}

	/**
	 * Tracks services according to the given {@code filter}.
	 *
	 * @param filter
	 *            the filter definition
	 *
	 * @return the 'flow' of service updates
	 */
	@NonNull
	Observable<ServiceUpdate> trackServices(@NonNull final TrackingFilter filter);

	// ----------------------------------------------------------------------------------------- //
	// - Services                                                                                - //
	// ----------------------------------------------------------------------------------------- //

	/**
	 * Creates an instance of a Viwi Proxy for the Service.
	 *
	 * @param service
	 *            the Service
	 *
	 * @return the instance of a Viwi Proxy
	 */
	@NonNull
	Observable<Optional<IViwiService>> resolveViwiService(@NonNull final ServiceInfo service);

	/**
	 * Creates an instance of a Rsi Proxy for the Service.
	 *
	 * @param service
	 *            the Service
	 *
	 * @return the instance of a Rsi Proxy
	 */
	@NonNull
	Observable<Optional<IRsiService>> resolveRsiService(@NonNull final ServiceInfo service);

	/**
	 * Registers a Viwi Service and returns the corresponding {@link ServiceInfo}.
	 *
	 * @param service
	 *            the Viwi Service to register
	 *
	 * @return the {@link ServiceInfo}
	 */
	@NonNull
	Observable<ServiceInfo> registerViwiService(@NonNull final IViwiService service);

	/**
	 * Registers a Rsi Service and returns the corresponding {@link ServiceInfo}.
	 *
	 * @param service
	 *            the Rsi Service to register
	 *
	 * @return the {@link ServiceInfo}
	 */
	@NonNull
	Observable<ServiceInfo> registerRsiService(@NonNull final IRsiService service);

	/**
	 * Returns the version on the given Rsi service URI.
	 *
	 * @param uri
	 *            the Rsi Service URI
	 *
	 * @return the version
	 */
	@NonNull
	Single<String[]> getRsiVersion(@NonNull final String uri);

}
