package de.garnerix.fw.util.structser.stapi;

/**
 * Reads a structure token by token. Calls must follow stream order or SerializerException
 * (INVALID_MODE_MSG) is expected.
 */
public interface IPullDeserializer {
	/**
	 * Returns a SerializerType code without consuming the token, so the caller can pick the
	 * matching get method.
	 */
	public int peekNextType() throws SerializerException;

	public void beginDeserialize() throws SerializerException;
	public void endDeserialize() throws SerializerException;

	public void getNull() throws SerializerException;
	public boolean getBoolean() throws SerializerException;
	public byte getInt8() throws SerializerException;
	/**
	 * Unsigned values come back in the same-width signed Java type. For example, UInt8 255 arrives
	 * as byte -1, and (b & 0xFF) restores 255.
	 */
	public byte getUInt8() throws SerializerException;
	public short getInt16() throws SerializerException;
	public short getUInt16() throws SerializerException;
	public int getInt32() throws SerializerException;
	public int getUInt32() throws SerializerException;
	public long getInt64() throws SerializerException;
	public long getUInt64() throws SerializerException;
	public float getFloat() throws SerializerException;
	public double getDouble() throws SerializerException;
	/**
	 * bitsize must equal the width the writer used, or the id bits are misread.
	 */
	public EnumData getEnum(int bitsize) throws SerializerException;
	public String getString() throws SerializerException;

	/**
	 * Returns only the length, because a null array holds no values.
	 */
	public int getNullArray() throws SerializerException;
	public boolean[] getBooleanArray() throws SerializerException;
	public byte[] getInt8Array() throws SerializerException;
	public byte[] getUInt8Array() throws SerializerException;
	public short[] getInt16Array() throws SerializerException;
	public short[] getUInt16Array() throws SerializerException;
	public int[] getInt32Array() throws SerializerException;
	public int[] getUInt32Array() throws SerializerException;
	public long[] getInt64Array() throws SerializerException;
	public long[] getUInt64Array() throws SerializerException;
	public float[] getFloatArray() throws SerializerException;
	public double[] getDoubleArray() throws SerializerException;
	public String[] getStringArray() throws SerializerException;
	public EnumData[] getEnumArray(int bitsize) throws SerializerException;

	/**
	 * Returns the next field's identity. Each beginField needs a matching endField after its value
	 * has been read.
	 */
	public FieldData beginField() throws SerializerException;
	public void endField() throws SerializerException;

	/**
	 * Returns the field count, to be compared with the count passed to beginStruct on the writer
	 * side.
	 */
	public int beginStruct() throws SerializerException;
	public void endStruct() throws SerializerException;

	/**
	 * Returns the entry count. Each entry is wrapped in beginEntry/endEntry, and the array closes
	 * with endArray.
	 */
	public int beginArray() throws SerializerException;
	public void beginEntry() throws SerializerException;
	public void endEntry() throws SerializerException;
	public void endArray() throws SerializerException;


}
