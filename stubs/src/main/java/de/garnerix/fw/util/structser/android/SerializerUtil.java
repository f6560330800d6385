package de.garnerix.fw.util.structser.android;

import android.os.Bundle;

import de.garnerix.fw.util.commons.genericdata.FwArray;
import de.garnerix.fw.util.commons.genericdata.FwElement;
import de.garnerix.fw.util.commons.genericdata.FwNull;
import de.garnerix.fw.util.commons.genericdata.FwNumber;
import de.garnerix.fw.util.commons.genericdata.FwObject;
import de.garnerix.fw.util.commons.genericdata.FwPrimitive;
import de.garnerix.fw.util.commons.genericdata.FwPrimitiveArray;
import de.garnerix.fw.util.commons.genericdata.ObjectKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;

/**
 * Android specific utility class for FW structure serializer.
 */
public class SerializerUtil {

    /**
     * Bundle key for the value when a primitive is stored instead of an object.
     */
    public static final String PRIMITIVE_KEY = "$body";

    /**
     * Public, but every call throws RuntimeException: the class only holds static helpers.
     */
    public SerializerUtil() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * These helpers unbox a list into a primitive array as Bundle setters require. A null element
     * cannot be unboxed.
     */
    public static int[] getIntegerArray(List<Integer> list) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public static long[] getLongArray(List<Long> list) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public static double[] getDoubleArray(List<Double> list) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public static float[] getFloatArray(List<Float> list) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public static byte[] getByteArray(List<Byte> list) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public static boolean[] getBooleanArray(List<Boolean> list) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Bundle list setters take ArrayList, not List, which is why this converter exists; the list
     * is copied.
     */
    public static <T> ArrayList<T> getArrayList(List<T> list) {
        return new ArrayList<>(list);
    }

    /**
     * toBundle and toGeneric convert in opposite directions between FwObject trees and Android
     * Bundles. A primitive goes to the Bundle value of its Java type (an enum as its key), an
     * object to a nested Bundle, a primitive array to the Java array of its type, an array of
     * strings or of int32 numbers to an ArrayList of them, and any other array to an ArrayList of
     * Bundles, each element that is not an object held in a Bundle under {@link #PRIMITIVE_KEY}.
     */
    public static Bundle toBundle(FwObject obj) {
        final Bundle bundle = new Bundle();
        for (Map.Entry<ObjectKey, FwElement> entry : obj.entrySet()) {
            addToBundle(bundle, entry.getKey().key, entry.getValue());
        }
        return bundle;
    }

    public static FwElement toGeneric(Bundle bundle) {
        if (bundle.size() == 1 && bundle.containsKey(PRIMITIVE_KEY)) {
            return toElement(bundle.get(PRIMITIVE_KEY));
        }
        final FwObject obj = new FwObject(bundle.size());
        for (String key : new TreeSet<>(bundle.keySet())) {
            obj.add(key, toElement(bundle.get(key)));
        }
        return obj;
    }

    /**
     * Package-private hook used by the conversion to place one element under key; null becomes a
     * null String.
     */
    static void addToBundle(Bundle bundle, String key, FwElement value) {
        if (value == null || value.isNull()) {
            bundle.putString(key, null);
        } else if (value.isObject()) {
            bundle.putBundle(key, toBundle(value.asObject()));
        } else if (value.isPrimitive()) {
            addPrimitive(bundle, key, value.asPrimitive());
        } else if (value.isPrimitiveArray()) {
            addPrimitiveArray(bundle, key, value.asPrimitiveArray());
        } else {
            final FwArray array = value.asArray();
            if (!array.isEmpty() && array.stream().allMatch(e -> e.isPrimitive() && e.asPrimitive().isString())) {
                bundle.putStringArrayList(key, array.stream().map(e -> e.asPrimitive().asString()).collect(Collectors.toCollection(ArrayList::new)));
            } else if (!array.isEmpty() && array.stream().allMatch(e -> e.isPrimitive() && e.asPrimitive().isNumber()
                    && e.asPrimitive().asNumber().type == FwNumber.NumberType.INT32)) {
                bundle.putIntegerArrayList(key, array.stream().map(e -> e.asPrimitive().asNumber().value.intValue())
                        .collect(Collectors.toCollection(ArrayList::new)));
            } else {
                final ArrayList<Bundle> bundles = array.stream().map(e -> {
                    if (e.isObject()) {
                        return toBundle(e.asObject());
                    }
                    final Bundle body = new Bundle();
                    addToBundle(body, PRIMITIVE_KEY, e);
                    return body;
                }).collect(Collectors.toCollection(ArrayList::new));
                bundle.putParcelableArrayList(key, bundles);
            }
        }
    }

    private static void addPrimitive(Bundle bundle, String key, FwPrimitive value) {
        if (value.isString()) {
            bundle.putString(key, value.asString());
        } else if (value.isBoolean()) {
            bundle.putBoolean(key, value.asBoolean());
        } else if (value.isEnum()) {
            bundle.putString(key, value.toString());
        } else {
            final Number number = value.asNumber().value;
            switch (value.asNumber().type) {
                case INT8:
                case UINT8:
                    bundle.putByte(key, number.byteValue());
                    break;
                case INT16:
                case UINT16:
                    bundle.putShort(key, number.shortValue());
                    break;
                case INT32:
                case UINT32:
                    bundle.putInt(key, number.intValue());
                    break;
                case INT64:
                case UINT64:
                    bundle.putLong(key, number.longValue());
                    break;
                case FLOAT:
                    bundle.putFloat(key, number.floatValue());
                    break;
                default:
                    bundle.putDouble(key, number.doubleValue());
            }
        }
    }

    private static void addPrimitiveArray(Bundle bundle, String key, FwPrimitiveArray array) {
        switch (array.type) {
            case INT8:
            case UINT8:
                bundle.putByteArray(key, array.asByte());
                break;
            case INT16:
            case UINT16:
                bundle.putShortArray(key, array.asShort());
                break;
            case INT32:
            case UINT32:
                bundle.putIntArray(key, array.asInt());
                break;
            case INT64:
            case UINT64:
                bundle.putLongArray(key, array.asLong());
                break;
            case FLOAT:
                bundle.putFloatArray(key, array.asFloat());
                break;
            case DOUBLE:
                bundle.putDoubleArray(key, array.asDouble());
                break;
            case BOOLEAN:
                bundle.putBooleanArray(key, array.asBoolean());
                break;
            default:
                final String[] texts = new String[array.size()];
                for (int i = 0; i < texts.length; i++) {
                    texts[i] = String.valueOf(array.get(i));
                }
                bundle.putStringArray(key, texts);
        }
    }

    private static FwElement toElement(Object value) {
        if (value == null) {
            return FwNull.INSTANCE;
        } else if (value instanceof Bundle) {
            return toGeneric((Bundle) value);
        } else if (value instanceof String) {
            return new FwPrimitive((String) value);
        } else if (value instanceof Boolean) {
            return new FwPrimitive((Boolean) value);
        } else if (value instanceof Number) {
            return new FwPrimitive((Number) value);
        } else if (value instanceof List) {
            final FwArray array = new FwArray(((List<?>) value).size());
            ((List<?>) value).forEach(e -> array.add(toElement(e)));
            return array;
        } else if (value instanceof String[]) {
            return new FwPrimitiveArray((String[]) value);
        } else if (value instanceof Object[]) {
            return toElement(Arrays.asList((Object[]) value));
        } else if (value instanceof byte[]) {
            return new FwPrimitiveArray((byte[]) value);
        } else if (value instanceof short[]) {
            return new FwPrimitiveArray((short[]) value);
        } else if (value instanceof int[]) {
            return new FwPrimitiveArray((int[]) value);
        } else if (value instanceof long[]) {
            return new FwPrimitiveArray((long[]) value);
        } else if (value instanceof float[]) {
            return new FwPrimitiveArray((float[]) value);
        } else if (value instanceof double[]) {
            return new FwPrimitiveArray((double[]) value);
        } else if (value instanceof boolean[]) {
            return new FwPrimitiveArray((boolean[]) value);
        }
        throw new IllegalArgumentException("Not a generic value: " + value.getClass().getName());
    }

}
