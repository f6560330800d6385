/*
 * Wraps a generic FwObject map as an XObject, storing id, uri and name under three fixed keys as
 * string primitives. Static getters and setters work on any FwObject, and the instance accessors
 * call them with this.map. verifyMap checks that all three properties can be read. Removing id or
 * uri is refused, while removing name only resets it to an empty string.
 */
package de.garnerix.fw.rudi.services.viwi.impl;

import de.garnerix.fw.rudi.services.viwi.XObject;
import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.genericdata.FwElement;
import de.garnerix.fw.util.commons.genericdata.FwObject;
import de.garnerix.fw.util.commons.genericdata.FwPrimitive;
import de.garnerix.fw.util.commons.genericdata.ObjectKey;

import java.net.URI;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

public class XObjectImpl extends ViwiObjectImpl implements XObject
{
    /** GenericMap key: object id */
    public static final ObjectKey KEY_ID = new ObjectKey("id");
    /** GenericMap key: object uri */
    public static final ObjectKey KEY_URI = new ObjectKey("uri");
    /** GenericMap key: object name */
    public static final ObjectKey KEY_NAME = new ObjectKey("name");

    public XObjectImpl(FwObject wrappedGenericMap)
    {
        super(wrappedGenericMap);
    }

    /**
     * Only id, name and uri are copied from the source. A null value for any of them throws a
     * NullPointerException from the setters.
     */
    public XObjectImpl(XObject copy)
    {
        setId(copy.getId());
        setName(copy.getName());
        setUri(copy.getUri());
    }

    public XObjectImpl(URI uri)
    {
        // makeXObject takes the id from the URI and gives the object an empty name. The copy
        // constructor then stores those three values. A null uri fails at once, before any
        // parsing.
        this(ViwiUtils.makeXObject(Objects.requireNonNull(uri)));
    }

    /**
     * Converts any XObject into a {@link XObjectImpl}. If the instance
     * is already of that type, it is simply returned.
     * @param other Other XObject
     * @return XObjectImpl
     */
    public static XObjectImpl toImpl(XObject other)
    {
        // An object that is already an XObjectImpl is returned as the same instance, so changes to
        // the result also change the argument.
        if (other instanceof XObjectImpl) return (XObjectImpl) other;
        else return new XObjectImpl(other);
    }

    @Override
    protected void verifyMap() throws IllegalStateException
    {
        verifyMap(this.map);
    }

    public static void verifyMap(FwObject m)
    {
        // A missing key is expected to show up as a NullPointerException from the get/asPrimitive
        // chain. Only that exception is turned into an IllegalStateException listing the keys
        // present. A malformed id or uri string still throws IllegalArgumentException.
        try
        {
            getName(m);
            getId(m);
            getUri(m);
        }
        catch (NullPointerException e)
        {
            throw new IllegalStateException("Missing XObject property (id, uri or name). Given properties: " + m.keySet().stream().map(k -> k.key).collect(Collectors.toList()));
        }
    }

    public void update(XObjectImpl obj)
    {
        // Every entry of obj is added to this map, replacing values under the same key. Keys found
        // only in this object are kept.
        for (Map.Entry<ObjectKey, FwElement> e : obj.getGeneric().entrySet())
        {
            map.add(e.getKey(), e.getValue());
        }

        // The check runs after all entries are merged, so a failure leaves the map already
        // changed.
        verifyMap();
    }

    @Override
    public void remove(Collection<String> keys)
    {
        for (String k : keys) remove(k);
    }

    @Override
    public void remove(ObjectKey key) throws IllegalArgumentException
    {
        // id and uri are required for the object to stay valid. name is reset to an empty string
        // instead of removed, so verifyMap still passes.
        if (key.equals(KEY_ID) || key.equals(KEY_URI)) throw new IllegalArgumentException("Not allowed to remove property " + key.key);
        else if (key.equals(KEY_NAME)) setName("");
        else super.remove(key);
    }

    public static String getName(FwObject xobject)
    {
        return xobject.get(KEY_NAME)
                      .asPrimitive()
                      .asString();
    }

    public static void setName(FwObject xobject, String name)
    {
        xobject.add(KEY_NAME, new FwPrimitive(Objects.requireNonNull(name)));
    }

    public static UUID getId(FwObject xobject)
    {
        // The id is stored as text and parsed on each read. For example, a stored "not-a-uuid"
        // makes this throw IllegalArgumentException.
        return UUID.fromString(xobject.get(KEY_ID)
                                      .asPrimitive()
                                      .asString());
    }

    public static void setId(FwObject xobject, UUID id)
    {
        xobject.add(KEY_ID, new FwPrimitive(Objects.requireNonNull(id).toString()));
    }

    public static URI getUri(FwObject xobject)
    {
        return URI.create(xobject.get(KEY_URI)
                                 .asPrimitive()
                                 .asString());
    }

    public static void setUri(FwObject xobject, URI uri)
    {
        xobject.add(KEY_URI, new FwPrimitive(Objects.requireNonNull(uri).toString()));
    }

    @Override
    @NonNull
    public String getName()
    {
        return getName(this.map);
    }

    public void setName(String name)
    {
        setName(this.map, name);
    }

    @Override
    @NonNull
    public UUID getId()
    {
        return getId(this.map);
    }

    public void setId(UUID id)
    {
        setId(this.map, id);
    }

    @Override
    @NonNull
    public URI getUri()
    {
        return getUri(this.map);
    }

    public void setUri(URI uri)
    {
        setUri(this.map, uri);
    }

    @Override
    public boolean equals(Object other)
    {
        // Any XObject implementation can be equal to this one; the comparison is left to
        // XObject.equal.
        if (!(other instanceof XObject)) return false;
        return XObject.equal(this, (XObject) other);
    }

    @Override
    public int hashCode()
    {
        // The hash is read from the current map, so it changes whenever name, uri or id is
        // changed. It also throws if any of those keys is missing.
        return Objects.hash(this.getName(), this.getUri(), this.getId());
    }
}
