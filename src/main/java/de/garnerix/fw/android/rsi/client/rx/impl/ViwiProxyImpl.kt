/*
 * Adapts a standard-API ViWi proxy to the RxJava-facing proxy interface by forwarding every call
 * to the wrapped delegate. The async package's toRx extensions turn the delegate's asynchronous
 * results into RxJava types. Service info, the current connection state and start/stop pass
 * through unchanged. The class keeps no state besides the delegate, so lifecycle and connection
 * handling stay with it.
 */
package de.garnerix.fw.android.rsi.client.rx.impl

import android.net.Uri
import android.os.Bundle

import de.garnerix.fw.android.rsi.client.rx.impl.async.toRx
import de.garnerix.fw.android.rsi.client.stapi.IViwiProxy
import de.garnerix.fw.android.rsi.client.stapi.ServiceInfo
import de.garnerix.fw.android.rsi.commons.model.ViwiParams

import java.util.Optional

/**
 * ViWi Proxy.
 *
 * Can be used for a resource as ViWi client to modify data.
 */
internal class ViwiProxyImpl(val delegate: IViwiProxy) : de.garnerix.fw.android.rsi.client.rx.IViwiProxy {

    /**
     * Reads the delegate's Java getter through Kotlin property syntax, and needs no conversion
     * because both interfaces return the same ServiceInfo type.
     */
    override fun getServiceInfo(): ServiceInfo = delegate.serviceInfo

    override fun getOptionalServiceInfo(): Optional<ServiceInfo> = delegate.optionalServiceInfo

    /**
     * Each data operation below passes its arguments straight to the delegate, null viwiParams
     * included, and converts only the returned async handle.
     */
    override fun retrieveResources() = delegate.retrieveResources().toRx()

    override fun retrieveElement(elementUri: Uri, viwiParams: ViwiParams?) = delegate.retrieveElement(elementUri, viwiParams).toRx()

    override fun retrieveList(resource: Uri, viwiParams: ViwiParams?) = delegate.retrieveList(resource, viwiParams).toRx()

    override fun subscribeList(resource: Uri, viwiParams: ViwiParams?) = delegate.subscribeList(resource, viwiParams).toRx()

    override fun subscribeElement(elementUri: Uri, viwiParams: ViwiParams?) = delegate.subscribeElement(elementUri, viwiParams).toRx()

    override fun pollElement(elementUri: Uri, viwiParams: ViwiParams?) = delegate.pollElement(elementUri, viwiParams).toRx()

    override fun pollList(resource: Uri, viwiParams: ViwiParams?) = delegate.pollList(resource, viwiParams).toRx()

    override fun insertElement(resourceUri: Uri, element: Bundle) = delegate.insertElement(resourceUri, element).toRx()

    override fun updateElement(elementUri: Uri, element: Bundle) = delegate.updateElement(elementUri, element).toRx()

    override fun deleteElement(elementUri: Uri) = delegate.deleteElement(elementUri).toRx()

    override fun deleteFields(elementUri: Uri, fields: List<String>) = delegate.deleteFields(elementUri, fields).toRx()

    override fun updateList(resourceUri: Uri, params: ViwiParams, update: Bundle?) = delegate.updateList(resourceUri, params, update).toRx()

    override fun deleteList(resourceUri: Uri, params: ViwiParams) = delegate.deleteList(resourceUri, params).toRx()

    override fun start() = delegate.start()

    override fun stop() = delegate.stop()

    /**
     * Connection state comes in two forms: this stream of changes converted to RxJava, and the
     * synchronous snapshot below.
     */
    override fun getConnectionState() = delegate.connectionStateObservable.toRx()

    override fun getCurrentConnectionState(): IViwiProxy.State = delegate.currentConnectionState
}
