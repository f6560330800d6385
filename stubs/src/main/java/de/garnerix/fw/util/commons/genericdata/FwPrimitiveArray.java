package de.garnerix.fw.util.commons.genericdata;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.stream.Stream;

/**
 * Represents an array of primitive (String, Boolean, FwEnum or an FwNumber) values.
 */
public class FwPrimitiveArray extends FwElement implements Comparable<FwPrimitiveArray>, Iterable<Object> {

    /**
     * The type of the elements.
     */
    public final Type type;

    /**
     * The Java array holding the elements.
     */
    private final Object array;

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
     * Java primitive array, String, boolean and FwEnum.
     */
    public FwPrimitiveArray(final Object p_pArr, final Type p_type) {
        this.array = p_pArr;
        this.type = p_type;
    }

    public FwPrimitiveArray(final byte[] p_array) {
        this(p_array, Type.INT8);
    }

    public FwPrimitiveArray(final short[] p_array) {
        this(p_array, Type.INT16);
    }

    public FwPrimitiveArray(final int[] p_array) {
        this(p_array, Type.INT32);
    }

    public FwPrimitiveArray(final long[] p_array) {
        this(p_array, Type.INT64);
    }

    public FwPrimitiveArray(final float[] p_array) {
        this(p_array, Type.FLOAT);
    }

    public FwPrimitiveArray(final double[] p_array) {
        this(p_array, Type.DOUBLE);
    }

    public FwPrimitiveArray(final String[] p_array) {
        this(p_array, Type.STRING);
    }

    public FwPrimitiveArray(final boolean[] p_array) {
        this(p_array, Type.BOOLEAN);
    }

    public FwPrimitiveArray(final FwEnum[] p_array) {
        this(p_array, Type.ENUM);
    }

    public int size() {
        return Array.getLength(array);
    }

    public boolean[] asBoolean() {
        return (boolean[]) array;
    }

    public byte[] asByte() {
        return (byte[]) array;
    }

    public short[] asShort() {
        return (short[]) array;
    }

    public int[] asInt() {
        return (int[]) array;
    }

    public long[] asLong() {
        return (long[]) array;
    }

    public float[] asFloat() {
        return (float[]) array;
    }

    public double[] asDouble() {
        return (double[]) array;
    }

    public String[] asString() {
        return (String[]) array;
    }

    public FwEnum[] asEnum() {
        return (FwEnum[]) array;
    }

    // package private
    FwArray asFwArray() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Equal arrays have the same type and equal elements in the same order.
     */
    @SuppressWarnings({"SimplifiableIfStatement"})
    @Override
    public boolean equals(final Object p_other) {
        if (!(p_other instanceof FwPrimitiveArray)) {
            return false;
        }
        final FwPrimitiveArray other = (FwPrimitiveArray) p_other;
        return type == other.type && Objects.deepEquals(array, other.array);
    }

    /**
     * This compares against an FwArray, not an FwPrimitiveArray: each of its elements must equal
     * the element at the same position here.
     */
    public boolean equalsComplexArray(final FwArray p_other) {
        if (p_other.size() != size()) {
            return false;
        }
        for (int i = 0; i < size(); i++) {
            if (!primitiveAt(i).equals(p_other.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * There are two overloads: an FwPrimitive argument selects the second one at compile time, and
     * anything else goes to the Object form, which compares with the Java values that get returns.
     */
    public boolean contains(final Object p_pObject) {
        for (int i = 0; i < size(); i++) {
            if (Objects.equals(get(i), p_pObject)) {
                return true;
            }
        }
        return false;
    }

    public boolean contains(final FwPrimitive p_pPrimitive) {
        for (int i = 0; i < size(); i++) {
            if (primitiveAt(i).equals(p_pPrimitive)) {
                return true;
            }
        }
        return false;
    }

    public Object get(final int p_oi_nIndex) {
        return Array.get(array, p_oi_nIndex);
    }

    /**
     * Copies the elements from index p_oi_nFrom to p_oi_nTo, exclusive; a from above to fails with
     * IllegalArgumentException, a range outside the array with ArrayIndexOutOfBoundsException.
     */
    public static FwPrimitiveArray copyOfRange(final FwPrimitiveArray p_pArray, final int p_oi_nFrom, final int p_oi_nTo) throws IllegalArgumentException, ArrayIndexOutOfBoundsException {
        final int size = p_pArray.size();
        if (p_oi_nFrom > p_oi_nTo) {
            throw new IllegalArgumentException(p_oi_nFrom + " > " + p_oi_nTo);
        } else if (p_oi_nFrom < 0 || p_oi_nTo > size) {
            throw new ArrayIndexOutOfBoundsException("Range " + p_oi_nFrom + ".." + p_oi_nTo + " of " + size);
        }
        final Object copy = Array.newInstance(p_pArray.array.getClass().getComponentType(), p_oi_nTo - p_oi_nFrom);
        System.arraycopy(p_pArray.array, p_oi_nFrom, copy, 0, p_oi_nTo - p_oi_nFrom);
        return new FwPrimitiveArray(copy, p_pArray.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, Arrays.deepHashCode(new Object[] { array }));
    }

    @Override
    public String toString() {
        return Arrays.deepToString(new Object[] { array }).replaceAll("^\\[|\\]$", "");
    }

    @Override
    public int compareTo(final FwPrimitiveArray p_o) {
        final int minSize = Math.min(size(), p_o.size());
        for (int i = 0; i < minSize; i++) {
            final int result = primitiveAt(i).compareTo(p_o.primitiveAt(i));
            if (result != 0) {
                return result;
            }
        }
        return Integer.compare(size(), p_o.size());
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

    /**
     * The element at the given index as a primitive of this array's type.
     */
    private FwPrimitive primitiveAt(final int index) {
        final Object element = get(index);
        switch (type) {
            case STRING:
                return new FwPrimitive((String) element);
            case BOOLEAN:
                return new FwPrimitive((Boolean) element);
            case ENUM:
                return new FwPrimitive((FwEnum) element);
            default:
                return new FwPrimitive((Number) element, FwNumber.NumberType.fromFwPrimitiveType(type));
        }
    }

}
