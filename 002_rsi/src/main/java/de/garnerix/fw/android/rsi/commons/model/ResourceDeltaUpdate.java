package de.garnerix.fw.android.rsi.commons.model;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/**
 * This class represents changes of a resource.
 */
public class ResourceDeltaUpdate {

    public ResourceDeltaUpdate(@Nullable PageInfo paging, @NonNull ElementUpdate elementUpdate) {
        // The single-update overload always throws; paging may be null.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    public ResourceDeltaUpdate(@Nullable PageInfo paging, @NonNull List<ElementUpdate> elementUpdates) {
        // Always throws a RuntimeException for any list, including an empty one.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @NonNull
    public Optional<PageInfo> getPaging() {
        // Always throws, so a null paging value is never wrapped into an Optional.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @NonNull
    public List<ElementUpdate> getElementUpdates() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public boolean equals(Object o) {
        // Always throws, so ResourceDeltaUpdate instances cannot be compared.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public String toString() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public int hashCode() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }
}
