/*
 * Exposes an Rx IViwiService through the stapi IViwiService interface. Each method passes its
 * arguments unchanged to the delegate and converts the returned Rx type with toIntf(): a Single
 * becomes an ISingle, an Observable an IObservable and a Completable an ICompletable. The adapter
 * keeps no state beyond the delegate, so call order and threading are whatever the delegate
 * provides.
 */
package de.garnerix.fw.android.rsi.client.rx.impl

import android.net.Uri
import android.os.Bundle

import de.garnerix.fw.android.rsi.client.rx.impl.async.toIntf
import de.garnerix.fw.android.rsi.client.stapi.IViwiService
import de.garnerix.fw.android.rsi.client.stapi.ServiceInfo
import de.garnerix.fw.android.rsi.commons.model.ListPage
import de.garnerix.fw.android.rsi.commons.model.ResourceUpdate
import de.garnerix.fw.android.rsi.commons.model.ViwiParams
import de.garnerix.fw.util.commons.async.ICompletable
import de.garnerix.fw.util.commons.async.IObservable
import de.garnerix.fw.util.commons.async.ISingle

internal class RxToStapiViwiAdapter
internal constructor(
  private val delegate: de.garnerix.fw.android.rsi.client.rx.IViwiService
) : IViwiService {

  // Service info is a plain value shared by both APIs, so it is passed through without conversion.
  override fun getServiceInfo(): ServiceInfo = delegate.getServiceInfo()

  override fun retrieveResources(): ISingle<List<Uri>> = delegate.retrieveResources().toIntf()

  // A null viwiParams reaches the delegate as is; this adapter fills in no default.
  override fun retrieveElement(elementUri: Uri, viwiParams: ViwiParams?): IObservable<Bundle> = delegate.retrieveElement(elementUri, viwiParams).toIntf()

  override fun retrieveList(resource: Uri, viwiParams: ViwiParams?): IObservable<ListPage> = delegate.retrieveList(resource, viwiParams).toIntf()

  // Unlike StapiToRxViwiAdapter, this direction forwards subscribeList without any platform
  // version check.
  override fun subscribeList(resource: Uri, viwiParams: ViwiParams?): IObservable<ResourceUpdate> = delegate.subscribeList(resource, viwiParams).toIntf()

  override fun pollElement(elementUri: Uri, viwiParams: ViwiParams?): ISingle<Bundle> = delegate.pollElement(elementUri, viwiParams).toIntf()

  override fun pollList(resource: Uri, viwiParams: ViwiParams?): ISingle<ListPage> = delegate.pollList(resource, viwiParams).toIntf()

  override fun insertElement(resourceUri: Uri, element: Bundle): ISingle<Uri> = delegate.insertElement(resourceUri, element).toIntf()

  override fun updateElement(elementUri: Uri, element: Bundle): ICompletable = delegate.updateElement(elementUri, element).toIntf()

  override fun deleteElement(elementUri: Uri): ICompletable = delegate.deleteElement(elementUri).toIntf()

  override fun deleteFields(elementUri: Uri, fields: MutableList<String>): ICompletable = delegate.deleteFields(elementUri, fields).toIntf()

  // A null update Bundle is forwarded unchanged, while params must be non-null here.
  override fun updateList(resourceUri: Uri, params: ViwiParams, update: Bundle?): ICompletable = delegate.updateList(resourceUri, params, update).toIntf()

  override fun deleteList(resourceUri: Uri, params: ViwiParams): ICompletable = delegate.deleteList(resourceUri, params).toIntf()

}
