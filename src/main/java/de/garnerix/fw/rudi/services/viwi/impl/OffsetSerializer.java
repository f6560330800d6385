/*
 * Writes an Offset as a bare value rather than a struct, and reads it back by peeking at the type
 * of the next value. An Integer-type offset becomes an int32 count, and a UUID-type offset is
 * handed to the delegate as a UUID. On reading, an integer-typed value yields a count, while a
 * string-typed value is decoded as a UUID through the delegate.
 */
package de.garnerix.fw.rudi.services.viwi.impl;

import de.garnerix.fw.rudi.services.viwi.ImmutableOffset;
import de.garnerix.fw.rudi.services.viwi.Offset;
import de.garnerix.fw.util.genericser.IStreamSerializer;
import de.garnerix.fw.util.genericser.ITypeSerializeDelegator;
import de.garnerix.fw.util.genericser.TypeToken;
import de.garnerix.fw.util.structser.stapi.IPullDeserializer;
import de.garnerix.fw.util.structser.stapi.IStructureSerializer;
import de.garnerix.fw.util.structser.stapi.SerializerException;
import de.garnerix.fw.util.structser.stapi.SerializerType;

import java.util.UUID;

public class OffsetSerializer implements IStreamSerializer<Offset>{
	
	@Override
	public void serialize(IStructureSerializer s, ITypeSerializeDelegator delegate, Offset value, TypeToken<Offset> type) throws SerializerException {
		// The offset's type decides which optional must hold the value, and a SerializerException
		// is thrown if that optional is empty. A type that is neither Integer nor UUID writes
		// nothing.
		if (value.getType().equals(Offset.Type.Integer))
			s.putInt32(value.getCount().orElseThrow(() -> new SerializerException("Property 'count' is not present")));
		else if (value.getType().equals(Offset.Type.UUID))
			delegate.serialize(s, value.getId().orElseThrow(() -> new SerializerException("Property 'id' is not present")), new TypeToken<UUID>(){});
	}

	@Override
	public Offset deserialize(IPullDeserializer s, ITypeSerializeDelegator delegate, TypeToken<Offset> type) throws SerializerException {
		// Peeking leaves the value in the stream so the chosen branch can still read it.
		// TYPE_INT32 and TYPE_INT64 are both read with getInt32.
		final int nextType = s.peekNextType();
		switch (nextType){
		case SerializerType.TYPE_INT32:
		case SerializerType.TYPE_INT64:
			return ImmutableOffset.copyOf(s.getInt32());
		case SerializerType.TYPE_STRING:
			return ImmutableOffset.copyOf(delegate.deserialize(s, new TypeToken<UUID>(){}));
		default:
			throw new SerializerException("Cant deserialize Offset object: Illegal serializer type: " + SerializerType.typeToString(nextType));
		}
	}


}
