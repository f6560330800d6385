package de.garnerix.fw.rudi.services.viwi;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

import java.net.URI;
import java.util.Comparator;
import java.util.UUID;

/**
 * Adds a natural ordering through Comparable on top of the ViwiObject marker.
 */
public interface XObject extends Comparable<XObject>, ViwiObject {
    /**
     * Null here, so sorting or map code that uses this comparator gets no ordering and fails.
     */
    public static final Comparator<XObject> COMPARATOR = null;
    
    @NonNull public String getName();
    
    @NonNull public UUID getId();
    
    @NonNull public URI getUri();
    
    /**
     * Factory; every parameter is NonNull, yet the call always throws in this library.
     */
    @NonNull public static XObject of(
        @NonNull final UUID id,
        @NonNull final URI uri,
        @NonNull final String name) {
	       throw new RuntimeException("Stub lib does not contain implementation!");
    }
    
    @Override
    public default int compareTo(@NonNull final XObject other) {
        throw new RuntimeException("Stub lib does not contain implementation!");
    }
    
    /**
     * Unlike compareTo, accepts a null argument.
     */
    public default boolean nonExpandedEquals(@Nullable XObject other) {
	       throw new RuntimeException("Stub lib does not contain implementation!");
    }
    
    public static boolean equal(@NonNull XObject one, @NonNull XObject other) {
	       throw new RuntimeException("Stub lib does not contain implementation!");
    }
    
}
