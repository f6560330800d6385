package de.garnerix.fw.util.commons.genericdata;

import java.util.Iterator;
import java.util.stream.Stream;

/**
 * Represents an array of primitive (String, Boolean, FwEnum or an FwNumber) values.
 */
public class FwPrimitiveArray extends FwElement implements Comparable<FwPrimitiveArray>, Iterable<Object> {

    /**
     * This field is final and set to null, so it reads null for every instance. With the
     * constructors always throwing, no instance exists.
     */
    public final Type type = null;

    /**
     * The INT and UINT pairs list signed and unsigned widths of 8, 16, 32 and 64 bits. NULL is a
     * listed constant like the others, not a null reference.
     */
    public static enum Type {
        INT8, UINT8,
        INT16, UINT16,
        INT32, UINT32,
        INT64, UINT64,
        FLOAT,
        DOUBLE,
        BOOLEAN,
        STRING,
        ENUM,
        NULL;

        /**
         * This is a static factory, so it can be called without an instance. It still always
         * throws RuntimeException.
         */
        public static Type fromClass(final Class<?> p_clazz) {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
    }

    /**
     * The Object and Type pair is the generic route; the typed array constructors below cover each
     * Java primitive array, String, boolean and FwEnum. Every one of them always throws.
     */
    public FwPrimitiveArray(final Object p_pArr, final Type p_type) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public FwPrimitiveArray(final byte[] p_array) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public FwPrimitiveArray(final short[] p_array) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public FwPrimitiveArray(final int[] p_array) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public FwPrimitiveArray(final long[] p_array) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public FwPrimitiveArray(final float[] p_array) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public FwPrimitiveArray(final double[] p_array) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public FwPrimitiveArray(final String[] p_array) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public FwPrimitiveArray(final boolean[] p_array) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public FwPrimitiveArray(final FwEnum[] p_array) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * size, each asX converter and get always throw, so no element or length can be read.
     */
    public int size() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public boolean[] asBoolean() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public byte[] asByte() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public short[] asShort() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public int[] asInt() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public long[] asLong() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public float[] asFloat() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public double[] asDouble() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public String[] asString() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public FwEnum[] asEnum() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    // package private
    FwArray asFwArray() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * The suppression applies to equals only. The method body always throws.
     */
    @SuppressWarnings({"SimplifiableIfStatement"})
    @Override
    public boolean equals(final Object p_other) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * This compares against an FwArray, not an FwPrimitiveArray. It always throws.
     */
    public boolean equalsComplexArray(final FwArray p_other) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * There are two overloads: an FwPrimitive argument selects the second one at compile time, and
     * anything else goes to the Object form. Both always throw.
     */
    public boolean contains(final Object p_pObject) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public boolean contains(final FwPrimitive p_pPrimitive) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public Object get(final int p_oi_nIndex) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * The declared IllegalArgumentException and ArrayIndexOutOfBoundsException are never reached,
     * because a RuntimeException is thrown first.
     */
    public static FwPrimitiveArray copyOfRange(final FwPrimitiveArray p_pArray, final int p_oi_nFrom, final int p_oi_nTo) throws IllegalArgumentException, ArrayIndexOutOfBoundsException {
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

    @Override
    public int compareTo(final FwPrimitiveArray p_o) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Iterable support means a for-each loop over an instance would throw on its first call. Both
     * iterator and stream always throw.
     */
    @Override
    public Iterator<Object> iterator() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public Stream<Object> stream() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

}
