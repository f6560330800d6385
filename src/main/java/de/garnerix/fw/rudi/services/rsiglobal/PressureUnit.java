package de.garnerix.fw.rudi.services.rsiglobal;

import de.garnerix.fw.rudi.services.util.EnumUtil;

/**
 * Pressure units exchanged over RSI.
 */
public enum PressureUnit {

	/**
	 * bar
	 */
	BAR("bar"),

	/**
	 * PSI
	 */
	PSI("psi"),

	/**
	 * kPa
	 */
	KPA("kPa");

	/**
	 * The "kPa" value is mixed case, so the RSI string must keep that case.
	 */
	private final String value;

	/**
	 * Hidden constructor
	 * @param value RSI value
	 */
	private PressureUnit(final String value) {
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
	 * @param unit unit
	 * @return RSI value
	 */
	public static String toString(final PressureUnit unit) {
		// A null unit throws NullPointerException.
		return unit.toString();
	}

	/**
	 * Convert from string to unit enumeration
	 * @param s RSI value
	 * @return Unit enumeration
	 * @throws IllegalArgumentException Invalid value
	 */
	public static PressureUnit fromString(final String s) throws IllegalArgumentException {
		// Unknown strings throw IllegalArgumentException.
		return EnumUtil.fromString(PressureUnit.class, values(), s);
	}
}
