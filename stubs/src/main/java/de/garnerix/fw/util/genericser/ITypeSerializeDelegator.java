package de.garnerix.fw.util.genericser;

import de.garnerix.fw.util.commons.genericdata.FwElement;
import de.garnerix.fw.util.structser.stapi.IPullDeserializer;
import de.garnerix.fw.util.structser.stapi.IStructureSerializer;
import de.garnerix.fw.util.structser.stapi.SerializerException;

import java.lang.reflect.Type;

/**
 * Routes a value to the serializer registered for its type. Offers a stream form and an FwElement
 * form for each direction.
 */
public interface ITypeSerializeDelegator {

/**
 * With no type given, only the runtime class of obj is available, so generic parameters cannot be
 * recovered.
 */
public <T> void serialize(IStructureSerializer serializer, Object obj) throws SerializerException;
/**
 * Use this or the TypeToken overload when the declared type carries generic parameters that the
 * runtime class has lost.
 */
public <T> void serialize(IStructureSerializer serializer, Object obj, Type type) throws SerializerException;
public <T> void serialize(IStructureSerializer serializer, Object obj, TypeToken<T> type) throws SerializerException;

/**
 * The pull side has no object to inspect, so the target type must always be given.
 */
public <T> T deserialize(IPullDeserializer deserializer, Type type) throws SerializerException;
public <T> T deserialize(IPullDeserializer deserializer, TypeToken<T> type) throws SerializerException;

/**
 * Same selection rules as the stream overloads, but the result is an FwElement tree.
 */
public <T> FwElement serialize(Object obj) throws SerializerException;
public <T> FwElement serialize(Object obj, Type type) throws SerializerException;
public <T> FwElement serialize(Object obj, TypeToken<T> type) throws SerializerException;

public <T> T deserialize(FwElement obj, Type type) throws SerializerException;
public <T> T deserialize(FwElement obj, TypeToken<T> type) throws SerializerException;

}
