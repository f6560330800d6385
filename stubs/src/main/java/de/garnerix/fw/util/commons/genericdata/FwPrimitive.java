package de.garnerix.fw.util.commons.genericdata;

import java.util.Objects;

/**
 * Represents a generic data primitive. 
 * Can be of following types: NUMBER (sIntX,uIntX,Float,Double) , ENUM, BOOLEAN or STRING
 */

public class FwPrimitive extends FwElement implements Comparable<FwPrimitive> {

    /**
     * An {@link FwNumber}, a {@link String}, an {@link FwEnum} or a {@link Boolean}
     */
    private final Object value;

    /**
     * FwPrimitive constructor with a Boolean as parameter
     */
    public FwPrimitive(Boolean p_bValue) {
        this.value = p_bValue;
    }

    /**
     * FwPrimitive constructor with a String as parameter
     */
    public FwPrimitive(String p_pStringValue) {
        this.value = p_pStringValue;
    }

    /**
     * FwPrimitive constructor with an FwEnum as parameter
     */
    public FwPrimitive(final FwEnum p_pEnum) {
        this.value = p_pEnum;
    }

    /**
     * FwPrimitive constructor with a Number as parameter
     */
    public FwPrimitive(final Number p_pValue, final FwNumber.NumberType p_pNumberType) {
        this(new FwNumber(p_pValue, p_pNumberType));
    }

    /**
     * FwPrimitive constructor with a Number as parameter with automatic Type assignment
     */
    public FwPrimitive(final Number p_pValue) {
        this(new FwNumber(p_pValue));
    }

    /**
     * FwPrimitive constructor with a byte as parameter
     */
    public FwPrimitive(final byte p_nIVal) {
        this((Number) p_nIVal);
    }

    /**
     * FwPrimitive constructor with a short as parameter
     */
    public FwPrimitive(final short p_nIVal) {
        this((Number) p_nIVal);
    }

    /**
     * FwPrimitive constructor with a int as parameter
     */
    public FwPrimitive(final int p_nIVal) {
        this((Number) p_nIVal);
    }

    /**
     * FwPrimitive constructor with a long as parameter
     */
    public FwPrimitive(final long p_nIVal) {
        this((Number) p_nIVal);
    }

    /**
     * FwPrimitive constructor with a float as parameter
     */
    public FwPrimitive(final float p_fVal) {
        this((Number) p_fVal);
    }

    /**
     * FwPrimitive constructor with a double as parameter
     */
    public FwPrimitive(final double p_fVal) {
        this((Number) p_fVal);
    }

    /**
     * This is private, so an FwNumber can only be wrapped from inside this class.
     */
    private FwPrimitive(final FwNumber p_pValue) {
        this.value = p_pValue;
    }

    /**
     * Returns the underlying value of type {@link FwNumber}, {@link String}, {@link FwEnum} or {@link Boolean}
     * @return the underlying value
     */
    Object getValue() {
        return value;
    }

    /**
     *
     * @return whether the type of the FwPrimitive is an FwNumber
     */
    public boolean isNumber() {
        return value instanceof FwNumber;
    }

    /**
     *
     * @return whether the type of the FwPrimitive is an FwEnum
     */
    public boolean isEnum() {
        return value instanceof FwEnum;
    }

    /**
     *
     * @return whether the type of the FwPrimitive is a Boolean
     */
    public boolean isBoolean() {
        return value instanceof Boolean;
    }

    /**
     *
     * @return whether the type of the FwPrimitive is a String
     */
    public boolean isString() {
        return value instanceof String;
    }

    /**
     * interprets the {@link FwPrimitive} as a String without any check
     */
    public String interpretAsString() {
        // Each interpretAsX accessor, and each asX accessor of a Java number type, always throws
        // RuntimeException, whatever type the value was given.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     *
     * @return the value of the {@link FwPrimitive} as a String
     */
    public String asString() {
        return (String) value;
    }

    /**
     * interprets the {@link FwPrimitive} as an FwNumber without any check
     */
    public FwNumber interpretAsNumber() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     *
     * @return the value of the {@link FwPrimitive} as a Number
     */
    public FwNumber asNumber() {
        return (FwNumber) value;
    }

    /**
     * interprets the {@link FwPrimitive} as an FwEnum without any check
     */
    public FwEnum interpretAsEnum() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     *
     * @return the value of the {@link FwPrimitive} as an FwEnum
     */
    public FwEnum asEnum() {
        return (FwEnum) value;
    }

    /**
     * interprets the {@link FwPrimitive} as boolean without any check
     */
    public boolean interpretAsBoolean() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     *
     * @return the value of the {@link FwPrimitive} as a boolean
     */
    public boolean asBoolean() {
        return (Boolean) value;
    }

    /**
     * interprets the {@link FwPrimitive} as double without any check
     */
    public double interpretAsDouble() {
        // The primitive-returning accessors cannot signal failure by returning null or zero. Here
        // they always throw instead.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     *
     * @return the value of the {@link FwPrimitive} as a double
     */
    public double asDouble() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * interprets the {@link FwPrimitive} as float without any check
     */
    public float interpretAsFloat() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     *
     * @return the value of the {@link FwPrimitive} as a float
     */
    public float asFloat() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * interprets the {@link FwPrimitive} as byte without any check
     */
    public byte interpretAsByte() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     *
     * @return the value of the {@link FwPrimitive} as a byte
     */
    public byte asByte() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * interprets the {@link FwPrimitive} as short without any check
     */
    public short interpretAsShort() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     *
     * @return the value of the {@link FwPrimitive} as a short
     */
    public short asShort() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * interprets the {@link FwPrimitive} as integer without any check
     */
    public int interpretAsInteger() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     *
     * @return the value of the {@link FwPrimitive} as an integer
     */
    public int asInteger() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * interprets the {@link FwPrimitive} as long without any check
     */
    public long interpretAsLong() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     *
     * @return the value of the {@link FwPrimitive} as a long
     */
    public long asLong() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Equal primitives have the same kind and value; numbers of another width or signedness differ
     * here, while {@link #equalsIgnoreType(Object)} compares numbers by value alone.
     */
    @Override
    public boolean equals(final Object p_other) {
        return p_other instanceof FwPrimitive && Objects.equals(value, ((FwPrimitive) p_other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Orders numbers by value, strings by text, booleans false first and enums by id; primitives of
     * different kinds cannot be compared.
     */
    @Override
    public int compareTo(final FwPrimitive p_o) {
        final Object other = p_o.value;
        if (value instanceof FwNumber && other instanceof FwNumber) {
            return ((FwNumber) value).compareTo((FwNumber) other);
        } else if (value instanceof String && other instanceof String) {
            return ((String) value).compareTo((String) other);
        } else if (value instanceof Boolean && other instanceof Boolean) {
            return ((Boolean) value).compareTo((Boolean) other);
        } else if (value instanceof FwEnum && other instanceof FwEnum) {
            return Integer.compare(((FwEnum) value).id, ((FwEnum) other).id);
        }
        throw new IllegalArgumentException("Cannot compare " + this + " and " + p_o);
    }

    /**
     * Numbers are compared by value, whatever their width or signedness, so INT8 5 equals INT64 5;
     * other primitives as by {@link #equals(Object)}.
     */
    @Override
    public boolean equalsIgnoreType(final Object obj) {
        if (value instanceof FwNumber && obj instanceof FwPrimitive && ((FwPrimitive) obj).value instanceof FwNumber) {
            return ((FwNumber) value).compareTo((FwNumber) ((FwPrimitive) obj).value) == 0;
        }
        return equals(obj);
    }
}
