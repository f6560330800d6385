/*
 * Checks the trace output written to standard error. Each test swaps System.err for an in-memory
 * stream before it runs and restores it afterwards, then reads back the non-empty lines. It covers
 * the IRC usage and system loggers, the level helpers of a trace channel, and the filter level,
 * which stops messages from being both built and written.
 */
package de.garnerix.fw.util.commons.tracing.support

import de.garnerix.fw.util.commons.tracing.stapi.ITraceChannel
import de.garnerix.fw.util.commons.tracing.stapi.TraceClient
import de.garnerix.fw.util.commons.tracing.stapi.TraceLevels
import de.garnerix.fw.util.commons.tracing.stapi.attributes.PrivacyFlag
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class TracingTest {
    private val err = ByteArrayOutputStream()
    private val originalErr = System.err

    /**
     * Autoflush makes each line reach err as soon as it is printed.
     */
    @Before
    fun captureStandardError() = System.setErr(PrintStream(err, true))

    @After
    fun restoreStandardError() = System.setErr(originalErr)

    /**
     * Splitting leaves an empty string after the final line break, which the filter drops.
     */
    private fun written() = err.toString().lines().filter { it.isNotEmpty() }

    @Test
    fun ircLogsUsageAtInfoAndSystemAtError() {
        // %1 and %2 are replaced by the arguments in order. Lines read "<LEVEL>
        // IRC.<first>.<second>: <text>", at INFO for usage and ERROR for system messages.
        IRC.getIRC().logUsage("media", "player", "started %1 after %2 ms", "album", 12)
        IRC.getIRC().logSystem("media", "player", "failed")

        assertEquals(listOf("INFO IRC.media.player: started album after 12 ms", "ERROR IRC.media.player: failed"), written())
        // quoteString wraps the text in double quotes and escapes the quotes inside with a
        // backslash.
        assertEquals("\"say \\\"hi\\\"\"", IRC.quoteString("say \"hi\""))
    }

    @Test
    fun helpersWriteAtTheirLevel() {
        val channel = TraceClient.createTraceChannel("test.helpers")
        // Lowered to TRACE so every helper writes and returns true; the privacy flag does not stop
        // the WARN line.
        channel.filterLevel = TraceLevels.TRACE

        assertTrue(channel.trace { "t" } && channel.debug { "d" } && channel.info { "i" })
        assertTrue(channel.warn { "w" } && channel.error { "e" } && channel.fatal { "f" })
        assertTrue(channel.log(TraceLevels.INFO) { "l" } && channel.log(TraceLevels.WARN, PrivacyFlag.LOCATION) { "p" })
        // Only the first word of each line, the level, is checked.
        assertEquals(listOf("TRACE", "DEBUG", "INFO", "WARN", "ERROR", "FATAL", "INFO", "WARN"),
            written().map { it.substringBefore(' ') })
    }

    @Test
    fun belowTheFilterLevelNothingIsBuiltOrWritten() {
        val channel: ITraceChannel = TraceClient.createTraceChannel("test.filtered")
        // A new channel filters at INFO, so debug and trace are refused.
        assertEquals(TraceLevels.INFO, channel.filterLevel)
        var built = 0

        // The counter shows that a message lambda is never run when its level is filtered out. OFF
        // refuses even fatal, and the format variant as well.
        assertFalse(channel.debug { built++; "d" })
        assertFalse(channel.trace { built++; "t" })
        channel.filterLevel = TraceLevels.OFF
        assertFalse(channel.fatal { built++; "f" })
        assertFalse(channel.log(TraceLevels.ERROR, "plain %1", 1))
        assertEquals(0, built)
        assertEquals(emptyList<String>(), written())
    }
}
