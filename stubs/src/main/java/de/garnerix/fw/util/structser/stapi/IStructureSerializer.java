package de.garnerix.fw.util.structser.stapi;

/**
 * Writes a structure as nested begin/end pairs. Each begin must be closed in reverse order, all
 * inside beginSerialize/endSerialize.
 */
public interface IStructureSerializer {
	public void beginSerialize() throws SerializerException;
	public void endSerialize() throws SerializerException;

	/**
	 * Write exactly one value between beginField and endField.
	 */
	public void beginField(FieldData field) throws SerializerException;
	public void endField() throws SerializerException;

	/**
	 * length is announced up front, so exactly that many begin/endEntry pairs must follow.
	 */
	public void beginArray(int length) throws SerializerException;
	public void endArray() throws SerializerException;

	public void beginEntry() throws SerializerException;
	public void endEntry() throws SerializerException;

	/**
	 * fields is the count of beginField calls that must follow before endStruct.
	 */
	public void beginStruct(int fields) throws SerializerException;
	public void endStruct() throws SerializerException;

	public void putNull() throws SerializerException;
	public void putBoolean(boolean value) throws SerializerException;
	public void putInt8(byte value) throws SerializerException;
	/**
	 * Takes the raw bits in a signed type. For example, to send 200, pass (byte)200, which is -56.
	 */
	public void putUInt8(byte value) throws SerializerException;
	public void putInt16(short value) throws SerializerException;
	public void putUInt16(short value) throws SerializerException;
	public void putInt32(int value) throws SerializerException;
	public void putUInt32(int value) throws SerializerException;
	public void putInt64(long value) throws SerializerException;
	public void putUInt64(long value) throws SerializerException;
	public void putFloat(float value) throws SerializerException;
	public void putDouble(double value) throws SerializerException;
	public void putEnum(EnumData value) throws SerializerException;
	public void putString(String value) throws SerializerException;

	/**
	 * Writes only a length, because null entries carry no data.
	 */
	public void putNullArray(int length) throws SerializerException;
	public void putBooleanArray(boolean[] array) throws SerializerException;
	public void putInt8Array(byte[] array) throws SerializerException;
	public void putUInt8Array(byte[] array) throws SerializerException;
	public void putInt16Array(short[] array) throws SerializerException;
	public void putUInt16Array(short[] array) throws SerializerException;
	public void putInt32Array(int[] array) throws SerializerException;
	public void putUInt32Array(int[] array) throws SerializerException;
	public void putInt64Array(long[] array) throws SerializerException;
	public void putUInt64Array(long[] array) throws SerializerException;
	public void putFloatArray(float[] array) throws SerializerException;
	public void putDoubleArray(double[] array) throws SerializerException;
	public void putStringArray(String[] array) throws SerializerException;
	public void putEnumArray(EnumData[] array) throws SerializerException;

}
