package de.garnerix.fw.android.rsi.commons;

import android.net.Uri;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

/**
 * Utility class for RSI.
 */
public final class Util
{
    /** Constant representing the empty optional of int. */
    public static final int INT_OPTIONAL_EMPTY = 0xffff_ffff;

    private Util() {
        // The private constructor keeps the class from being instantiated; its body also throws if
        // reached by reflection.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Create a Uri from the given serviceType identifying a VIWI service.
     *
     * @param serviceType serviceType of VIWI service
     * @return uri to the path of the VIWI service.
     */
    @NonNull
    public static Uri toServiceUri(@NonNull final String serviceType) {
        return Uri.parse("/" + serviceType);
    }

    /**
     * Create a Uri from the given serviceType and serviceInterface identifying a VIWI service interface.
     *
     * @param serviceType serviceType of the VIWI service
     * @param serviceInterface service interface
     * @return uri to the path of the VIWI service interface
     */
    @NonNull
    public static Uri toServiceUri(@NonNull final String serviceType, @NonNull final String serviceInterface) {
        // Always throws a RuntimeException; no Uri is built from serviceType and serviceInterface.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Creates a relative Uri from the given resource name.
     *
     * @param resourceName (relative) name of resource
     * @return Uri including this and the given resource name.
     */
    @NonNull
    public static Uri toRelativeUri(@NonNull final String resourceName) {
        return Uri.parse(resourceName);
    }

    /**
     * Creates a relative Uri from the given resource name and an element.
     *
     * @param resourceName (relative) name of resource
     * @param elementId id of an element of the given resource
     * @return Uri including this, the given resource name, and the given id
     */
    @NonNull
    public static Uri toRelativeUri(@NonNull final String resourceName, @NonNull final UUID elementId) {
        // Always throws a RuntimeException, even with a valid resource name and elementId.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Create a Uri from the given serviceType and serviceInterface identifying a VIWI service.
     *
     * @param serviceType serviceType of VIWI service
     * @param serviceInterface service interface of VIWI service
     * @return uri to the path of the VIWI service.
     */
    @NonNull
    public static Uri toUri(@NonNull final String serviceType, @NonNull final String serviceInterface) {
        // Always throws a RuntimeException; the overloads differ only by parameters, and all of
        // them throw.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Create a Uri from the given serviceType, serviceInterface and resourceName identifying a VIWI service interface and
     * its resource.
     *
     * @param serviceType serviceType of VIWI service
     * @param serviceInterface service interface of VIWI service
     * @param resourceName (relative) name of resource
     * @return uri to the path of the VIWI service.
     */
    @NonNull
    public static Uri toUri(@NonNull final String serviceType, @NonNull final String serviceInterface, @NonNull final String resourceName) {
        // Always throws a RuntimeException for any serviceType, serviceInterface and resourceName.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Create a Uri from the given serviceType, serviceInterface and elementId identifying a VIWI service interface and
     * its resource element.
     *
     * @param serviceType serviceType of VIWI service
     * @param serviceInterface service interface of VIWI service
     * @param elementId id of the resource of the VIWI service
     * @return uri to the path of the VIWI service.
     */
    @NonNull
    public static Uri toUri(@NonNull final String serviceType, @NonNull final String serviceInterface, @Nullable final UUID elementId) {
        // elementId is nullable here, unlike the four-argument overload, but the call always
        // throws regardless.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Create a Uri from the given parameters identifying a VIWI service interface, its resource and the element of the resource.
     *
     * @param serviceType serviceType of VIWI service
     * @param serviceInterface service interface of VIWI service
     * @param resourceName (relative) name of resource
     * @param elementId id of resource element
     * @return uri to the path of the VIWI service.
     */
    @NonNull
    public static Uri toUri(@NonNull final String serviceType, @NonNull final String serviceInterface, @NonNull final String resourceName, @NonNull final UUID elementId) {
        // Always throws a RuntimeException; all four arguments are declared non-null.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Create a Uri from the given parameters identifying a VIWI service interface, its resource and the element of the resource.
     *
     * @param serviceType serviceType of VIWI service
     * @param serviceInterface service interface of VIWI service (nullable)
     * @param resourceName (relative) name of resource
     * @param elementId id of resource element (nullable)
     * @return uri to the path of the VIWI service.
     */
    @NonNull
    static Uri _toUri(@NonNull final String serviceType, @Nullable final String serviceInterface, @NonNull final String resourceName, @Nullable final UUID elementId) {
        // This package-private variant accepts a null serviceInterface and a null elementId, but
        // it always throws.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Convert given {@link URI} to {@link Uri}
     *
     * @param uri uri to convert
     *
     * @return uri
     */
    @NonNull
    public static Uri toUri(@NonNull final URI uri) {
        return Uri.parse(uri.toString());
    }

    /**
     * Convert given {@link Uri} to {@link URI}
     *
     * @param uri uri to convert
     *
     * @return uri
     */
    @NonNull
    public static URI toUri(@NonNull final Uri uri) {
        return URI.create(uri.toString());
    }

    /**
     * Create {@link ViwiLocator} from an VIWI uri: the first name of an absolute path is the
     * service, a last name that is a UUID is the element, and the names between are the resource.
     *
     * @param uri to create a {@link ViwiLocator} from
     *
     * @return the {@link ViwiLocator}
     */
    @NonNull
    public static ViwiLocator toViwiLocator(@NonNull final Uri uri) {
        final String path = uri.getPath() == null ? "" : uri.getPath();
        final List<String> names = new ArrayList<>(uri.getPathSegments());
        final Optional<String> service = path.startsWith("/") && !names.isEmpty() ? Optional.of(names.remove(0)) : Optional.empty();
        Optional<UUID> element = Optional.empty();
        if (!names.isEmpty()) {
            try {
                element = Optional.of(UUID.fromString(names.get(names.size() - 1)));
                names.remove(names.size() - 1);
            } catch (IllegalArgumentException e) {
                // the last name is part of the resource
            }
        }
        return new ViwiLocator(service, String.join("/", names), element);
    }

    /**
     * Create Uri from {@link ViwiLocator}.
     *
     * @param vid ViwiLocator to create Uri from
     * @return uri
     */
    @NonNull
    public static Uri toUri(final ViwiLocator vid) {
        // vid carries no null annotation, and the call throws before any argument is used.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Returns a ViwiLocator instance for given data.
     *
     * @param serviceType service type
     * @param resourceName (relative) name of resource
     * @return ViwiLocator instance.
     */
    @NonNull
    public static ViwiLocator toViwiLocator(@NonNull final String serviceType, @NonNull final String resourceName) {
        // Always throws a RuntimeException; no ViwiLocator is returned.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Returns a ViwiLocator instance for given data.
     *
     * @param serviceType service type
     * @param serviceInterface service interface type
     * @param resourceName (relative) name of resource
     * @return ViwiLocator instance.
     */
    @NonNull
    public static ViwiLocator toViwiLocator(@NonNull final String serviceType, @NonNull final String serviceInterface, @NonNull final String resourceName) {
        // Always throws a RuntimeException for any three non-null strings.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Returns a ViwiLocator instance for given data.
     *
     * @param serviceType service type
     * @param serviceInterface service interface type
     * @param elementId id
     * @return ViwiLocator instance.
     */
    @NonNull
    public static ViwiLocator toViwiLocator(
            @NonNull final String serviceType,
            @NonNull final String serviceInterface,
            @Nullable final UUID elementId) {
        // elementId may be null by annotation, yet the call always throws.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Overload taking all four parts, with elementId non-null; like the others, it always throws.
     */
    @NonNull
    public static ViwiLocator toViwiLocator(@NonNull final String serviceType,
                                       @NonNull final String serviceInterface,
                                       @NonNull final String resourceName,
                                       @NonNull final UUID elementId) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Create {@link ViwiLocator} from parameters serviceType, serviceInterface, resourceName and optional elementId.
     *
     * @param serviceType service type
     * @param serviceInterface service interface (nullable)
     * @param resourceName (relative) name of resource
     * @param elementId id of resource element (nullable)
     */
    @NonNull
    static ViwiLocator toViwiLocatorImpl(@NonNull final String serviceType, @Nullable final String serviceInterface, @NonNull final String resourceName, @Nullable final UUID elementId) {
        // The package-private form with nullable serviceInterface and elementId always throws.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Gets the optional value of T.
     *
     * @param value the value
     * @param <T> Number
     *
     * @return the optional or {@link Optional#empty()}
     */
    @NonNull
    public static <T extends Number> Optional<T> getOptional(@NonNull final T value) {
        // Always throws, so INT_OPTIONAL_EMPTY (0xffff_ffff, which is -1 as an int) is never
        // mapped to Optional.empty() here.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }
}
