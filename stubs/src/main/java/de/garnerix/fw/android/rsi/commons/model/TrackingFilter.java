package de.garnerix.fw.android.rsi.commons.model;

import android.os.Bundle;

import de.garnerix.fw.util.commons.android.stapi.BundleUtil;
import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

/**
 * A {@link TrackingFilter} describes which parts of a state model are to be tracked.
 * <p>
 * It consists of a <code>pathPattern</code> and an optional <code>metaData</code> bundle.
 *
 */
public class TrackingFilter {
    private final String pathPattern;
    private final Bundle metaData;

    /**
     * Constructs a new tracking filter with the given path pattern and meta information.
     *
     * @param pathPattern The path pattern
     * @param metaData The meta data
     */
    public TrackingFilter(@NonNull String pathPattern, @Nullable Bundle metaData) {
        this.pathPattern = pathPattern;
        this.metaData = metaData;
    }

    /**
     * Generates a tracking filter for tracking all instances of a list: the glob pattern of the
     * paths one name below the given path.
     *
     * @param path The path of the list
     * @return a tracking filter
     */
    @NonNull
    public static TrackingFilter allInstancesOf(@NonNull String path) {
        return new TrackingFilter(path + "/*", null);
    }

    /**
     * @return The path pattern
     */
    @NonNull
    public String getPathPattern() {
        return pathPattern;
    }

    /**
     * @return The optional meta information
     */
    @Nullable
    public Bundle getMetaData() {
        return metaData;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TrackingFilter && pathPattern.equals(((TrackingFilter) o).pathPattern)
                && BundleUtil.equals(metaData, ((TrackingFilter) o).metaData);
    }

    @Override
    public int hashCode() {
        return pathPattern.hashCode();
    }

    @Override
    public String toString() {
        return "TrackingFilter{" + pathPattern + ", metaData=" + BundleUtil.toString(metaData) + "}";
    }

}
