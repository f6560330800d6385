package de.garnerix.fw.util.structser.stapi;

/**
 * A checked exception, so every (de)serializer call must handle or declare it. Only the message
 * constructor is filled in; the others throw RuntimeException.
 */
public class SerializerException extends Exception {

	/**
	 * Fixed messages, so callers can compare getMessage() against them.
	 */
	public static final String INVALID_MODE_MSG = "InvalidMode: Invalid function call order occured at (de)serializer.";
	public static final String UNEXPECTED_TOKEN_MSG = "unexpected token found";
	public static final String UNMATCHED_ENDTAG_MSG = "unmatched endtag";
	public static final String WRONG_API_USAGE_MSG = "wrong (de) serializer API usage";
	public static final String ARRAY_LIMIT_VIOLATION_MSG = "array limit violation";
	public static final String UNSUPPORTED_UNICODE_FORMAT_MSG = "unsupported unicode format";

	public SerializerException() { throw new RuntimeException("Stub lib does not contain implementation!"); }
	public SerializerException(String message) { super(message); }
	public SerializerException(Throwable cause) { throw new RuntimeException("Stub lib does not contain implementation!"); }
	public SerializerException(String message, Throwable cause) { throw new RuntimeException("Stub lib does not contain implementation!"); }

}
