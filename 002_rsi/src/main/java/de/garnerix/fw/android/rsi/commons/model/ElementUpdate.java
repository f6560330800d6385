package de.garnerix.fw.android.rsi.commons.model;

import android.os.Bundle;

import de.garnerix.fw.util.commons.annotation.NonNull;

import java.util.UUID;

/**
 * This class represents a change of a resource element.
 */
public class ElementUpdate {
    /**
     * Indicates the update type of a resource element.
     */
    public enum UpdateType {
        /** Added */
        ADDED,
        /** Removed */
        REMOVED,
        /** Modified */
        MODIFIED
    }

    /**
     * Neither type nor element carries a null annotation; the constructor throws before either is
     * used.
     */
    public ElementUpdate(UpdateType type, Bundle element) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Always throws a RuntimeException.
     */
    public UpdateType getType() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Always throws a RuntimeException.
     */
    public Bundle getElement() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Returns the (unique) id of the resource element.
     *
     * @return uuid of resource element.
     */
    @NonNull
    public UUID getId() {
        // Always throws, so the id is never read from the Bundle.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public boolean equals(Object o) {
        // Always throws, so ElementUpdate instances cannot be compared.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public int hashCode() {
        // Always throws, so instances cannot be used as hash keys.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public String toString() {
        // Always throws a RuntimeException.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }
}
