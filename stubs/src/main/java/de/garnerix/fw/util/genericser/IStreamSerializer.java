package de.garnerix.fw.util.genericser;

import de.garnerix.fw.util.structser.stapi.IPullDeserializer;
import de.garnerix.fw.util.structser.stapi.IStructureSerializer;
import de.garnerix.fw.util.structser.stapi.SerializerException;

/**
 * Writes and reads values of type T directly on a structure stream, without building an FwElement
 * tree first.
 */
public interface IStreamSerializer<T> {
/**
 * Writes exactly one value through serializer. Nested members go back through the delegator so
 * each type keeps its own serializer.
 */
public void serialize(IStructureSerializer serializer, ITypeSerializeDelegator delegator, T object, TypeToken<T> type) throws SerializerException;
/**
 * Consumes exactly one value from deserializer, leaving the stream positioned after it for the
 * caller.
 */
public T deserialize(IPullDeserializer deserializer, ITypeSerializeDelegator delegator, TypeToken<T> type) throws SerializerException;
}
