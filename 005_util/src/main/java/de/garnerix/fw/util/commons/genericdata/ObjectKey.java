package de.garnerix.fw.util.commons.genericdata;

public class ObjectKey implements Comparable<ObjectKey> {
    /**
     * NO_ID is -1, a marker for a key without a numeric id.
     */
    public static final int NO_ID = -1;

    /**
     * key is final and initialised to null, so it is null on every instance. Each constructor
     * always throws.
     */
    public final String key = null;
    public final int id;

    /**
     * Neither this constructor nor the single-argument ones ever completes.
     */
    public ObjectKey(final String p_pKey, final int p_nId) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public ObjectKey(final int p_nKey) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public ObjectKey(final String p_nKey) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * equals, hashCode, toString and compareTo always throw, so an ObjectKey cannot be used as a
     * map key.
     */
    @Override
    public boolean equals(final Object p_pObject) {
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
    public int compareTo(final ObjectKey o) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }
}
