package de.garnerix.fw.android.rsi.commons.model;

import de.garnerix.fw.util.commons.annotation.NonNull;

import java.util.Optional;

/**
 * A {@link ResourceUpdate} wraps an update of a resource list. The contained update can either be
 * a full update, held in a {@link ListPage}, or a delta update, held in a
 * {@link ResourceDeltaUpdate}.
 *
 */
public class ResourceUpdate {

    /**
     * Enumeration of supported update types.
     *
     */
    public enum UpdateType {

        /**
         * A full update with the full content of the named list.
         */
        FULL,
        /**
         * A delta update with only the changes since the last update.
         */
        DELTA
    }

    /**
     * Creates a new Resource update wrapping a full update.
     *
     * @param update The full update
     */
    public ResourceUpdate(@NonNull ListPage update) {
        // Every constructor and method in this class throws RuntimeException, so no ResourceUpdate
        // can be built or queried here. Callers must not expect a FULL or DELTA value back from
        // any accessor.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Creates a new Resource update wrapping a delta update.
     *
     * @param update The delta update
     */
    public ResourceUpdate(@NonNull ResourceDeltaUpdate update) {
        // Always throws RuntimeException, even for a non-null delta update, before the argument is
        // read.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * @return The type of this update
     */
    @NonNull
    public UpdateType getUpdateType() {
        // Always throws RuntimeException, so no UpdateType is ever returned to choose between the
        // two getters.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * @return The full update
     */
    @NonNull
    public ListPage getFullUpdate() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * @return The delta update
     */
    @NonNull
    public ResourceDeltaUpdate getDeltaUpdate() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Try to get the contained full update page.
     *
     * @return full update page or empty.
     */
    @NonNull
    public Optional<ListPage> getFullUpdateSafe() {
        // Throws RuntimeException instead of returning an empty Optional, so the Optional form
        // does not make this call any less likely to fail.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Try to get the contained delta update.
     *
     * @return delta update or empty.
     */
    @NonNull
    public Optional<ResourceDeltaUpdate> getDeltaUpdateSafe() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * equals, hashCode and toString all throw RuntimeException. Placing an instance in a
     * hash-based collection or logging it fails at that call.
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
