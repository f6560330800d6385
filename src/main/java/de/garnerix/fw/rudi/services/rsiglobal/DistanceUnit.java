package de.garnerix.fw.rudi.services.rsiglobal;

import de.garnerix.fw.rudi.services.util.EnumUtil;

/**
 * Distance units exchanged over RSI by their short symbol.
 */
public enum DistanceUnit {

	/**
	 * miles
	 */
	MILE("mi"),

	/**
	 * kilometers
	 */
	KILOMETER("km"),

	/**
	 * yard
	 */
	YARD("yd"),

	/**
	 * meter
	 */
	METER("m"),

	/**
	 * foot
	 */
	FOOT("ft");

	private final String value;

	/**
	 * Hidden constructor
	 * @param value RSI value
	 */
	private DistanceUnit(final String value) {
		this.value = value;
	}

	/**
	 * Convert to string
	 */
	public String toString() {
		// Returns the symbol, e.g. "km" for KILOMETER, not the constant name.
		return this.value;
	}

	/**
	 * Convert to string
	 * @param distanceUnit format
	 * @return RSI value
	 */
	public static String toString(final DistanceUnit distanceUnit) {
		// A null unit throws NullPointerException.
		return distanceUnit.toString();
	}

	/**
	 * Convert from string to format enumeration
	 * @param s RSI value
	 * @return DistanceUnit enumeration
	 * @throws IllegalArgumentException Invalid value
	 */
	public static DistanceUnit fromString(final String s) throws IllegalArgumentException {
		// Unknown symbols throw IllegalArgumentException.
		return EnumUtil.fromString(DistanceUnit.class, values(), s);
	}
}
