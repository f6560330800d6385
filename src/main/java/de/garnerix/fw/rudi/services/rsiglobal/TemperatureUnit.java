package de.garnerix.fw.rudi.services.rsiglobal;

import de.garnerix.fw.rudi.services.util.EnumUtil;

/**
 * Temperature units exchanged over RSI as a single uppercase letter.
 */
public enum TemperatureUnit {

	/**
	 * Kelvin K
	 */
	KELVIN("K"),

	/**
	 * Fahrenheit °F
	 */
	FAHRENHEIT("F"),

	/**
	 * Celsius °C
	 */
	CELSIUS("C");

	private final String value;

	/**
	 * Hidden constructor
	 * @param value RSI value
	 */
	private TemperatureUnit(final String value) {
		this.value = value;
	}

	/**
	 * Convert to string
	 */
	public String toString() {
		// Returns the letter only, e.g. "C", without a degree sign.
		return this.value;
	}

	/**
	 * Convert to string
	 * @param unit format
	 * @return RSI value
	 */
	public static String toString(final TemperatureUnit unit) {
		// A null unit throws NullPointerException.
		return unit.toString();
	}

	/**
	 * Convert from string to format enumeration
	 * @param s RSI value
	 * @return Unit enumeration
	 * @throws IllegalArgumentException Invalid value
	 */
	public static TemperatureUnit fromString(final String s) throws IllegalArgumentException {
		// Unknown letters throw IllegalArgumentException.
		return EnumUtil.fromString(TemperatureUnit.class, values(), s);
	}
}
