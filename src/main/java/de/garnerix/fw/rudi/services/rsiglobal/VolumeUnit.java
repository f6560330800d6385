package de.garnerix.fw.rudi.services.rsiglobal;

import de.garnerix.fw.rudi.services.util.EnumUtil;

/**
 * Volume units exchanged over RSI; the gallon kinds are told apart by dotted prefixes.
 */
public enum VolumeUnit {

	/**
	 * Liter
	 */
	LITER("l"),

	/**
	 * Milliliter
	 */
	MILLILITER("ml"),

	/**
	 * Microliter
	 */
	MICROLITER("ul"),

	// US Liquid Gallon
	US_LIQ_GALLONE("us.liq.gal"),

	// US Dry Gallon
	US_DRY_GALLONE("us.dry.gal"),

	// Imperial Gallon
	IMP_GALLONE("imp.gal");

	/**
	 * Microliter is sent as "ul" with a plain u, not the micro sign.
	 */
	private final String value;

	/**
	 * Hidden constructor
	 * @param value RSI value
	 */
	private VolumeUnit(final String value) {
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
	 * @param unit format
	 * @return RSI value
	 */
	public static String toString(final VolumeUnit unit) {
		// A null unit throws NullPointerException.
		return unit.toString();
	}

	/**
	 * Convert from string to format enumeration
	 * @param s RSI value
	 * @return VolumeUnit enumeration
	 * @throws IllegalArgumentException Invalid value
	 */
	public static VolumeUnit fromString(final String s) throws IllegalArgumentException {
		// Unknown strings throw IllegalArgumentException.
		return EnumUtil.fromString(VolumeUnit.class, values(), s);
	}
}
