package de.garnerix.fw.rudi.core.exception;

import de.garnerix.fw.android.rsi.commons.RsiException;

@SuppressWarnings("WeakerAccess")
public class RudiException extends RsiException {
    /**
     * A RUDI error: the code follows the HTTP status codes, for example 404 for a path that could
     * not be found.
     */
    public RudiException(int code, String msg)
    {
        super(code, msg);
    }
}
