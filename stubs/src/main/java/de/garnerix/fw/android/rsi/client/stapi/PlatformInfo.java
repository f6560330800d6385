package de.garnerix.fw.android.rsi.client.stapi;

/**
 * Holds ViWi API level constants. The public constructor throws, so only the static fields are
 * usable.
 */
public class PlatformInfo {
    /**
     * ViWi version enumeration starting with <code>API_V1</code>.
     */
    public static final int API_V1 = 1;
    /**
     * The levels are consecutive integers, so they can be compared numerically, for example
     * API_VERSION >= API_V3.
     */
    public static final int API_V2 = 2;
    public static final int API_V3 = 3;
    public static final int API_V4 = 4;
    public static final int API_V5 = 5;
    public static final int API_V6 = 6;

    /**
     * API version of the library.
     */
    public static final int API_VERSION;

    static {
        // The value is assigned in a static block rather than in the declaration, so it is not a
        // compile-time constant and is not inlined into callers. It is the newest level declared
        // here.
        API_VERSION = API_V6;
    }

    public PlatformInfo() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }
}
