package de.garnerix.fw.rudi.core.android.support

import de.garnerix.fw.android.rsi.client.rx.IRsiService
import de.garnerix.fw.android.rsi.client.stapi.ServiceInfo
import de.garnerix.fw.rudi.core.IRudiClientApi
import de.garnerix.fw.rudi.core.IRudiServiceApi

/**
 * This is the basis to convert an interface coming from the old / android space for the RSI usage
 * into a new one.
 *
 * @param service the source description to be adapted for usage in scope of our new RSI
 * @return the required interface adaptation.
 */
fun androidToSerializable(service: IRsiService): IRudiClientApi = AndroidToSerializableAdapter(service)

/**
 * This is the basis to convert an interface coming from this space for the RSI usage into
 * an old RSI one (copied from android).
 *
 * @param service the description implementation to be adapted for usage in scope of an android service
 * @return a related adapted description implementation.
 */
fun serializableToAndroid(service: IRudiServiceApi, info: ServiceInfo): IRsiService = SerializableToAndroidAdapter(service, info)
