package de.garnerix.fw.android.rsi.client.stapi;

import android.net.Uri;

import de.garnerix.fw.android.rsi.commons.model.TrackingFilter;
import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.async.IObservable;
import de.garnerix.fw.util.commons.async.ISingle;
import de.garnerix.fw.util.commons.stapi.SemVer;

import java.util.Optional;

/**
 * Entry point for discovering, tracking, resolving and registering ViWi and RSI services. Every
 * lookup is asynchronous, and an absent service shows up as an empty Optional rather than as null.
 */
public interface IRsiAdmin {

    /**
     * Get some ViWi service client, if there is currently none available this method will not
     * complete until there is some available.
     *
     * @param servicePath where to find the requested service
     * @return an {@link IObservable} that will only complete if the service was discovered
     */
    @NonNull
    IObservable<Optional<IViwiService>> connectViwiService(@NonNull Uri servicePath);

    /**
     * Get a ViWi service client of the requested version. If there is currently no such service
     * available, this method will not complete until it can offer a client.
     *
     * @param servicePath where to find the requested service
     * @param version     the version of the service the client should support
     * @return an {@link IObservable} that will only complete if the service was discovered
     */
    @NonNull
    default IObservable<Optional<IViwiService>> connectViwiService(@NonNull Uri servicePath, @NonNull SemVer version) {
        // This version-pinned overload is a default method that always throws here. Callers that
        // need a working call on this build should use the single-argument connectViwiService.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Get a ViWi service client of the requested version. If there is currently no such service
     * available, this method will not complete until it can offer a client.
     * <p>
     * The versions provided will be used to match against the services provided versions and pick
     * the most compatible service available.
     *
     * @param servicePath where to find the requested service
     * @param versions    the certain versions of the service the client should support
     * @return an {@link IObservable} that will only complete if the service was discovered
     */
    @NonNull
    default IObservable<Optional<IViwiService>> connectViwiService(@NonNull Uri servicePath, @NonNull SemVer[] versions) {
        // Always throws in this build. The array form is meant to pick the most compatible match
        // among several acceptable versions.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Get some RSI service client, if there is currently none available this method will not
     * complete until there is some available.
     *
     * @param servicePath where to find the requested service
     * @return an {@link IObservable} that will only complete if the service was discovered
     */
    @NonNull
    IObservable<Optional<IRsiService>> connectRsiService(@NonNull Uri servicePath);

    /**
     * Get a RSI service client of the requested version. If there is currently no such service
     * available, this method will not complete until it can offer a client.
     *
     * @param servicePath where to find the requested service
     * @param version     the version of the service the client should support
     * @return an {@link IObservable} that will only complete if the service was discovered
     */
    @NonNull
    default IObservable<Optional<IRsiService>> connectRsiService(@NonNull Uri servicePath, @NonNull SemVer version) {
        // Default body that always throws. Only connectRsiService(Uri) is abstract and left to
        // implementors.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Get a RSI service client of the requested version. If there is currently no such service
     * available, this method will not complete until it can offer a client.
     * <p>
     * The versions provided will be used to match against the services provided versions and pick
     * the most compatible service available.
     *
     * @param servicePath where to find the requested service
     * @param versions    the certain versions of the service the client should support
     * @return an {@link IObservable} that will only complete if the service was discovered
     */
    @NonNull
    default IObservable<Optional<IRsiService>> connectRsiService(@NonNull Uri servicePath, @NonNull SemVer[] versions) {
        // Always throws in this build, just like the single-version overload above it.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Track only a specified service.
     *
     * @param servicePath where to find the service
     * @return an {@link IObservable} that emits updates of the matching RSI service, it will never complete
     */
    @NonNull
    IObservable<ServiceUpdate> trackService(@NonNull Uri servicePath);

    /**
     * Track only a specified service with a specific version.
     *
     * @param servicePath where to find the service
     * @param version     the certain version to be looked up
     *
     * @return an {@link IObservable} that emits updates of the matching RSI service, it will never complete
     */
    @NonNull
    default IObservable<ServiceUpdate> trackService(@NonNull Uri servicePath, @NonNull SemVer version) {
        // Versioned tracking is a default method that always throws. The abstract
        // trackService(Uri) is the overload an implementation must provide.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Track only a specified service with specific versions.
     *
     * @param servicePath  where to find the service
     * @param version      the certain versions to be looked up
     *
     * @return an {@link IObservable} that emits updates of the matching RSI service, it will never complete
     */
    @NonNull
    default IObservable<ServiceUpdate> trackService(@NonNull Uri servicePath, @NonNull SemVer[] version) {
        // Always throws. The parameter is named version but holds an array of versions.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Track for services according to the given argument.
     *
     * @param filter the tracking filter specifying what services to track
     * @return an {@link IObservable} that emits updates of matching known RSI services, it will never complete
     */
    @NonNull
    IObservable<ServiceUpdate> trackServices(@NonNull TrackingFilter filter);

    /**
     * Get the ViWi service in the current context. This will return the discovered service while
     * handling the returned ServiceInfo like the RSIS would.
     * <p>
     * Note that this will not verify that the service is still available. Use the manual retrieval
     * methods of {@link IViwiService} if you want to be sure that the service is still available.
     *
     * @param info service info to identify the service
     * @return an {@link IObservable} containing an {@link IViwiService} or empty if it could not resolve the given service info
     */
    @NonNull
    IObservable<Optional<IViwiService>> resolveViwiService(@NonNull ServiceInfo info);

    /**
     * Get the RSI service in the current context. This will return the discovered service while
     * managing the returned ServiceInfo like the RSIS would.
     * <p>
     * Note that this will not verify that the service is still available.
     *
     * @param info service info to identify the service
     * @return an {@link IObservable} containing an {@link IRsiService} or empty if it could not resolve the given service info
     */
    @NonNull
    IObservable<Optional<IRsiService>> resolveRsiService(@NonNull ServiceInfo info);

    /**
     * Notifies that the service is available so that it can be resolved through
     * {@link IRsiAdmin#resolveViwiService(ServiceInfo)}.
     *
     * @param viwiService the instance of the service that can be resolved
     * @return information of the service
     */
    @NonNull
    IObservable<ServiceInfo> registerViwiService(@NonNull IViwiService viwiService);

    /**
     * Notifies that the service is available so that it can be resolved through
     * {@link IRsiAdmin#resolveRsiService(ServiceInfo)}.
     *
     * @param rsiService the instance of the service that can be resolved
     * @return information of the service
     */
    @NonNull
    IObservable<ServiceInfo> registerRsiService(@NonNull IRsiService rsiService);

    /**
     * Get all currently supported RSI versions. This returns the versions the currently running
     * admin stub implementation supports and not the versions it will connect to.
     * <p>
     * RSI version != API version. One RSI version may always cover a group of API versions. Use
     * this method to get all supported API versions under a RSI version.
     *
     * @param uri base name (at least major version) for the ones to be returned
     * @return an {@link ISingle} completing with a non-null array of all versions found under the provided RSI version
     */
    @NonNull
    ISingle<String[]> getRsiVersion(@NonNull String uri);
}
