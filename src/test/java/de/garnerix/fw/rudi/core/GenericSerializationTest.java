/*
 * Checks a round trip through GenericSerializer and GenericDeserializer. The writer's getResult is
 * handed to a reader, which must walk the data with matching begin and end calls and can peek at
 * each value's type code first. It also checks that calls made in the wrong order or for the wrong
 * type throw SerializerException, that TypeToken equality follows the type argument, and what
 * names SerializerType.typeToString gives.
 */
package de.garnerix.fw.rudi.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import de.garnerix.fw.util.genericser.TypeToken;
import de.garnerix.fw.util.structser.stapi.EnumData;
import de.garnerix.fw.util.structser.stapi.FieldData;
import de.garnerix.fw.util.structser.stapi.SerializerException;
import de.garnerix.fw.util.structser.stapi.SerializerType;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class GenericSerializationTest {

	@Test
	public void valuesAreReadBackWithTheirTypeCodes() throws SerializerException {
		final GenericSerializer out = new GenericSerializer();
		out.beginSerialize();
		// The writer declares five entries and then writes them directly, while the reader below
		// must wrap each entry in beginEntry and endEntry.
		out.beginArray(5);
		out.putUInt8((byte) 200);
		out.putEnum(new EnumData("ON", 1, 8));
		// A null string is stored as a null value, so the reader peeks TYPE_NULL rather than a
		// string type, yet getString still accepts it and returns null.
		out.putString(null);
		out.putUInt16Array(new short[] { 1 });
		out.putNullArray(2);
		out.endArray();
		out.endSerialize();

		final GenericDeserializer in = new GenericDeserializer(out.getResult());
		assertEquals(SerializerType.TYPE_ARRAY, in.peekNextType());
		assertEquals(5, in.beginArray());
		in.beginEntry();
		assertEquals(SerializerType.TYPE_UINT8, in.peekNextType());
		// getUInt8 returns a signed byte, so 200 comes back as -56, and masking with 0xFF restores
		// 200.
		assertEquals(200, in.getUInt8() & 0xFF);
		in.endEntry();
		in.beginEntry();
		// The reader passes the same third argument that was given to EnumData when writing.
		assertEquals("ON", in.getEnum(8).key);
		in.endEntry();
		in.beginEntry();
		assertEquals(SerializerType.TYPE_NULL, in.peekNextType());
		assertNull(in.getString());
		in.endEntry();
		in.beginEntry();
		assertEquals(SerializerType.TYPE_UINT16_ARRAY, in.peekNextType());
		assertArrayEquals(new short[] { 1 }, in.getUInt16Array());
		in.endEntry();
		in.beginEntry();
		assertEquals(2, in.getNullArray());
		in.endEntry();
		in.endArray();
		// Once the outer array is closed nothing is left to read, so peeking reports TYPE_UNKNOWN.
		assertEquals(SerializerType.TYPE_UNKNOWN, in.peekNextType());
	}

	@Test
	public void callsOutOfOrderOrOfTheWrongKindAreRefused() throws SerializerException {
		final GenericSerializer out = new GenericSerializer();
		// Closing a struct that was never opened and opening a field outside a struct are both
		// refused.
		assertThrows(SerializerException.class, out::endStruct);
		assertThrows(SerializerException.class, () -> out.beginField(new FieldData("a")));
		out.beginStruct(1);
		// Inside a struct every value must sit in a field, so a bare put throws until beginField
		// is called.
		assertThrows(SerializerException.class, () -> out.putInt32(1));
		out.beginField(new FieldData("a"));
		out.putInt32(1);
		out.endField();
		out.endStruct();

		final GenericDeserializer in = new GenericDeserializer(out.getResult());
		// The data starts with a struct, so beginArray fails. A second reader over the same result
		// starts again from the front.
		assertThrows(SerializerException.class, in::beginArray);
		final GenericDeserializer struct = new GenericDeserializer(out.getResult());
		assertEquals(1, struct.beginStruct());
		assertThrows(SerializerException.class, struct::beginEntry);
		assertEquals("a", struct.beginField().key);
		// The field holds an int32, so getString is refused. In this sequence the following
		// getInt32 and a second beginField are refused as well.
		assertThrows(SerializerException.class, struct::getString);
		assertThrows(SerializerException.class, struct::getInt32);
		assertThrows(SerializerException.class, struct::beginField);
	}

	@Test
	public void typeTokensAndTypeNames() {
		// Two separate anonymous subclasses with the same type argument compare equal and hash
		// alike, and rawType is the erased class.
		assertEquals(new TypeToken<List<String>>() {}, new TypeToken<List<String>>() {});
		assertEquals(List.class, new TypeToken<List<String>>() {}.rawType);
		assertEquals(new TypeToken<Map<String, Integer>>() {}.hashCode(), new TypeToken<Map<String, Integer>>() {}.hashCode());
		assertNotEquals(new TypeToken<List<String>>() {}, new TypeToken<List<Integer>>() {});
		assertEquals("int32", SerializerType.typeToString(SerializerType.TYPE_INT32));
		assertEquals("string[]", SerializerType.typeToString(SerializerType.TYPE_STRING_ARRAY));
		assertEquals("struct", SerializerType.typeToString(SerializerType.TYPE_STRUCT));
		// A code with no known name prints as unknown followed by the number in parentheses.
		assertEquals("unknown(99)", SerializerType.typeToString(99));
	}
}
