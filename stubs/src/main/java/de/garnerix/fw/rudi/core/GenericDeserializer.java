package de.garnerix.fw.rudi.core;

import de.garnerix.fw.util.commons.genericdata.FwElement;
import de.garnerix.fw.util.commons.genericdata.FwNumber;
import de.garnerix.fw.util.commons.genericdata.FwObject;
import de.garnerix.fw.util.commons.genericdata.FwPrimitive;
import de.garnerix.fw.util.commons.genericdata.FwPrimitiveArray;
import de.garnerix.fw.util.commons.genericdata.ObjectKey;
import de.garnerix.fw.util.structser.stapi.EnumData;
import de.garnerix.fw.util.structser.stapi.FieldData;
import de.garnerix.fw.util.structser.stapi.IPullDeserializer;
import de.garnerix.fw.util.structser.stapi.SerializerException;
import de.garnerix.fw.util.structser.stapi.SerializerType;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Function;

/**
 * An {@link IPullDeserializer} that reads generic data as {@link GenericSerializer} writes it: an
 * {@link FwObject} is a struct with a field for each key, an FwArray an array. The number getters
 * read any number, converted to the type asked for; every other getter needs a value of its kind.
 */
public class GenericDeserializer implements IPullDeserializer
{
	/** The fields of a struct or the entries of an array being read. */
	private static final class Frame
	{
		final Iterator<Map.Entry<ObjectKey, FwElement>> fields;
		final Iterator<FwElement> entries;

		Frame(final Iterator<Map.Entry<ObjectKey, FwElement>> fields, final Iterator<FwElement> entries)
		{
			this.fields = fields;
			this.entries = entries;
		}
	}

	private final Deque<Frame> frames = new ArrayDeque<>();

	/**
	 * The value that the next get or begin call reads; null where the stream holds none.
	 */
	private FwElement next;

	public GenericDeserializer(final FwElement value)
	{
		this.next = value;
	}

	private FwElement take() throws SerializerException
	{
		if (next == null)
		{
			throw new SerializerException(SerializerException.INVALID_MODE_MSG);
		}
		final FwElement value = next;
		next = null;
		return value;
	}

	private static SerializerException unexpected(final FwElement value)
	{
		return new SerializerException(SerializerException.UNEXPECTED_TOKEN_MSG + ": "
				+ SerializerType.typeToString(typeOf(value)));
	}

	private static int typeOf(final FwElement value)
	{
		if (value.isObject())
		{
			return SerializerType.TYPE_STRUCT;
		}
		else if (value.isArray())
		{
			return SerializerType.TYPE_ARRAY;
		}
		else if (value.isPrimitiveArray())
		{
			final FwPrimitiveArray.Type type = value.asPrimitiveArray().type;
			return SerializerType.TYPE_FLAG_BASE_ARRAY | (type == FwPrimitiveArray.Type.NULL ? SerializerType.TYPE_NULL
					: type == FwPrimitiveArray.Type.BOOLEAN ? SerializerType.TYPE_BOOLEAN
					: type == FwPrimitiveArray.Type.STRING ? SerializerType.TYPE_STRING
					: type == FwPrimitiveArray.Type.ENUM ? SerializerType.TYPE_ENUM
					: SerializerType.TYPE_INT8 + type.ordinal());
		}
		else if (value.isPrimitive())
		{
			final FwPrimitive primitive = value.asPrimitive();
			return primitive.isBoolean() ? SerializerType.TYPE_BOOLEAN
					: primitive.isString() ? SerializerType.TYPE_STRING
					: primitive.isEnum() ? SerializerType.TYPE_ENUM
					: SerializerType.TYPE_INT8 + primitive.asNumber().type.ordinal();
		}
		return SerializerType.TYPE_NULL;
	}

	private FwPrimitive primitive() throws SerializerException
	{
		final FwElement value = take();
		if (!value.isPrimitive())
		{
			throw unexpected(value);
		}
		return value.asPrimitive();
	}

	private Number number() throws SerializerException
	{
		final FwPrimitive value = primitive();
		if (!value.isNumber())
		{
			throw unexpected(value);
		}
		return value.asNumber().value;
	}

	private <A> A array(final Function<FwPrimitiveArray, A> read) throws SerializerException
	{
		final FwElement value = take();
		try
		{
			return read.apply(value.asPrimitiveArray());
		}
		catch (final ClassCastException e)
		{
			throw unexpected(value);
		}
	}

	private Frame frame(final boolean struct) throws SerializerException
	{
		final Frame frame = frames.peek();
		if (frame == null || (frame.fields != null) != struct)
		{
			throw new SerializerException(SerializerException.INVALID_MODE_MSG);
		}
		return frame;
	}

	@Override
	public int peekNextType()
	{
		return next == null ? SerializerType.TYPE_UNKNOWN : typeOf(next);
	}

	@Override
	public void beginDeserialize()
	{
	}

	@Override
	public void endDeserialize()
	{
	}

	@Override
	public void getNull() throws SerializerException
	{
		final FwElement value = take();
		if (!value.isNull())
		{
			throw unexpected(value);
		}
	}

	@Override
	public boolean getBoolean() throws SerializerException
	{
		final FwPrimitive value = primitive();
		if (!value.isBoolean())
		{
			throw unexpected(value);
		}
		return value.asBoolean();
	}

	@Override
	public byte getInt8() throws SerializerException
	{
		return number().byteValue();
	}

	@Override
	public byte getUInt8() throws SerializerException
	{
		return number().byteValue();
	}

	@Override
	public short getInt16() throws SerializerException
	{
		return number().shortValue();
	}

	@Override
	public short getUInt16() throws SerializerException
	{
		return number().shortValue();
	}

	@Override
	public int getInt32() throws SerializerException
	{
		return number().intValue();
	}

	@Override
	public int getUInt32() throws SerializerException
	{
		return number().intValue();
	}

	@Override
	public long getInt64() throws SerializerException
	{
		return number().longValue();
	}

	@Override
	public long getUInt64() throws SerializerException
	{
		return number().longValue();
	}

	@Override
	public float getFloat() throws SerializerException
	{
		return number().floatValue();
	}

	@Override
	public double getDouble() throws SerializerException
	{
		return number().doubleValue();
	}

	@Override
	public EnumData getEnum(final int bitsize) throws SerializerException
	{
		final FwPrimitive value = primitive();
		if (!value.isEnum())
		{
			throw unexpected(value);
		}
		return new EnumData(value.asEnum().key, value.asEnum().id, bitsize);
	}

	@Override
	public String getString() throws SerializerException
	{
		final FwElement value = take();
		if (value.isNull())
		{
			return null;
		}
		else if (!value.isPrimitive() || !value.asPrimitive().isString())
		{
			throw unexpected(value);
		}
		return value.asPrimitive().asString();
	}

	@Override
	public int getNullArray() throws SerializerException
	{
		return array(FwPrimitiveArray::size);
	}

	@Override
	public boolean[] getBooleanArray() throws SerializerException
	{
		return array(FwPrimitiveArray::asBoolean);
	}

	@Override
	public byte[] getInt8Array() throws SerializerException
	{
		return array(FwPrimitiveArray::asByte);
	}

	@Override
	public byte[] getUInt8Array() throws SerializerException
	{
		return array(FwPrimitiveArray::asByte);
	}

	@Override
	public short[] getInt16Array() throws SerializerException
	{
		return array(FwPrimitiveArray::asShort);
	}

	@Override
	public short[] getUInt16Array() throws SerializerException
	{
		return array(FwPrimitiveArray::asShort);
	}

	@Override
	public int[] getInt32Array() throws SerializerException
	{
		return array(FwPrimitiveArray::asInt);
	}

	@Override
	public int[] getUInt32Array() throws SerializerException
	{
		return array(FwPrimitiveArray::asInt);
	}

	@Override
	public long[] getInt64Array() throws SerializerException
	{
		return array(FwPrimitiveArray::asLong);
	}

	@Override
	public long[] getUInt64Array() throws SerializerException
	{
		return array(FwPrimitiveArray::asLong);
	}

	@Override
	public float[] getFloatArray() throws SerializerException
	{
		return array(FwPrimitiveArray::asFloat);
	}

	@Override
	public double[] getDoubleArray() throws SerializerException
	{
		return array(FwPrimitiveArray::asDouble);
	}

	@Override
	public String[] getStringArray() throws SerializerException
	{
		return array(FwPrimitiveArray::asString);
	}

	@Override
	public EnumData[] getEnumArray(final int bitsize) throws SerializerException
	{
		return Arrays.stream(array(FwPrimitiveArray::asEnum)).map(e -> new EnumData(e.key, e.id, bitsize))
				.toArray(EnumData[]::new);
	}

	@Override
	public FieldData beginField() throws SerializerException
	{
		final Frame frame = frame(true);
		if (!frame.fields.hasNext())
		{
			throw new SerializerException(SerializerException.WRONG_API_USAGE_MSG);
		}
		final Map.Entry<ObjectKey, FwElement> field = frame.fields.next();
		next = field.getValue();
		return new FieldData(field.getKey().key);
	}

	@Override
	public void endField() throws SerializerException
	{
		frame(true);
		next = null;
	}

	@Override
	public int beginStruct() throws SerializerException
	{
		final FwElement value = take();
		if (!value.isObject())
		{
			throw unexpected(value);
		}
		frames.push(new Frame(value.asObject().entrySet().iterator(), null));
		return value.asObject().size();
	}

	@Override
	public void endStruct() throws SerializerException
	{
		frames.remove(frame(true));
	}

	@Override
	public int beginArray() throws SerializerException
	{
		final FwElement value = take();
		if (!value.isArray())
		{
			throw unexpected(value);
		}
		frames.push(new Frame(null, value.asArray().iterator()));
		return value.asArray().size();
	}

	@Override
	public void beginEntry() throws SerializerException
	{
		final Frame frame = frame(false);
		if (!frame.entries.hasNext())
		{
			throw new SerializerException(SerializerException.ARRAY_LIMIT_VIOLATION_MSG);
		}
		next = frame.entries.next();
	}

	@Override
	public void endEntry() throws SerializerException
	{
		frame(false);
		next = null;
	}

	@Override
	public void endArray() throws SerializerException
	{
		frames.remove(frame(false));
	}
}
