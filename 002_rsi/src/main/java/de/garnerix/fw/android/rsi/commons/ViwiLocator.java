package de.garnerix.fw.android.rsi.commons;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

import java.util.Optional;
import java.util.UUID;

/**
 * VIWI Identifier
 */
public class ViwiLocator {
    /**
     * Constructor for ViwiLocator
     */
    ViwiLocator(@Nullable String _interface, @NonNull String resourceName) {
        // The package-private constructor takes only an interface and a resource name, and it
        // always throws.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Returns the serviceType.
     *
     * @return serviceType optional
     */
    @NonNull
    public Optional<String> getService() {
        // Always throws a RuntimeException instead of returning an Optional.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @NonNull
    public Optional<String> getServiceInterface() {
        // Always throws a RuntimeException.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @NonNull
    public Optional<String> getServiceInterfacePath() {
        // Always throws a RuntimeException.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @NonNull
    public Optional<String> getServiceInstance() {
        // Always throws a RuntimeException.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Returns the (relative) resource name.
     *
     * @return resourceName
     */
    @NonNull
    public String getResource() {
        // Always throws a RuntimeException despite the @NonNull return.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Returns the prefix path of the resource, i.e. the resource name without the last path element.
     *
     * @return resource prefix path.
     */
    public String getResourcePrefixPath() {
        // This method is not annotated for nullness, and it always throws.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Returns the name of the resource
     *
     * @return resource name.
     */
    @NonNull
    public String getResourceName() {
        // Always throws a RuntimeException.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Returns the elementId.
     *
     * @return elementId optional
     */
    @NonNull
    public Optional<UUID> getElement() {
        // Always throws a RuntimeException.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Returns the elementId String representation.
     *
     * @return elementId as String optional
     */
    @NonNull
    public Optional<String> getElementAsString() {
        // Always throws a RuntimeException.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public boolean equals(Object o) {
        // Always throws, so ViwiLocator cannot be compared or used as a map key.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public int hashCode() {
        // Always throws, so putting this into a hash-based collection fails.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public String toString() {
        // Always throws a RuntimeException.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }
}
