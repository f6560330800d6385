/*
 * Adapts each admin call to the Rx interface by forwarding it to the held delegate and turning the
 * delegate's asynchronous result into an Observable or Single with the imported toRx() extension.
 * Service objects crossing the boundary are converted in both directions: services returned by the
 * delegate are wrapped with toRx() inside their Optional, and services passed in for registration
 * are converted back with toStapi(). The class keeps no state besides the delegate, so calls need
 * no particular order.
 */
package de.garnerix.fw.android.rsi.client.rx.impl

import android.net.Uri

import de.garnerix.fw.android.rsi.client.rx.IRsiAdmin
import de.garnerix.fw.android.rsi.client.rx.IRsiService
import de.garnerix.fw.android.rsi.client.rx.IViwiService
import de.garnerix.fw.android.rsi.client.rx.impl.async.toRx
import de.garnerix.fw.android.rsi.client.stapi.ServiceInfo
import de.garnerix.fw.android.rsi.client.stapi.ServiceUpdate
import de.garnerix.fw.android.rsi.commons.model.TrackingFilter
import de.garnerix.fw.util.commons.stapi.SemVer

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.Optional

/**
 * Rx facade over the STAPI [de.garnerix.fw.android.rsi.client.stapi.IRsiAdmin].
 */
class RsiAdminImpl(val delegate: de.garnerix.fw.android.rsi.client.stapi.IRsiAdmin) : IRsiAdmin {
    override fun connectViwiService(uri: Uri): Observable<Optional<IViwiService>> {
        // The two maps are nested. The outer one runs on each emitted Optional, and the inner one
        // converts only a present service, so an empty Optional reaches subscribers as an empty
        // Optional.
        return delegate.connectViwiService(uri).toRx()
            .map { opt -> opt.map { it.toRx() } }
    }

    /**
     * The version-restricted variants hand the SemVer constraint straight to the delegate, so any
     * compatibility matching happens there and not in this class.
     */
    override fun connectViwiService(path: Uri, compatibleVersion: SemVer): Observable<Optional<IViwiService>> {
        return delegate.connectViwiService(path, compatibleVersion).toRx()
            .map { opt -> opt.map { it.toRx() } }
    }

    override fun connectViwiService(
        path: Uri,
        compatibleVersions: Array<SemVer>
    ): Observable<Optional<IViwiService>> {
        return delegate.connectViwiService(path, compatibleVersions).toRx()
            .map { opt -> opt.map { it.toRx() } }
    }

    override fun connectRsiService(uri: Uri): Observable<Optional<IRsiService>> {
        return delegate.connectRsiService(uri).toRx()
            .map { opt -> opt.map { it.toRx() } }
    }

    override fun connectRsiService(path: Uri, compatibleVersion: SemVer): Observable<Optional<IRsiService>> {
        return delegate.connectRsiService(path, compatibleVersion).toRx()
            .map { opt -> opt.map { it.toRx() } }
    }

    override fun connectRsiService(
        path: Uri,
        compatibleVersions: Array<SemVer>
    ): Observable<Optional<IRsiService>> {
        return delegate.connectRsiService(path, compatibleVersions).toRx()
            .map { opt -> opt.map { it.toRx() } }
    }

    /**
     * Registration goes the other way: the Rx-side service is converted with toStapi() before the
     * delegate sees it, and the resulting ServiceInfo is passed through unchanged.
     */
    override fun registerViwiService(service: IViwiService): Observable<ServiceInfo> {
        return delegate.registerViwiService(service.toStapi()).toRx()
    }

    override fun registerRsiService(service: IRsiService): Observable<ServiceInfo> {
        return delegate.registerRsiService(service.toStapi()).toRx()
    }

    /**
     * ServiceUpdate values need no conversion, so the tracking methods only adapt the delegate's
     * stream to Rx.
     */
    override fun trackService(path: Uri): Observable<ServiceUpdate> {
        return delegate.trackService(path).toRx()
    }

    override fun trackService(path: Uri, compatibleVersion: SemVer): Observable<ServiceUpdate> {
        return delegate.trackService(path, compatibleVersion).toRx()
    }

    override fun trackService(path: Uri, compatibleVersions: Array<SemVer>): Observable<ServiceUpdate> {
        return delegate.trackService(path, compatibleVersions).toRx()
    }

    override fun trackServices(filter: TrackingFilter): Observable<ServiceUpdate> {
        return delegate.trackServices(filter).toRx()
    }

    /**
     * Resolving from a ServiceInfo wraps the found service in the same way as the connect methods
     * do.
     */
    override fun resolveViwiService(definition: ServiceInfo): Observable<Optional<IViwiService>> {
        return delegate.resolveViwiService(definition).toRx()
            .map { opt -> opt.map { it.toRx() } }
    }

    override fun resolveRsiService(definition: ServiceInfo): Observable<Optional<IRsiService>> {
        return delegate.resolveRsiService(definition).toRx()
            .map { opt -> opt.map { it.toRx() } }
    }


    /**
     * Unlike the other calls, this one returns a Single, so a subscriber gets exactly one array of
     * version strings or an error.
     */
    override fun getRsiVersion(interfaceName: String): Single<Array<String>> {
        return delegate.getRsiVersion(interfaceName).toRx()
    }
}
