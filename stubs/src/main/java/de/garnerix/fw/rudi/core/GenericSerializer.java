package de.garnerix.fw.rudi.core;

import de.garnerix.fw.util.commons.genericdata.FwArray;
import de.garnerix.fw.util.commons.genericdata.FwElement;
import de.garnerix.fw.util.commons.genericdata.FwEnum;
import de.garnerix.fw.util.commons.genericdata.FwNull;
import de.garnerix.fw.util.commons.genericdata.FwNumber.NumberType;
import de.garnerix.fw.util.commons.genericdata.FwObject;
import de.garnerix.fw.util.commons.genericdata.FwPrimitive;
import de.garnerix.fw.util.commons.genericdata.FwPrimitiveArray;
import de.garnerix.fw.util.structser.stapi.EnumData;
import de.garnerix.fw.util.structser.stapi.FieldData;
import de.garnerix.fw.util.structser.stapi.IStructureSerializer;
import de.garnerix.fw.util.structser.stapi.SerializerException;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * An {@link IStructureSerializer} that builds generic data: a struct becomes an {@link FwObject}
 * with a key for each field, an array an {@link FwArray}, a value an {@link FwPrimitive} (unsigned
 * values with their unsigned type), a value array an {@link FwPrimitiveArray} and null
 * {@link FwNull}. {@link #getResult()} gives the outermost value written.
 */
public class GenericSerializer implements IStructureSerializer
{
	/** A struct or array being written, with the key of the struct's current field. */
	private static final class Frame
	{
		final FwElement container;
		String key;

		Frame(final FwElement container)
		{
			this.container = container;
		}
	}

	private final Deque<Frame> frames = new ArrayDeque<>();
	private FwElement result;

	/**
	 * @return the outermost value written, or null if none was
	 */
	public FwElement getResult()
	{
		return result;
	}

	private void put(final FwElement value) throws SerializerException
	{
		final Frame frame = frames.peek();
		if (frame == null)
		{
			result = value;
		}
		else if (frame.container.isArray())
		{
			frame.container.asArray().add(value);
		}
		else if (frame.key != null)
		{
			frame.container.asObject().add(frame.key, value);
		}
		else
		{
			throw new SerializerException(SerializerException.INVALID_MODE_MSG);
		}
	}

	private Frame end() throws SerializerException
	{
		if (frames.isEmpty())
		{
			throw new SerializerException(SerializerException.UNMATCHED_ENDTAG_MSG);
		}
		return frames.pop();
	}

	@Override
	public void beginSerialize()
	{
		frames.clear();
		result = null;
	}

	@Override
	public void endSerialize()
	{
	}

	@Override
	public void beginField(final FieldData field) throws SerializerException
	{
		if (frames.isEmpty() || !frames.peek().container.isObject())
		{
			throw new SerializerException(SerializerException.INVALID_MODE_MSG);
		}
		frames.peek().key = field.key;
	}

	@Override
	public void endField()
	{
		if (!frames.isEmpty())
		{
			frames.peek().key = null;
		}
	}

	@Override
	public void beginArray(final int length)
	{
		frames.push(new Frame(new FwArray()));
	}

	@Override
	public void endArray() throws SerializerException
	{
		put(end().container);
	}

	@Override
	public void beginEntry()
	{
	}

	@Override
	public void endEntry()
	{
	}

	@Override
	public void beginStruct(final int fields)
	{
		frames.push(new Frame(new FwObject()));
	}

	@Override
	public void endStruct() throws SerializerException
	{
		put(end().container);
	}

	@Override
	public void putNull() throws SerializerException
	{
		put(FwNull.INSTANCE);
	}

	@Override
	public void putBoolean(final boolean value) throws SerializerException
	{
		put(new FwPrimitive(value));
	}

	@Override
	public void putInt8(final byte value) throws SerializerException
	{
		put(new FwPrimitive(value));
	}

	@Override
	public void putUInt8(final byte value) throws SerializerException
	{
		put(new FwPrimitive(value, NumberType.UINT8));
	}

	@Override
	public void putInt16(final short value) throws SerializerException
	{
		put(new FwPrimitive(value));
	}

	@Override
	public void putUInt16(final short value) throws SerializerException
	{
		put(new FwPrimitive(value, NumberType.UINT16));
	}

	@Override
	public void putInt32(final int value) throws SerializerException
	{
		put(new FwPrimitive(value));
	}

	@Override
	public void putUInt32(final int value) throws SerializerException
	{
		put(new FwPrimitive(value, NumberType.UINT32));
	}

	@Override
	public void putInt64(final long value) throws SerializerException
	{
		put(new FwPrimitive(value));
	}

	@Override
	public void putUInt64(final long value) throws SerializerException
	{
		put(new FwPrimitive(value, NumberType.UINT64));
	}

	@Override
	public void putFloat(final float value) throws SerializerException
	{
		put(new FwPrimitive(value));
	}

	@Override
	public void putDouble(final double value) throws SerializerException
	{
		put(new FwPrimitive(value));
	}

	@Override
	public void putEnum(final EnumData value) throws SerializerException
	{
		put(new FwPrimitive(value.toFwEnum()));
	}

	@Override
	public void putString(final String value) throws SerializerException
	{
		put(value == null ? FwNull.INSTANCE : new FwPrimitive(value));
	}

	@Override
	public void putNullArray(final int length) throws SerializerException
	{
		put(new FwPrimitiveArray(new Object[length], FwPrimitiveArray.Type.NULL));
	}

	@Override
	public void putBooleanArray(final boolean[] array) throws SerializerException
	{
		put(new FwPrimitiveArray(array));
	}

	@Override
	public void putInt8Array(final byte[] array) throws SerializerException
	{
		put(new FwPrimitiveArray(array));
	}

	@Override
	public void putUInt8Array(final byte[] array) throws SerializerException
	{
		put(new FwPrimitiveArray(array, FwPrimitiveArray.Type.UINT8));
	}

	@Override
	public void putInt16Array(final short[] array) throws SerializerException
	{
		put(new FwPrimitiveArray(array));
	}

	@Override
	public void putUInt16Array(final short[] array) throws SerializerException
	{
		put(new FwPrimitiveArray(array, FwPrimitiveArray.Type.UINT16));
	}

	@Override
	public void putInt32Array(final int[] array) throws SerializerException
	{
		put(new FwPrimitiveArray(array));
	}

	@Override
	public void putUInt32Array(final int[] array) throws SerializerException
	{
		put(new FwPrimitiveArray(array, FwPrimitiveArray.Type.UINT32));
	}

	@Override
	public void putInt64Array(final long[] array) throws SerializerException
	{
		put(new FwPrimitiveArray(array));
	}

	@Override
	public void putUInt64Array(final long[] array) throws SerializerException
	{
		put(new FwPrimitiveArray(array, FwPrimitiveArray.Type.UINT64));
	}

	@Override
	public void putFloatArray(final float[] array) throws SerializerException
	{
		put(new FwPrimitiveArray(array));
	}

	@Override
	public void putDoubleArray(final double[] array) throws SerializerException
	{
		put(new FwPrimitiveArray(array));
	}

	@Override
	public void putStringArray(final String[] array) throws SerializerException
	{
		put(new FwPrimitiveArray(array));
	}

	@Override
	public void putEnumArray(final EnumData[] array) throws SerializerException
	{
		put(new FwPrimitiveArray(Arrays.stream(array).map(EnumData::toFwEnum).toArray(FwEnum[]::new)));
	}
}
