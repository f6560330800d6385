package de.garnerix.fw.rudi.services.rsiglobal;

import de.garnerix.fw.rudi.services.util.EnumUtil;

/**
 * Clock format setting exchanged over RSI.
 */
public enum TimeFormat {

	/**
	 * 12 h format
	 */
	FORMAT_12H("12h"),

	/**
	 * 24 h format
	 */
	FORMAT_24H("24h");

	private final String value;

	/**
	 * Hidden constructor
	 * @param value RSI value
	 */
	private TimeFormat(final String value) {
		this.value = value;
	}

	/**
	 * Convert to string
	 */
	public String toString() {
		// Returns "12h" or "24h", which the constant names cannot be since they start with a
		// digit.
		return this.value;
	}

	/**
	 * Convert to string
	 * @param format format
	 * @return RSI value
	 */
	public static String toString(final TimeFormat format) {
		// A null format throws NullPointerException.
		return format.toString();
	}

	/**
	 * Convert from string to format enumeration
	 * @param s RSI value
	 * @return TimeFormat enumeration
	 * @throws IllegalArgumentException Invalid value
	 */
	public static TimeFormat fromString(final String s) throws IllegalArgumentException {
		// Unknown strings throw IllegalArgumentException.
		return EnumUtil.fromString(TimeFormat.class, values(), s);
	}
}
