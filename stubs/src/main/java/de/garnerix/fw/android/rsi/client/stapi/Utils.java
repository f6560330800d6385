package de.garnerix.fw.android.rsi.client.stapi;

import android.os.Bundle;

import de.garnerix.fw.android.rsi.commons.model.ListPage;
import de.garnerix.fw.util.commons.annotation.NonNull;

/**
 * Utility methods to transform objects received through this library.
 */
public final class Utils {

    /**
     * <strong>Do not instantiate!</strong>
     */
    private Utils() {
        // Always throws, which blocks instantiation of this helper.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Check if the provided {@link Bundle} is a serialized representation of a {@link ServiceUpdate}
     * and if so, construct the containing instance from the bundle parts.
     *
     * @param bundle to extract a {@link ServiceUpdate} from
     * @return the instance of {@link ServiceUpdate} contained in the bundle
     * @throws IllegalArgumentException thrown if the provided {@link Bundle} contains no {@link ServiceUpdate}
     */
    @NonNull
    public static ServiceUpdate bundleToServiceUpdate(@NonNull final Bundle bundle) throws IllegalArgumentException {
        // Throws IllegalArgumentException when the bundle holds no ServiceUpdate. Callers that are
        // unsure of a bundle's type should catch it.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Check if the provided {@link Bundle} is a serialized representation of a {@link ServiceInfo}
     * and if so, construct the containing instance from the bundle parts.
     *
     * @param bundle to extract a {@link ServiceInfo} from
     * @return the instance of {@link ServiceInfo} contained in the bundle
     * @throws IllegalArgumentException thrown if the provided {@link Bundle} contains no {@link ServiceInfo}
     */
    @NonNull
    public static ServiceInfo bundleToServiceInfo(@NonNull final Bundle bundle) throws IllegalArgumentException {
        // Throws IllegalArgumentException when the bundle is not a ServiceInfo.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Check if the provided {@link Bundle} is a serialized representation of a {@link ListPage}
     * and if so, construct the containing instance from the bundle parts.
     *
     * @param bundle to extract a {@link ListPage} from
     * @return the instance of {@link ListPage} contained in the bundle
     * @throws IllegalArgumentException thrown if the provided {@link Bundle} contains no {@link ListPage}
     */
    @NonNull
    public static ListPage bundleToListPage(@NonNull final Bundle bundle) throws IllegalArgumentException {
        // Throws IllegalArgumentException when the bundle is not a ListPage.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }
}
