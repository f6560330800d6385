/*
 * Adds inline logging shortcuts to ITraceChannel that build a message only when it will be logged.
 * Each function compares a level against the channel's filterLevel. When the level is at or above
 * it, the function invokes the lambda and returns the result of the channel's own log overload.
 * Otherwise it returns false and never runs the lambda. Because the functions are inline, call
 * sites allocate no lambda object.
 */
package de.garnerix.fw.util.commons.tracing.support

import de.garnerix.fw.util.commons.tracing.stapi.ITraceChannel
import de.garnerix.fw.util.commons.tracing.stapi.TraceLevels
import de.garnerix.fw.util.commons.tracing.stapi.attributes.PrivacyFlag

// The message lambda is only evaluated when the level passes the channel's filter level.
inline fun ITraceChannel.log (level: TraceLevels, msg: () -> String): Boolean =
    if (level >= this.filterLevel) {
        // A level equal to filterLevel still passes, and the channel's Boolean result is returned
        // unchanged.
        this.log(level, msg())
    } else {
        false
    }

/**
 * Same gate, with the PrivacyFlag passed unchanged to the three-argument log.
 */
inline fun ITraceChannel.log (level: TraceLevels, pf: PrivacyFlag, msg: () -> String): Boolean =
    if (level >= this.filterLevel) {
        this.log(level, pf, msg())
    } else {
        false
    }

/**
 * The fixed-level helpers below follow this pattern; if filterLevel is above TRACE, this returns
 * false without building the message.
 */
inline fun ITraceChannel.trace (msg: () -> String): Boolean =
    if (TraceLevels.TRACE >= this.filterLevel) {
        this.log(TraceLevels.TRACE, msg())
    } else {
        false
    }

inline fun ITraceChannel.debug (msg: () -> String): Boolean =
    if (TraceLevels.DEBUG >= this.filterLevel) {
        this.log(TraceLevels.DEBUG, msg())
    } else {
        false
    }

inline fun ITraceChannel.info (msg: () -> String): Boolean =
    if (TraceLevels.INFO >= this.filterLevel) {
        this.log(TraceLevels.INFO, msg())
    } else {
        false
    }

inline fun ITraceChannel.warn (msg: () -> String): Boolean =
    if (TraceLevels.WARN >= this.filterLevel) {
        this.log(TraceLevels.WARN, msg())
    } else {
        false
    }

inline fun ITraceChannel.error (msg: () -> String): Boolean =
    if (TraceLevels.ERROR >= this.filterLevel) {
        this.log(TraceLevels.ERROR, msg())
    } else {
        false
    }

/**
 * FATAL also goes through the filter comparison; no level skips it.
 */
inline fun ITraceChannel.fatal (msg: () -> String): Boolean =
    if (TraceLevels.FATAL >= this.filterLevel) {
        this.log(TraceLevels.FATAL, msg())
    } else {
        false
    }
