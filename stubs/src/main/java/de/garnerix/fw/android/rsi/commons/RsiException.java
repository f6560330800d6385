package de.garnerix.fw.android.rsi.commons;

import de.garnerix.fw.util.commons.annotation.Nullable;

/**
 * Exception thrown when an RSI related problem occurs.
 */
public class RsiException extends RuntimeException
{
    private final int errorCode;

    /**
     * Creates new exception
     *
     * @param errorCode error code
     * @param message message
     */
    public RsiException(int errorCode, @Nullable String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * Returns errorCode
     *
     * @return errorCode
     */
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return getClass().getName() + " (" + errorCode + "): " + getMessage();
    }
}
