package de.garnerix.fw.util.genericser;

import de.garnerix.fw.util.commons.genericdata.FwElement;
import de.garnerix.fw.util.structser.stapi.SerializerException;

/**
 * Converts values of type T to and from the generic FwElement tree, as opposed to streaming them.
 * Every method may fail with SerializerException.
 */
public interface IGenericDataSerializer<T> {
/**
 * The delegator is passed in so nested values can be handed back for serialization by their own
 * types.
 */
public FwElement serialize(ITypeSerializeDelegator delegator, T object, TypeToken<T> type) throws SerializerException;
public T deserialize(FwElement element, ITypeSerializeDelegator delegator, TypeToken<T> type) throws SerializerException;
}
