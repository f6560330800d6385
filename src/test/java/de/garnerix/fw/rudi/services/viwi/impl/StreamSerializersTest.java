/*
 * Checks the stream serializers for ViWi params, list pages, request hints and offsets by writing
 * each value with GenericSerializer and reading it back with GenericDeserializer. The serializers
 * hand nested values to an ITypeSerializeDelegator. Registry plays that part for the tokens they
 * pass, dispatching on TypeToken equality, and it supports only the stream overloads. A hand-built
 * stream checks that unknown fields are skipped and that an offset stored as a boolean is refused.
 */
package de.garnerix.fw.rudi.services.viwi.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import de.garnerix.fw.rudi.core.GenericDeserializer;
import de.garnerix.fw.rudi.core.GenericSerializer;
import de.garnerix.fw.rudi.services.viwi.ImmutableListPage;
import de.garnerix.fw.rudi.services.viwi.ImmutableOffset;
import de.garnerix.fw.rudi.services.viwi.ImmutableRequestHint;
import de.garnerix.fw.rudi.services.viwi.ImmutableViwiParams;
import de.garnerix.fw.rudi.services.viwi.ListPage;
import de.garnerix.fw.rudi.services.viwi.Offset;
import de.garnerix.fw.rudi.services.viwi.RequestHint;
import de.garnerix.fw.rudi.services.viwi.ViwiParams;
import de.garnerix.fw.util.commons.genericdata.FwElement;
import de.garnerix.fw.util.commons.genericdata.FwObject;
import de.garnerix.fw.util.commons.genericdata.FwPrimitive;
import de.garnerix.fw.util.commons.genericdata.ObjectKey;
import de.garnerix.fw.util.genericser.IStreamSerializer;
import de.garnerix.fw.util.genericser.ITypeSerializeDelegator;
import de.garnerix.fw.util.genericser.TypeToken;
import de.garnerix.fw.util.structser.stapi.FieldData;
import de.garnerix.fw.util.structser.stapi.IPullDeserializer;
import de.garnerix.fw.util.structser.stapi.IPullStructIterator;
import de.garnerix.fw.util.structser.stapi.IStructureSerializer;
import de.garnerix.fw.util.structser.stapi.SerializerException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;

public class StreamSerializersTest {

	/**
	 * Anonymous subclasses capture the full generic type; Registry compares incoming tokens to
	 * these with equals, so the serializers must pass tokens equal to them.
	 */
	private static final TypeToken<RequestHint> HINT = new TypeToken<RequestHint>() {};
	private static final TypeToken<Offset> OFFSET = new TypeToken<Offset>() {};
	private static final TypeToken<UUID> ID = new TypeToken<UUID>() {};
	private static final TypeToken<List<String>> STRINGS = new TypeToken<List<String>>() {};
	private static final TypeToken<FwObject> OBJECT = new TypeToken<FwObject>() {};

	/** Plays the serializer registry for the types that the ViWi serializers hand on. */
	private static final class Registry implements ITypeSerializeDelegator {
		/**
		 * Writes a hint or an offset through its own serializer, a UUID as its string, and a
		 * string list as an array. Any other token is taken to be an FwObject of primitive values,
		 * written as a struct of string fields. The raw TypeToken cast lets the generic token go
		 * where a RequestHint or Offset token is expected.
		 */
		@SuppressWarnings({ "unchecked", "rawtypes" })
		@Override
		public <T> void serialize(IStructureSerializer s, Object obj, TypeToken<T> type) throws SerializerException {
			if (type.equals(HINT)) {
				new RequestHintSerializer().serialize(s, this, (RequestHint) obj, (TypeToken) type);
			} else if (type.equals(OFFSET)) {
				new OffsetSerializer().serialize(s, this, (Offset) obj, (TypeToken) type);
			} else if (type.equals(ID)) {
				s.putString(obj.toString());
			} else if (type.equals(STRINGS)) {
				final List<String> list = (List<String>) obj;
				// The array is written with its size up front, and each string sits between
				// beginEntry and endEntry, as deserialize expects when it reads it back.
				s.beginArray(list.size());
				for (String value : list) {
					s.beginEntry();
					s.putString(value);
					s.endEntry();
				}
				s.endArray();
			} else {
				// Each value goes through asPrimitive().asString(), so the round trips here use
				// only string values in search objects.
				s.beginStruct(((FwObject) obj).size());
				for (Map.Entry<ObjectKey, FwElement> e : ((FwObject) obj).entrySet()) {
					s.beginField(new FieldData(e.getKey().key));
					s.putString(e.getValue().asPrimitive().asString());
					s.endField();
				}
				s.endStruct();
			}
		}

		/**
		 * Mirrors serialize: the same token checks choose the reader, and the fallthrough reads a
		 * struct field by field into an FwObject of string primitives.
		 */
		@SuppressWarnings({ "unchecked", "rawtypes" })
		@Override
		public <T> T deserialize(IPullDeserializer d, TypeToken<T> type) throws SerializerException {
			if (type.equals(HINT)) {
				return (T) new RequestHintSerializer().deserialize(d, this, (TypeToken) type);
			} else if (type.equals(OFFSET)) {
				return (T) new OffsetSerializer().deserialize(d, this, (TypeToken) type);
			} else if (type.equals(ID)) {
				return (T) UUID.fromString(d.getString());
			} else if (type.equals(STRINGS)) {
				final List<String> list = new ArrayList<>();
				// beginArray returns the entry count that serialize wrote, which bounds the loop.
				final int size = d.beginArray();
				for (int i = 0; i < size; i++) {
					d.beginEntry();
					list.add(d.getString());
					d.endEntry();
				}
				d.endArray();
				return (T) list;
			}
			final FwObject object = new FwObject();
			// The iterator yields each field key in turn; the value is read from the same
			// deserializer before the next field is requested.
			final IPullStructIterator it = IPullStructIterator.createPullStructIterator(d);
			while (it.hasNextField()) {
				object.add(it.getNextField().key, new FwPrimitive(d.getString()));
			}
			return (T) object;
		}

		/**
		 * Every other overload throws, so a round trip that reached one would fail with
		 * UnsupportedOperationException.
		 */
		@Override
		public <T> void serialize(IStructureSerializer s, Object obj) {
			throw new UnsupportedOperationException();
		}

		@Override
		public <T> void serialize(IStructureSerializer s, Object obj, Type type) {
			throw new UnsupportedOperationException();
		}

		@Override
		public <T> T deserialize(IPullDeserializer d, Type type) {
			throw new UnsupportedOperationException();
		}

		@Override
		public <T> FwElement serialize(Object obj) {
			throw new UnsupportedOperationException();
		}

		@Override
		public <T> FwElement serialize(Object obj, Type type) {
			throw new UnsupportedOperationException();
		}

		@Override
		public <T> FwElement serialize(Object obj, TypeToken<T> type) {
			throw new UnsupportedOperationException();
		}

		@Override
		public <T> T deserialize(FwElement obj, Type type) {
			throw new UnsupportedOperationException();
		}

		@Override
		public <T> T deserialize(FwElement obj, TypeToken<T> type) {
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * Registry holds no state, so one shared instance serves every test.
	 */
	private static final Registry REGISTRY = new Registry();

	/**
	 * Writes the value into a fresh GenericSerializer, then reads its result back with the same
	 * serializer, registry and token; equality with the input shows nothing was lost.
	 */
	private static <T> T roundTrip(IStreamSerializer<T> serializer, T value, TypeToken<T> type) throws SerializerException {
		final GenericSerializer out = new GenericSerializer();
		serializer.serialize(out, REGISTRY, value, type);
		return serializer.deserialize(new GenericDeserializer(out.getResult()), REGISTRY, type);
	}

	@Test
	public void viwiParamsRoundTrip() throws SerializerException {
		// Random ids are enough here because only equality after the trip is checked; the params
		// with all defaults must read back equal as well.
		final ViwiParams params = ImmutableViwiParams.builder().fields(List.of("name", "year"))
				.search(new FwObject().add("genre", new FwPrimitive("rock"))).sortBy("-year")
				.offset(ImmutableOffset.copyOf(UUID.randomUUID())).limit(5).expansionLevel(1)
				.expansionFields(List.of("artist")).autosubscribe(true).updatelimit(100).build();

		assertEquals(params, roundTrip(new ViwiParamsSerializer(), params, new TypeToken<ViwiParams>() {}));
		final ViwiParams empty = ImmutableViwiParams.builder().build();
		assertEquals(empty, roundTrip(new ViwiParamsSerializer(), empty, new TypeToken<ViwiParams>() {}));
	}

	@Test
	public void listPageRequestHintAndOffsetRoundTrip() throws SerializerException {
		final ListPage page = ImmutableListPage.builder(9, 3).previous(ImmutableRequestHint.builder(0, 3).build())
				.next(ImmutableRequestHint.builder(6, 3).build()).offset(3).offsetId(UUID.randomUUID()).build();

		assertEquals(page, roundTrip(new ListPageSerializer(), page, new TypeToken<ListPage>() {}));
		assertEquals(ImmutableRequestHint.builder(4, 2).build(),
				roundTrip(new RequestHintSerializer(), ImmutableRequestHint.builder(4, 2).build(), HINT));
		assertEquals(ImmutableOffset.copyOf(7), roundTrip(new OffsetSerializer(), ImmutableOffset.copyOf(7), OFFSET));
	}

	@Test
	public void unknownFieldsAreSkippedAndOffsetsOfAnotherTypeRefused() throws SerializerException {
		final GenericSerializer out = new GenericSerializer();
		// Builds by hand a struct of unknown size (-1): a field extra holding an array whose entry
		// is an int array, then limit 4. The reader must skip extra as a whole and still find
		// limit.
		out.beginStruct(-1);
		out.beginField(new FieldData("extra"));
		out.beginArray(1);
		out.beginEntry();
		out.putInt32Array(new int[] { 1 });
		out.endEntry();
		out.endArray();
		out.endField();
		out.beginField(new FieldData("limit"));
		out.putInt64(4L);
		out.endField();
		out.endStruct();
		// Only limit was present, so the hint reads back as builder(0, 4), the other argument
		// taking 0.
		assertEquals(ImmutableRequestHint.builder(0, 4).build(),
				new RequestHintSerializer().deserialize(new GenericDeserializer(out.getResult()), REGISTRY, HINT));

		final GenericSerializer flag = new GenericSerializer();
		// An offset must be stored as a count or an id; a bare boolean is refused, and the message
		// is expected to end with the type found, which is passed as the assertion message so a
		// failure shows it.
		flag.putBoolean(true);
		final SerializerException e = assertThrows(SerializerException.class,
				() -> new OffsetSerializer().deserialize(new GenericDeserializer(flag.getResult()), REGISTRY, OFFSET));
		assertTrue(e.getMessage(), e.getMessage().endsWith("boolean"));
	}
}
