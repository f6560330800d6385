package de.garnerix.fw.android.rsi.client.stapi;

import android.net.Uri;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;
import de.garnerix.fw.util.commons.stapi.SemVer;

import java.util.UUID;

/**
 * Immutable info object for a service holding information about paths, versions and types.
 *
 * <strong>Do not create this directly, use {@link Builder}</strong>
 */
public final class ServiceInfo {

    /**
     * Private, so build() is the only way to create an instance.
     */
    private ServiceInfo(Builder builder) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @NonNull
    public String[] getVersions() {
        // Never null. It returns the version strings that were set with Builder.versions.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * @return the id of the service, if any
     */
    @Nullable
    public UUID getId() {
        // Can be null when no id has been set.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * @return see {@link Builder#Builder(Uri)}
     */
    @NonNull
    public Uri getServicePath() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * @return see {@link Builder#type(Type)}
     */
    @Nullable
    public Type getType() {
        // Can be null if type was never set on the builder.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Get the most compatible impl version according to the SemVer 2.0 standard
     * from the service info versions matching against the given <code>versions</code>.
     *
     * @param versions the supported versions of a client
     * @return the version from the argument which is most compatible
     * with the given <code>versions</code> or {@code null} if there is no matching
     */
    @Nullable
    public SemVer getMostCompatible(@NonNull String[] versions) {
        // Returns null when none of the given versions is compatible, so callers must check the
        // result before using it.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Get the most compatible impl version according to the SemVer 2.0 standard
     * from the service info versions matching against the given <code>versions</code>.
     *
     * @param versions the supported versions of a client
     * @return the version from the argument which is most compatible
     * with the given <code>versions</code> or {@code null} if there is no matching
     */
    @Nullable
    public SemVer getMostCompatible(@NonNull SemVer[] versions) {
        // Same result as the String[] overload, for versions that are already parsed.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Overridden together with equals, so instances can serve as map keys.
     */
    @Override
    public int hashCode() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public boolean equals(Object obj) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    @Override
    public String toString() {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Tells whether the info describes a ViWi or an RSI service. It matches resolveViwiService and
     * resolveRsiService.
     */
    public enum Type {
        VIWI, RSI
    }

    /**
     * ServiceInfo builder.
     */
    public static class Builder {

        /**
         * Service Info builder constructor.
         * @param uri of the service
         */
        public Builder(@NonNull final Uri uri) {
            // The uri is required and becomes getServicePath.
            throw new RuntimeException("Stub lib does not contain implementation!");
        }

        /**
         * Set the versions supported by the service.
         * @param versions raw or SemVer versions as {@link String}
         * @return builder to be used for next call or {@link ServiceInfo}
         */
        @NonNull
        public Builder versions(@NonNull String... versions) {
            // Accepts either raw strings or SemVer strings.
            throw new RuntimeException("Stub lib does not contain implementation!");
        }

        /**
         * Set the type of the service.
         * @param type one of the {@link Type} definitions
         * @return builder to be used for next call or {@link ServiceInfo}
         */
        @NonNull
        public Builder type(@NonNull Type type) {
            throw new RuntimeException("Stub lib does not contain implementation!");
        }

        /**
         * @return a new {@link ServiceInfo} instance according to the builder parameters
         */
        @NonNull
        public ServiceInfo build() {
            // Always throws in this build.
            throw new RuntimeException("Stub lib does not contain implementation!");
        }
    }
}
