@file:JvmName("WakeupConditionParserKt")

package de.garnerix.fw.rudi.services.android

import de.garnerix.fw.util.commons.tracing.stapi.ITraceChannel
import de.garnerix.fw.util.commons.tracing.stapi.TraceClient

/**
 * A single channel created at file load and shared by the whole module.
 */
internal val TRACE: ITraceChannel = TraceClient.createTraceChannel("fw.rudi.services.wakeupconditions")
