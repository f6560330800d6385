/*
 * Keys are equal and hash by name alone, ignoring id; the int constructor and compareTo always
 * throw.
 */
package de.garnerix.fw.util.commons.genericdata;

import java.util.Objects;

public class ObjectKey implements Comparable<ObjectKey> {
    public static final int NO_ID = -1;

    /**
     * The name of the key; keys are equal when their names are.
     */
    public final String key;
    public final int id;

    public ObjectKey(final String p_pKey, final int p_nId) {
        this.key = p_pKey;
        this.id = p_nId;
    }

    public ObjectKey(final int p_nKey) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public ObjectKey(final String p_nKey) {
        this(p_nKey, NO_ID);
    }

    @Override
    public boolean equals(final Object p_pObject) {
        return p_pObject instanceof ObjectKey && Objects.equals(key, ((ObjectKey) p_pObject).key);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key);
    }

    @Override
    public String toString() {
        return key;
    }

    @Override
    public int compareTo(final ObjectKey o) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }
}
