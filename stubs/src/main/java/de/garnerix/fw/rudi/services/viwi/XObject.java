package de.garnerix.fw.rudi.services.viwi;

import de.garnerix.fw.rudi.services.viwi.impl.XObjectImpl;
import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;
import de.garnerix.fw.util.commons.genericdata.FwObject;

import java.net.URI;
import java.util.Comparator;
import java.util.UUID;

/**
 * Adds an id, a uri, a name and a natural ordering through Comparable on top of ViwiObject.
 */
public interface XObject extends Comparable<XObject>, ViwiObject {
    /**
     * The natural ordering: by name, then by id.
     */
    public static final Comparator<XObject> COMPARATOR = Comparator.comparing(XObject::getName)
            .thenComparing(XObject::getId);
    
    @NonNull public String getName();
    
    @NonNull public UUID getId();
    
    @NonNull public URI getUri();
    
    /**
     * Factory; every parameter is NonNull. The object holds just these three properties.
     */
    @NonNull public static XObject of(
        @NonNull final UUID id,
        @NonNull final URI uri,
        @NonNull final String name) {
        final FwObject map = new FwObject(3);
        XObjectImpl.setId(map, id);
        XObjectImpl.setUri(map, uri);
        XObjectImpl.setName(map, name);
        return new XObjectImpl(map);
    }
    
    @Override
    public default int compareTo(@NonNull final XObject other) {
        return COMPARATOR.compare(this, other);
    }
    
    /**
     * Unlike compareTo, accepts a null argument, which is never equal. How far the references of
     * an object are expanded is not part of the comparison.
     */
    public default boolean nonExpandedEquals(@Nullable XObject other) {
        return other != null && equal(this, other);
    }
    
    /**
     * Equal objects have the same id, uri and name, and, where both hold their properties as
     * generic data, the same properties.
     */
    public static boolean equal(@NonNull XObject one, @NonNull XObject other) {
        if (!one.getId().equals(other.getId()) || !one.getUri().equals(other.getUri())
                || !one.getName().equals(other.getName())) {
            return false;
        }
        return !(one instanceof IViwiSerializable && other instanceof IViwiSerializable)
                || ((IViwiSerializable) one).getGeneric().equals(((IViwiSerializable) other).getGeneric());
    }
    
}
