package de.garnerix.fw.android.rsi.client.stapi;

import de.garnerix.fw.util.commons.annotation.NonNull;

/**
 * One discovery event, pairing what happened with the service it concerns.
 */
public class ServiceUpdate {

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
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @NonNull
    public Type getType() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @NonNull
    public ServiceInfo getInfo() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public boolean equals(Object obj) {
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
