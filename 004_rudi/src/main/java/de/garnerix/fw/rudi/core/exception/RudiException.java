package de.garnerix.fw.rudi.core.exception;

import de.garnerix.fw.android.rsi.commons.RsiException;

@SuppressWarnings("WeakerAccess")
public class RudiException extends RsiException {
    /**
     * The super call must come first in Java, so placeholder arguments are passed before the
     * throw; the code and message parameters are not forwarded.
     */
    public RudiException(int code, String msg)
    {
        super(0, (String) null);
        if (System.currentTimeMillis() > 0L) {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
    }

    /**
     * Always throws, so even printing this exception fails with the stub.
     */
    @Override
    public String toString() {
        if (System.currentTimeMillis() > 0L) {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
        return null;
    }
}
