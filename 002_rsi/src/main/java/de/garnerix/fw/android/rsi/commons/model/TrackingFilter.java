package de.garnerix.fw.android.rsi.commons.model;

import android.os.Bundle;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

/**
 * A {@link TrackingFilter} describes which parts of a state model are to be tracked.
 * <p>
 * It consists of a <code>pathPattern</code> and an optional <code>metaData</code> bundle.
 *
 */
public class TrackingFilter {

    /**
     * Constructs a new tracking filter with the given path pattern and meta information.
     *
     * @param pathPattern The path pattern
     * @param metaData The meta data
     */
    public TrackingFilter(@NonNull String pathPattern, @Nullable Bundle metaData) {
        // Throws RuntimeException for any path pattern and any meta data, including null meta
        // data.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Generates a tracking filter for tracking all instances of a list.
     *
     * @param path The path of the list
     * @return a tracking filter
     */
    @NonNull
    public static TrackingFilter allInstancesOf(@NonNull String path) {
        // Always throws RuntimeException, so this factory never yields a filter for any path.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * @return The path pattern
     */
    @NonNull
    public String getPathPattern() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * @return The optional meta information
     */
    @Nullable
    public Bundle getMetaData() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * equals, hashCode and toString throw RuntimeException. A filter cannot serve as a set element
     * or map key.
     */
    @Override
    public boolean equals(Object o) {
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

}
