package de.garnerix.fw.util.commons.genericdata;

/**
 * Represents a generic data primitive. 
 * Can be of following types: NUMBER (sIntX,uIntX,Float,Double) , ENUM, BOOLEAN or STRING
 */

public class FwPrimitive extends FwElement implements Comparable<FwPrimitive> {

    /**
     * FwPrimitive constructor with a Boolean as parameter
     */
    public FwPrimitive(Boolean p_bValue) {
        // Every constructor here always throws RuntimeException, so no FwPrimitive instance can be
        // created, and callers must be ready for the exception at the point of construction.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * FwPrimitive constructor with a String as parameter
     */
    public FwPrimitive(String p_pStringValue) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * FwPrimitive constructor with an FwEnum as parameter
     */
    public FwPrimitive(final FwEnum p_pEnum) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * FwPrimitive constructor with a Number as parameter
     */
    public FwPrimitive(final Number p_pValue, final FwNumber.NumberType p_pNumberType) {
        // The explicit NumberType is taken as given; the single-argument Number constructor below
        // picks the type itself.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * FwPrimitive constructor with a Number as parameter with automatic Type assignment
     */
    public FwPrimitive(final Number p_pValue) {
        // Always throws before any automatic type choice is made, whatever the Number's runtime
        // class.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * FwPrimitive constructor with a byte as parameter
     */
    public FwPrimitive(final byte p_nIVal) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * FwPrimitive constructor with a short as parameter
     */
    public FwPrimitive(final short p_nIVal) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * FwPrimitive constructor with a int as parameter
     */
    public FwPrimitive(final int p_nIVal) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * FwPrimitive constructor with a long as parameter
     */
    public FwPrimitive(final long p_nIVal) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * FwPrimitive constructor with a float as parameter
     */
    public FwPrimitive(final float p_fVal) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * FwPrimitive constructor with a double as parameter
     */
    public FwPrimitive(final double p_fVal) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * This is private, so an FwNumber can only be wrapped from inside this class. Like the public
     * constructors, it always throws.
     */
    private FwPrimitive(final FwNumber p_pValue) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Returns the underlying value of type {@link FwNumber}, {@link String}, {@link FwEnum} or {@link Boolean}
     * @return the underlying value
     */
    Object getValue() {
        // This is package-private, so only genericdata classes can reach it. It always throws
        // RuntimeException, so no value of any of the four listed kinds is ever returned.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     *
     * @return whether the type of the FwPrimitive is an FwNumber
     */
    public boolean isNumber() {
        // All four isX checks always throw rather than returning false. Code that branches on them
        // never reaches either branch.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     *
     * @return whether the type of the FwPrimitive is an FwEnum
     */
    public boolean isEnum() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     *
     * @return whether the type of the FwPrimitive is a Boolean
     */
    public boolean isBoolean() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     *
     * @return whether the type of the FwPrimitive is a String
     */
    public boolean isString() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * interprets the {@link FwPrimitive} as a String without any check
     */
    public String interpretAsString() {
        // Each interpretAsX and asX accessor always throws RuntimeException, whatever type the
        // value was given.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     *
     * @return the value of the {@link FwPrimitive} as a String
     */
    public String asString() {
        throw new RuntimeException("Stub lib does not contain implementation!");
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
        // This returns FwNumber, not java.lang.Number, despite the doc wording. It still always
        // throws.
        throw new RuntimeException("Stub lib does not contain implementation!");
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
        throw new RuntimeException("Stub lib does not contain implementation!");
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
        throw new RuntimeException("Stub lib does not contain implementation!");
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
     * equals, hashCode, toString and compareTo all always throw, so instances can't be used in
     * hash or sorted collections or printed.
     */
    @Override
    public boolean equals(final Object p_other) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public int hashCode() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public String toString() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Comparable is declared on FwPrimitive only, so compareTo takes no other type; the call
     * always throws.
     */
    @Override
    public int compareTo(final FwPrimitive p_o) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }
}
