/*
 * Reads a signals XML document from a stream, a pull parser or an Android XML resource, turns it
 * into an XmlElement tree, and builds a map from filter id to SignalFilter. All three entry points
 * go through parseXml, which accepts only a root named "signals" (in any letter case) that is an
 * XmlList. Any failure is logged and rethrown as IllegalArgumentException.
 */
package de.garnerix.fw.rudi.services.android

import android.content.Context

import de.garnerix.fw.util.commons.tracing.stapi.ITraceChannel
import de.garnerix.fw.util.commons.tracing.stapi.TraceClient
import de.garnerix.fw.util.commons.tracing.stapi.TraceLevels
import de.prinomex.xmlhelper.XmlElement
import de.prinomex.xmlhelper.XmlList

import java.io.InputStream

import org.xmlpull.v1.XmlPullParser

object WakeupConditionParser {

    /**
     * Parses a signals.xml file from an inputstream
     */
    @JvmStatic
    @Throws(IllegalArgumentException::class)
    fun fromInputStream(input: InputStream): Map<Int, SignalFilter> =
            parseXml(XmlElement.fromInputStream(input))

    /**
     * Parses a signals.xml file using an xmlpullparser
     */
    @JvmStatic
    @Throws(IllegalArgumentException::class)
    fun fromXml(input: XmlPullParser): Map<Int, SignalFilter> =
            parseXml(XmlElement.fromXmlParser(input))

    /**
     * Parses a signal.xml file from a resource using a context
     */
    @JvmStatic
    @Throws(IllegalArgumentException::class)
    fun fromResource(context: Context, resource: Int): Map<Int, SignalFilter> =
            context.resources.getXml(resource).use { fromXml(it) }

    @Throws(IllegalArgumentException::class)
    private fun parseXml(filters: XmlElement): Map<Int, SignalFilter> = try {
        // The root is an XmlList only when its child tags repeat a name, so a root with a single
        // child, or with children that all have different names, becomes an XmlObject and is
        // rejected.
        if (filters.name.equals("signals", true) && filters is XmlList) {
            // If two filters have the same id, toMap keeps the later one.
            filters.map { SignalFilter.fromXml(it) }
                    .map { it.id to it }
                    .toMap()
        } else {
            throw IllegalArgumentException("Root element is not a 'signals' xml list")
        }.apply {
            TRACE.log(TraceLevels.DEBUG, "SignalFilters parsed: %1", this.values)
        }
    } catch (e: Exception) {
        TRACE.log(TraceLevels.ERROR, "Error parsing SignalFilters: %1", e)
        // Every exception, including the root check's own, is replaced by a new exception that
        // carries only the original message.
        throw IllegalArgumentException("Not a valid signal_filters.xml source: ${e.message}")
    }
}

internal val TRACE: ITraceChannel = TraceClient.createTraceChannel("fw.rudi.services.wakeupconditions")
