package de.garnerix.fw.android.rsi.commons;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

import java.util.Optional;
import java.util.UUID;

/**
 * VIWI Identifier: an optional service, a (relative) resource and an optional element id, read from
 * {@code /<service>/<resource>/<uuid>} or from a relative {@code <resource>[/<uuid>]}.
 */
public class ViwiLocator {
    private final Optional<String> service;
    private final String resource;
    private final Optional<UUID> element;

    ViwiLocator(@NonNull Optional<String> service, @NonNull String resource, @NonNull Optional<UUID> element) {
        this.service = service;
        this.resource = resource;
        this.element = element;
    }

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
        return service;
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
     * Returns the (relative) resource name, followed by the element id if there is one.
     *
     * @return resourceName
     */
    @NonNull
    public String getResource() {
        return element.map(id -> resource + "/" + id).orElse(resource);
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
        return resource.substring(resource.lastIndexOf('/') + 1);
    }

    /**
     * Returns the elementId.
     *
     * @return elementId optional
     */
    @NonNull
    public Optional<UUID> getElement() {
        return element;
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
