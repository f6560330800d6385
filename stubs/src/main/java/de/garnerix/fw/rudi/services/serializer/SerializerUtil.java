package de.garnerix.fw.rudi.services.serializer;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;
import de.garnerix.fw.util.genericser.TypeToken;
import de.garnerix.fw.util.structser.stapi.IPullDeserializer;

import java.lang.reflect.Type;

public class SerializerUtil
{
	public SerializerUtil()
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	/**
	 * A wrapper around deserialization that takes the serializer to use as an argument; both
	 * overloads throw RuntimeException when called.
	 */
	@Nullable
	public static <T> T deserializeWithInit(@NonNull ICommonRudiSerializer serializer, @NonNull IPullDeserializer in, @NonNull TypeToken<T> type) throws RudiSerializerException
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	/**
	 * Same as the overload above, taking a raw Type in place of a TypeToken.
	 */
	@Nullable
	public static <T> T deserializeWithInit(@NonNull ICommonRudiSerializer serializer, @NonNull IPullDeserializer in, @NonNull Type type) throws RudiSerializerException
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}
}
