package de.garnerix.fw.util.structser.stapi;

/**
 * Iterates struct fields. It is useful when fields arrive in any order or are unknown. The factory
 * begins the struct the deserializer stands at; hasNextField ends the field before it and, after
 * the last field, the struct.
 */
public interface IPullStructIterator {

	static IPullStructIterator createPullStructIterator(IPullDeserializer pull) throws SerializerException {
		final int fields = pull.beginStruct();
		return new IPullStructIterator() {
			private int read;
			private boolean inField;
			private boolean ended;

			@Override
			public boolean hasNextField() throws SerializerException {
				if (inField) {
					pull.endField();
					inField = false;
				}
				if (read < fields) {
					return true;
				}
				if (!ended) {
					pull.endStruct();
					ended = true;
				}
				return false;
			}

			@Override
			public FieldData getNextField() throws SerializerException {
				read++;
				inField = true;
				return pull.beginField();
			}

			@Override
			public void skipFieldContents() throws SerializerException {
				skipValue(pull);
			}
		};
	}

	boolean hasNextField() throws SerializerException;
	FieldData getNextField() throws SerializerException;
	/**
	 * Consumes the current field's value unread, so an unknown field does not desynchronise the
	 * stream.
	 */
	void skipFieldContents() throws SerializerException;

	/**
	 * Reads the next value of any type and drops it.
	 */
	private static void skipValue(IPullDeserializer pull) throws SerializerException {
		final int type = pull.peekNextType();
		switch (type) {
		case SerializerType.TYPE_STRUCT:
			final int fields = pull.beginStruct();
			for (int i = 0; i < fields; i++) {
				pull.beginField();
				skipValue(pull);
				pull.endField();
			}
			pull.endStruct();
			break;
		case SerializerType.TYPE_ARRAY:
			final int entries = pull.beginArray();
			for (int i = 0; i < entries; i++) {
				pull.beginEntry();
				skipValue(pull);
				pull.endEntry();
			}
			pull.endArray();
			break;
		case SerializerType.TYPE_NULL: pull.getNull(); break;
		case SerializerType.TYPE_BOOLEAN: pull.getBoolean(); break;
		case SerializerType.TYPE_INT8: pull.getInt8(); break;
		case SerializerType.TYPE_UINT8: pull.getUInt8(); break;
		case SerializerType.TYPE_INT16: pull.getInt16(); break;
		case SerializerType.TYPE_UINT16: pull.getUInt16(); break;
		case SerializerType.TYPE_INT32: pull.getInt32(); break;
		case SerializerType.TYPE_UINT32: pull.getUInt32(); break;
		case SerializerType.TYPE_INT64: pull.getInt64(); break;
		case SerializerType.TYPE_UINT64: pull.getUInt64(); break;
		case SerializerType.TYPE_FLOAT: pull.getFloat(); break;
		case SerializerType.TYPE_DOUBLE: pull.getDouble(); break;
		case SerializerType.TYPE_STRING: pull.getString(); break;
		case SerializerType.TYPE_ENUM: pull.getEnum(Integer.SIZE); break;
		case SerializerType.TYPE_NULL_ARRAY: pull.getNullArray(); break;
		case SerializerType.TYPE_BOOLEAN_ARRAY: pull.getBooleanArray(); break;
		case SerializerType.TYPE_INT8_ARRAY: pull.getInt8Array(); break;
		case SerializerType.TYPE_UINT8_ARRAY: pull.getUInt8Array(); break;
		case SerializerType.TYPE_INT16_ARRAY: pull.getInt16Array(); break;
		case SerializerType.TYPE_UINT16_ARRAY: pull.getUInt16Array(); break;
		case SerializerType.TYPE_INT32_ARRAY: pull.getInt32Array(); break;
		case SerializerType.TYPE_UINT32_ARRAY: pull.getUInt32Array(); break;
		case SerializerType.TYPE_INT64_ARRAY: pull.getInt64Array(); break;
		case SerializerType.TYPE_UINT64_ARRAY: pull.getUInt64Array(); break;
		case SerializerType.TYPE_FLOAT_ARRAY: pull.getFloatArray(); break;
		case SerializerType.TYPE_DOUBLE_ARRAY: pull.getDoubleArray(); break;
		case SerializerType.TYPE_STRING_ARRAY: pull.getStringArray(); break;
		case SerializerType.TYPE_ENUM_ARRAY: pull.getEnumArray(Integer.SIZE); break;
		default:
			throw new SerializerException(SerializerException.UNEXPECTED_TOKEN_MSG + ": " + SerializerType.typeToString(type));
		}
	}

}
