package de.garnerix.fw.android.rsi.commons;

import de.garnerix.fw.util.commons.annotation.Nullable;

/**
 * Exception thrown when an RSI related problem occurs.
 */
public class RsiException extends RuntimeException
{
    /**
     * Creates new exception
     *
     * @param errorCode error code
     * @param message message
     */
    public RsiException(int errorCode, @Nullable String message) {
        // Every constructor call throws a RuntimeException here, so no RsiException instance can
        // be created and errorCode and message are never stored.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Returns errorCode
     *
     * @return errorCode
     */
    public int getErrorCode() {
        // Always throws a RuntimeException instead of returning an error code.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public String toString() {
        // Always throws, so string concatenation or logging of this exception fails with a
        // RuntimeException.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }
}
