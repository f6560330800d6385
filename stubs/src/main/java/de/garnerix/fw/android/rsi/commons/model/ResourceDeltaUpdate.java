package de.garnerix.fw.android.rsi.commons.model;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * This class represents changes of a resource.
 */
public class ResourceDeltaUpdate {
    private final PageInfo paging;
    private final List<ElementUpdate> elementUpdates;

    public ResourceDeltaUpdate(@Nullable PageInfo paging, @NonNull ElementUpdate elementUpdate) {
        this(paging, List.of(elementUpdate));
    }

    public ResourceDeltaUpdate(@Nullable PageInfo paging, @NonNull List<ElementUpdate> elementUpdates) {
        this.paging = paging;
        this.elementUpdates = elementUpdates;
    }

    @NonNull
    public Optional<PageInfo> getPaging() {
        return Optional.ofNullable(paging);
    }

    @NonNull
    public List<ElementUpdate> getElementUpdates() {
        return elementUpdates;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceDeltaUpdate && Objects.equals(paging, ((ResourceDeltaUpdate) o).paging)
                && elementUpdates.equals(((ResourceDeltaUpdate) o).elementUpdates);
    }

    @Override
    public String toString() {
        return "ResourceDeltaUpdate{paging=" + paging + ", elementUpdates=" + elementUpdates + "}";
    }

    @Override
    public int hashCode() {
        return Objects.hash(paging, elementUpdates);
    }
}
