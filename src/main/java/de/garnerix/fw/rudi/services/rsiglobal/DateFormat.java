package de.garnerix.fw.rudi.services.rsiglobal;

import de.garnerix.fw.rudi.services.util.EnumUtil;

/**
 * Date order setting as exchanged over RSI, written as lowercase letter patterns.
 */
public enum DateFormat {

	/**
	 * day, month, year
	 */
	DD_MM_YYYY("ddmmyyyy"),

	/**
	 * month, day, year
	 */
	MM_DD_YYYY("mmddyyyy"),

	/**
	 * year, month, day
	 */
	YYYY_MM_DD("yyyymmdd");

	/**
	 * RSI pattern string; it is not a java.text date pattern.
	 */
	private final String value;

	/**
	 * Hidden constructor
	 * @param value RSI value
	 */
	private DateFormat(final String value) {
		this.value = value;
	}

	/**
	 * Convert to string
	 */
	public String toString() {
		return this.value;
	}

	/**
	 * Convert to string
	 * @param dateFormat format
	 * @return RSI value
	 */
	public static String toString(final DateFormat dateFormat) {
		// A null format throws NullPointerException.
		return dateFormat.toString();
	}

	/**
	 * Convert from string to format enumeration
	 * @param dateformat RSI value
	 * @return DateFormat enumeration
	 * @throws IllegalArgumentException Invalid value
	 */
	public static DateFormat fromString(final String dateformat) throws IllegalArgumentException {
		// Unknown pattern strings throw IllegalArgumentException.
		return EnumUtil.fromString(DateFormat.class, values(), dateformat);
	}
}
