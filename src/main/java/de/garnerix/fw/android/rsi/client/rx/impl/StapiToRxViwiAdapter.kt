/*
 * Exposes a stapi IViwiService as an Rx IViwiService. Each method passes its arguments unchanged
 * to the delegate and converts the result with toRx() into an RxJava Single, Observable or
 * Completable. Only subscribeList differs: it first compares the platform API version in
 * PlatformInfo against API_V2 and rejects the call on older platforms.
 */
package de.garnerix.fw.android.rsi.client.rx.impl

import android.net.Uri
import android.os.Bundle

import de.garnerix.fw.android.rsi.client.rx.IViwiService
import de.garnerix.fw.android.rsi.client.rx.impl.async.toRx
import de.garnerix.fw.android.rsi.client.stapi.PlatformInfo
import de.garnerix.fw.android.rsi.client.stapi.ServiceInfo
import de.garnerix.fw.android.rsi.commons.model.ListPage
import de.garnerix.fw.android.rsi.commons.model.ResourceUpdate
import de.garnerix.fw.android.rsi.commons.model.ViwiParams

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

internal class StapiToRxViwiAdapter
internal constructor(
  private val delegate: de.garnerix.fw.android.rsi.client.stapi.IViwiService
) : IViwiService {

  // Service info is the same type in both APIs and needs no conversion.
  override fun getServiceInfo(): ServiceInfo = delegate.getServiceInfo()

  override fun retrieveResources(): Single<List<Uri>> = delegate.retrieveResources().toRx()

  // A null viwiParams reaches the delegate unchanged; no default is filled in here.
  override fun retrieveElement(elementUri: Uri, viwiParams: ViwiParams?): Observable<Bundle> =
      delegate.retrieveElement(elementUri, viwiParams).toRx()

  override fun retrieveList(resource: Uri, viwiParams: ViwiParams?): Observable<ListPage> =
      delegate.retrieveList(resource, viwiParams).toRx()

  override fun pollElement(elementUri: Uri, viwiParams: ViwiParams?): Single<Bundle> = delegate.pollElement(elementUri, viwiParams).toRx()

  override fun pollList(resource: Uri, viwiParams: ViwiParams?): Single<ListPage> = delegate.pollList(resource, viwiParams).toRx()

  override fun insertElement(resourceUri: Uri, element: Bundle): Single<Uri> = delegate.insertElement(resourceUri, element).toRx()

  override fun updateElement(elementUri: Uri, element: Bundle): Completable = delegate.updateElement(elementUri, element).toRx()

  override fun deleteElement(elementUri: Uri): Completable = delegate.deleteElement(elementUri).toRx()

  override fun deleteFields(elementUri: Uri, fields: MutableList<String>): Completable = delegate.deleteFields(elementUri, fields).toRx()

  override fun updateList(resourceUri: Uri, params: ViwiParams, update: Bundle?): Completable = delegate.updateList(resourceUri, params, update).toRx()

  override fun deleteList(resourceUri: Uri, params: ViwiParams): Completable = delegate.deleteList(resourceUri, params).toRx()

  override fun subscribeList(resource: Uri, viwiParams: ViwiParams?): Observable<ResourceUpdate> {
    // The check runs when subscribeList is called, not on subscription; for example, with
    // API_VERSION below API_V2 the exception is thrown before any Observable exists, so it never
    // reaches an onError handler.
    if (PlatformInfo.API_VERSION >= PlatformInfo.API_V2) {
      return delegate.subscribeList(resource, viwiParams).toRx()
    } else {
      // The message includes the current API_VERSION to show which platform rejected the call.
      throw UnsupportedOperationException("Platform with Version: ${PlatformInfo.API_VERSION} does not support subscribeList operation.")
    }
  }

}
