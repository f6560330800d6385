package de.garnerix.fw.android.rsi.commons.model;

import android.os.Bundle;

import de.garnerix.fw.util.commons.android.stapi.BundleUtil;
import de.garnerix.fw.util.commons.annotation.NonNull;

import java.util.Objects;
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

    private final UpdateType type;
    private final Bundle element;

    /**
     * Neither type nor element carries a null annotation; both are kept as given.
     */
    public ElementUpdate(UpdateType type, Bundle element) {
        this.type = type;
        this.element = element;
    }

    public UpdateType getType() {
        return type;
    }

    public Bundle getElement() {
        return element;
    }

    /**
     * Returns the (unique) id of the resource element, read from its "id" entry.
     *
     * @return uuid of resource element.
     */
    @NonNull
    public UUID getId() {
        return UUID.fromString(element.getString("id"));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ElementUpdate && type == ((ElementUpdate) o).type && BundleUtil.equals(element, ((ElementUpdate) o).element);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(type);
    }

    @Override
    public String toString() {
        return "ElementUpdate{type=" + type + ", element=" + BundleUtil.toString(element) + "}";
    }
}
