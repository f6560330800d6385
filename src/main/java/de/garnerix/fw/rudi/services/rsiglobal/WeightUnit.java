package de.garnerix.fw.rudi.services.rsiglobal;

import de.garnerix.fw.rudi.services.util.EnumUtil;

/**
 * Weight units exchanged over RSI by their symbol.
 */
public enum WeightUnit {

	/**
	 * Tonne t
	 */
	TON("t"),

	/**
	 * Kilogram kg
	 */
	KILOGRAM("kg"),

	/**
	 * Gram g
	 */
	GRAM("g"),

	/**
	 * Milligram mg
	 */
	MILLIGRAM("mg"),

	/**
	 * Pound lbs
	 */
	POUND("lbs");

	private final String value;

	/**
	 * Hidden constructor
	 * @param value RSI value
	 */
	private WeightUnit(final String value) {
		this.value = value;
	}

	/**
	 * Convert to string
	 */
	public String toString() {
		// Returns the symbol, e.g. "lbs" for POUND.
		return this.value;
	}

	/**
	 * Convert to string
	 * @param unit format
	 * @return RSI value
	 */
	public static String toString(final WeightUnit unit) {
		// A null unit throws NullPointerException.
		return unit.toString();
	}

	/**
	 * Convert from string to format enumeration
	 * @param s RSI value
	 * @return Unit enumeration
	 * @throws IllegalArgumentException Invalid value
	 */
	public static WeightUnit fromString(final String s) throws IllegalArgumentException {
		// Unknown symbols throw IllegalArgumentException.
		return EnumUtil.fromString(WeightUnit.class, values(), s);
	}
}
