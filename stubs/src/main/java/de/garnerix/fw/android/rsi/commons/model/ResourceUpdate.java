package de.garnerix.fw.android.rsi.commons.model;

import de.garnerix.fw.util.commons.annotation.NonNull;

import java.util.Objects;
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

    private final UpdateType updateType;
    private final ListPage fullUpdate;
    private final ResourceDeltaUpdate deltaUpdate;

    /**
     * Creates a new Resource update wrapping a full update.
     *
     * @param update The full update
     */
    public ResourceUpdate(@NonNull ListPage update) {
        this.updateType = UpdateType.FULL;
        this.fullUpdate = update;
        this.deltaUpdate = null;
    }

    /**
     * Creates a new Resource update wrapping a delta update.
     *
     * @param update The delta update
     */
    public ResourceUpdate(@NonNull ResourceDeltaUpdate update) {
        this.updateType = UpdateType.DELTA;
        this.fullUpdate = null;
        this.deltaUpdate = update;
    }

    /**
     * @return The type of this update
     */
    @NonNull
    public UpdateType getUpdateType() {
        return updateType;
    }

    /**
     * @return The full update; an update of the other type throws IllegalStateException
     */
    @NonNull
    public ListPage getFullUpdate() {
        if (updateType != UpdateType.FULL) {
            throw new IllegalStateException("Not a full update: " + this);
        }
        return fullUpdate;
    }

    /**
     * @return The delta update; an update of the other type throws IllegalStateException
     */
    @NonNull
    public ResourceDeltaUpdate getDeltaUpdate() {
        if (updateType != UpdateType.DELTA) {
            throw new IllegalStateException("Not a delta update: " + this);
        }
        return deltaUpdate;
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

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceUpdate && Objects.equals(fullUpdate, ((ResourceUpdate) o).fullUpdate)
                && Objects.equals(deltaUpdate, ((ResourceUpdate) o).deltaUpdate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fullUpdate, deltaUpdate);
    }

    @Override
    public String toString() {
        return "ResourceUpdate{" + updateType + " " + (fullUpdate != null ? fullUpdate : deltaUpdate) + "}";
    }

}
