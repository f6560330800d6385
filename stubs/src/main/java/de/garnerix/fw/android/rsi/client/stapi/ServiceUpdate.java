package de.garnerix.fw.android.rsi.client.stapi;

import de.garnerix.fw.util.commons.annotation.NonNull;

import java.util.Objects;

/**
 * One discovery event, pairing what happened with the service it concerns.
 */
public class ServiceUpdate {
    private final Type type;
    private final ServiceInfo info;

    public enum Type {
        /**
         * A tracked service is reported as added, modified or removed.
         */
        ADDED, MODIFIED, REMOVED
    }

    /**
     * Both arguments are annotated NonNull, so the getters never return null.
     */
    public ServiceUpdate(@NonNull Type type, @NonNull ServiceInfo info) {
        this.type = type;
        this.info = info;
    }

    @NonNull
    public Type getType() {
        return type;
    }

    @NonNull
    public ServiceInfo getInfo() {
        return info;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ServiceUpdate && type == ((ServiceUpdate) obj).type && info.equals(((ServiceUpdate) obj).info);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, info);
    }

    @Override
    public String toString() {
        return "ServiceUpdate{" + type + " " + info + "}";
    }
}
