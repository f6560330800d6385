package de.garnerix.fw.android.rsi.client.stapi;

import android.net.Uri;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;
import de.garnerix.fw.util.commons.stapi.SemVer;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

/**
 * Immutable info object for a service holding information about paths, versions and types.
 *
 * <strong>Do not create this directly, use {@link Builder}</strong>
 */
public final class ServiceInfo {
    private final Uri servicePath;
    private final String[] versions;
    private final Type type;

    /**
     * Private, so build() is the only way to create an instance. The builder sets no id.
     */
    private ServiceInfo(Builder builder) {
        this.servicePath = builder.uri;
        this.versions = builder.versions.clone();
        this.type = builder.type;
    }

    @NonNull
    public String[] getVersions() {
        return versions.clone();
    }

    /**
     * @return the id of the service, if any
     */
    @Nullable
    public UUID getId() {
        return null;
    }

    /**
     * @return see {@link Builder#Builder(Uri)}
     */
    @NonNull
    public Uri getServicePath() {
        return servicePath;
    }

    /**
     * @return see {@link Builder#type(Type)}
     */
    @Nullable
    public Type getType() {
        return type;
    }

    /**
     * Get the most compatible impl version according to the SemVer 2.0 standard
     * from the service info versions matching against the given <code>versions</code>.
     *
     * @param versions the supported versions of a client
     * @return the version from the argument which is most compatible
     * with the given <code>versions</code> or {@code null} if there is no matching; this is the
     * highest version of the service with the major version of a client version and at least its
     * minor and patch, see {@link SemVer#getMostCompatible(SemVer[], SemVer[], boolean)}
     */
    @Nullable
    public SemVer getMostCompatible(@NonNull String[] versions) {
        return getMostCompatible(SemVer.fromStrings(versions));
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
        return SemVer.getMostCompatible(SemVer.fromStrings(this.versions), versions, true);
    }

    /**
     * Overridden together with equals, so instances can serve as map keys; infos are equal with
     * the same service path, versions, type and id.
     */
    @Override
    public int hashCode() {
        return Objects.hash(servicePath, Arrays.hashCode(versions), type);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ServiceInfo)) {
            return false;
        }
        final ServiceInfo other = (ServiceInfo) obj;
        return servicePath.equals(other.servicePath) && Arrays.equals(versions, other.versions) && type == other.type
                && Objects.equals(getId(), other.getId());
    }

    @Override
    public String toString() {
        return "ServiceInfo{" + servicePath + ", versions=" + Arrays.toString(versions) + ", type=" + type + "}";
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
        private final Uri uri;
        private String[] versions = new String[0];
        private Type type;

        /**
         * Service Info builder constructor.
         * @param uri of the service
         */
        public Builder(@NonNull final Uri uri) {
            this.uri = uri;
        }

        /**
         * Set the versions supported by the service.
         * @param versions raw or SemVer versions as {@link String}
         * @return builder to be used for next call or {@link ServiceInfo}
         */
        @NonNull
        public Builder versions(@NonNull String... versions) {
            this.versions = versions.clone();
            return this;
        }

        /**
         * Set the type of the service.
         * @param type one of the {@link Type} definitions
         * @return builder to be used for next call or {@link ServiceInfo}
         */
        @NonNull
        public Builder type(@NonNull Type type) {
            this.type = type;
            return this;
        }

        /**
         * @return a new {@link ServiceInfo} instance according to the builder parameters
         */
        @NonNull
        public ServiceInfo build() {
            return new ServiceInfo(this);
        }
    }
}
