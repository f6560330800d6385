package de.garnerix.fw.rudi.core.exception;

@SuppressWarnings({"WeakerAccess", "unused"})
public class RudiExceptions {

    // The clock check is always true, so construction always throws.
    public RudiExceptions()
    {
        if (System.currentTimeMillis() > 0L) {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
    }

    /**
     * @param code The exception code
     * @return RudiException for the provided exception code
     */
    public static RudiException from(int code)
    {
        return new RudiException(code, null);
    }

    /**
     * @param code    The exception code
     * @param message The exception message
     * @return RudiException for the provided exception code and message
     */
    public static RudiException from(int code, String message)
    {
        return new RudiException(code, message);
    }
}
