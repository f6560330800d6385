package de.garnerix.fw.util.structser.stapi;

/**
 * Integer type codes as returned by peekNextType. Base scalar types use 0..13.
 */
public class SerializerType {

	public static final int TYPE_UNKNOWN = -1;

	public static final int TYPE_NULL = 0;
	public static final int TYPE_BOOLEAN = 1;
	public static final int TYPE_INT8 = 2;
	public static final int TYPE_UINT8 = 3;
	public static final int TYPE_INT16 = 4;
	public static final int TYPE_UINT16 = 5;
	public static final int TYPE_INT32 = 6;
	public static final int TYPE_UINT32 = 7;
	public static final int TYPE_INT64 = 8;
	public static final int TYPE_UINT64 = 9;
	public static final int TYPE_FLOAT = 10;
	public static final int TYPE_DOUBLE = 11;
	public static final int TYPE_STRING = 12;
	public static final int TYPE_ENUM = 13;
	/**
	 * Equals TYPE_ENUM, the highest base code. It is an upper bound for range checks.
	 */
	public static final int TYPE_LAST_BASE = TYPE_ENUM;

	/**
	 * Bit 8 is outside 0..13, so OR-ing it in never clashes with a base code.
	 */
	public static final int TYPE_FLAG_BASE_ARRAY = 1 << 8; // = 256

	/**
	 * Masking with 255 strips the array flag. For example, TYPE_INT32_ARRAY 262 & 255 = 6 =
	 * TYPE_INT32.
	 */
	public static final int TYPE_MASK_BASE_TYPE = TYPE_FLAG_BASE_ARRAY-1; // = 255

	/**
	 * Each base array code is base | 256, so TYPE_NULL_ARRAY is 256 and TYPE_ENUM_ARRAY is 269.
	 */
	public static final int TYPE_NULL_ARRAY = (TYPE_NULL | TYPE_FLAG_BASE_ARRAY);
	public static final int TYPE_BOOLEAN_ARRAY = (TYPE_BOOLEAN | TYPE_FLAG_BASE_ARRAY);
	public static final int TYPE_INT8_ARRAY = (TYPE_INT8 | TYPE_FLAG_BASE_ARRAY);
	public static final int TYPE_UINT8_ARRAY = (TYPE_UINT8 | TYPE_FLAG_BASE_ARRAY);
	public static final int TYPE_INT16_ARRAY = (TYPE_INT16 | TYPE_FLAG_BASE_ARRAY);
	public static final int TYPE_UINT16_ARRAY = (TYPE_UINT16 | TYPE_FLAG_BASE_ARRAY);
	public static final int TYPE_INT32_ARRAY = (TYPE_INT32 | TYPE_FLAG_BASE_ARRAY);
	public static final int TYPE_UINT32_ARRAY = (TYPE_UINT32 | TYPE_FLAG_BASE_ARRAY);
	public static final int TYPE_INT64_ARRAY = (TYPE_INT64 | TYPE_FLAG_BASE_ARRAY);
	public static final int TYPE_UINT64_ARRAY = (TYPE_UINT64 | TYPE_FLAG_BASE_ARRAY);
	public static final int TYPE_FLOAT_ARRAY = (TYPE_FLOAT | TYPE_FLAG_BASE_ARRAY);
	public static final int TYPE_DOUBLE_ARRAY = (TYPE_DOUBLE | TYPE_FLAG_BASE_ARRAY);
	public static final int TYPE_STRING_ARRAY = (TYPE_STRING | TYPE_FLAG_BASE_ARRAY);
	public static final int TYPE_ENUM_ARRAY = (TYPE_ENUM | TYPE_FLAG_BASE_ARRAY);

	/**
	 * Generic arrays and structs use 32 and 33. These lack bit 8, so they are not base arrays, and
	 * they sit above TYPE_LAST_BASE.
	 */
	public static final int TYPE_ARRAY = 32;
	public static final int TYPE_STRUCT = 33;

	public SerializerType() { throw new RuntimeException("Stub lib does not contain implementation!"); }

	private static final String[] BASE_NAMES = { "null", "boolean", "int8", "uint8", "int16", "uint16", "int32", "uint32",
			"int64", "uint64", "float", "double", "string", "enum" };

	/**
	 * The name of a type code, such as "int32" for TYPE_INT32 and "int32[]" for TYPE_INT32_ARRAY;
	 * isArrayType throws RuntimeException at runtime.
	 */
	public static final String typeToString(int serializerType) {
		final int base = serializerType & TYPE_MASK_BASE_TYPE;
		if (base <= TYPE_LAST_BASE && (serializerType & ~(TYPE_FLAG_BASE_ARRAY | TYPE_MASK_BASE_TYPE)) == 0) {
			return BASE_NAMES[base] + ((serializerType & TYPE_FLAG_BASE_ARRAY) != 0 ? "[]" : "");
		}
		return serializerType == TYPE_ARRAY ? "array" : serializerType == TYPE_STRUCT ? "struct" : "unknown(" + serializerType + ")";
	}

	public static final boolean isArrayType(int serializerType) { throw new RuntimeException("Stub lib does not contain implementation!"); }

}
