package de.garnerix.fw.util.structser.android;

import android.os.Bundle;

import de.garnerix.fw.util.commons.genericdata.FwElement;
import de.garnerix.fw.util.commons.genericdata.FwObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Android specific utility class for FW structure serializer.
 */
public class SerializerUtil {

    /**
     * Bundle key for the value when a primitive is stored instead of an object.
     */
    public static final String PRIMITIVE_KEY = "$body";

    /**
     * Public, but every call throws RuntimeException, as do all the static helpers here.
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
     * Bundle list setters take ArrayList, not List, which is why this converter exists.
     */
    public static <T> ArrayList<T> getArrayList(List<T> list) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * toBundle and toGeneric convert in opposite directions between FwObject trees and Android
     * Bundles.
     */
    public static Bundle toBundle(FwObject obj) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public static FwElement toGeneric(Bundle bundle) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Package-private hook used by the conversion to place one element under key.
     */
    static void addToBundle(Bundle bundle, String key, FwElement value) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

}
