package de.garnerix.fw.rudi.services.rsiglobal;

import de.garnerix.fw.rudi.services.util.EnumUtil;

/**
 * RSI Global: Enumeration for fuel consumption
 *
 */
public enum ConsumptionUnit {

    /** Liter per 100 km */
    LITERS_PER_100KM("l/100km"),

    /** Liters per hour */
    LITERS_PER_HOUR("l/h"),

    /** Kilometers per liter */
    KILOMETERS_PER_LITER("km/l"),

    /** Miles per gallon (US) */
    MILES_PER_GALLON_US("mpgUS"),

    /** Miles per gallon (UK) */
    MILES_PER_GALLON_UK("mpgUK"),

    /** Gallons per hour */
    GALLONS_PER_HOUR("g/h"),

    /** Kilograms per 100 km */
    KILOGRAMS_PER_100KM("kg/100km"),

    /** Kilometer per kilogram */
    KILOMETER_PER_KILOGRAM("km/kg"),

    /** Kilograms per hour */
    KILOGRAMS_PER_HOUR("kg/h"),

    /** Cubic meters per 100 km */
    CUBIC_METERS_PER_100KM("m3/100km"),

    /** Kilometers per cubic meter */
    KILOMETERS_PER_CUBIC_METER("km/m3"),

    /** Cubic meters per hour */
    CUBIC_METERS_PER_HOUR("m3/h"),

    /** Miles per pound */
    MILES_PER_POUND("miles/lbs"),

    /** Pounds per hour */
    POUNDS_PER_HOUR("lbs/h"),

    /** Miles per cubic yard */
    MILES_PER_CUBIC_YARD("miles/yard3"),

    /** Cubic yards per hour */
    CUBIC_YARDS_PER_HOUR("yard3/h"),

    /** Miles per kilogram */
    MILES_PER_KILOGRAM("miles/kg"),

    /** Miles per cubic meter */
    MILES_PER_CUBIC_METER("miles/m3"),

    /** Kilowatt hours per 100 km */
    KILOWATT_HOURS_PER_100KM("kWh/100km"),

    /** Kilometers per kilowatt hour */
    KILOMETERS_PER_KILOWATT_HOUR("km/kWh"),

    /** Kilowatt hours per 100 miles */
    KILOWATT_HOURS_PER_100MILES("kWh/100miles"),

    /** Miles per kilowatt hour */
    MILES_PER_KILOWATT_HOUR("miles/kWh"),

    /** Kilowatt hour */
    KILOWATT_HOUR("kW"),

    /** Watt second (Ws) equals Joule (J) */
    WATT_SECOND("Ws"),

    /** Miles per gallon */
    MILES_PER_GALLON("miles/gal_eqUS");

    /**
     * The RSI string written and parsed for this unit; values are distinct, so fromString maps
     * each back to one constant. KILOWATT_HOUR is sent as "kW", not "kWh".
     */
    private final String value;

    /**
     * Hidden constructor
     *
     * @param value RSI value
     */
    private ConsumptionUnit(final String value) {
        // Values are fixed at class load; adding a constant means choosing a string no other
        // constant uses.
        this.value = value;
    }

    /**
     * Convert unit into string
     */
    @Override
    public String toString() {
        // Returns the RSI string, not the constant name, so name() and toString() differ for every
        // constant.
        return this.value;
    }

    /**
     * Convert unit into string
     * @param distanceUnit unit
     * @return RSI value
     */
    public static String toString(final ConsumptionUnit distanceUnit) {
        // A null unit throws NullPointerException here rather than returning null.
        return distanceUnit.toString();
    }

    /**
     * Convert string to unit
     * @param s Value
     * @return Unit
     * @throws IllegalArgumentException If the value does not match the unit of measurement
     */
    public static ConsumptionUnit fromString(final String s) throws IllegalArgumentException {
        // Matching goes against the RSI strings through EnumUtil; unknown input throws
        // IllegalArgumentException.
        return EnumUtil.fromString(ConsumptionUnit.class, values(), s);
    }
}
