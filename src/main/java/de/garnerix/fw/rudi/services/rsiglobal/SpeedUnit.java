package de.garnerix.fw.rudi.services.rsiglobal;

import de.garnerix.fw.rudi.services.util.EnumUtil;

/**
 * Unit enumeration for speed
 */
public enum SpeedUnit {

    /**
     * Kilometer per hour (km/h)
     */
    KILOMETERS_PER_HOUR("kmh"),

    /**
     * Miles per hour
     */
    MILES_PER_HOUR("mph"),

    /**
     * Meters per second
     */
    METERS_PER_SECOND("m/s");

    /**
     * RSI speed unit strings; km/h is sent as "kmh", without a slash.
     */
    private final String value;

    /**
     * Hidden constructor
     * @param value RSI value
     */
    private SpeedUnit(final String value) {
        this.value = value;
    }

    /**
     * Convert to string
     */
    @Override
    public String toString() {
        return value;
    }

    /**
     * Convert to string
     * @param unit format
     * @return RSI value
     */
    public static String toString(final SpeedUnit unit) {
        // A null unit throws NullPointerException.
        return unit.toString();
    }

    /**
     * Convert from string to format enumeration
     * @param s RSI value
     * @return SpeedUnit enumeration
     * @throws IllegalArgumentException Invalid value
     */
    public static SpeedUnit fromString(final String s) throws IllegalArgumentException {
        // Unknown strings throw IllegalArgumentException, so "km/h" is rejected.
        return EnumUtil.fromString(SpeedUnit.class, values(), s);
    }
}
