package de.garnerix.fw.rudi.services.serializer;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;
import de.garnerix.fw.util.commons.genericdata.FwElement;
import de.garnerix.fw.util.genericser.IGenericDataSerializer;
import de.garnerix.fw.util.genericser.IStreamSerializer;
import de.garnerix.fw.util.genericser.TypeToken;
import de.garnerix.fw.util.structser.stapi.IPullDeserializer;
import de.garnerix.fw.util.structser.stapi.IStructureSerializer;

import java.lang.reflect.Type;

/**
 * Each operation comes in Object, Type and TypeToken forms; a Type or TypeToken carries generic
 * parameters that a Class alone loses to erasure.
 */
public interface ICommonRudiSerializer
{
	<P, T extends P, S extends IStreamSerializer<P>> void registerSerializer(@NonNull Class<T> type, @NonNull S serializer);

	<P, T extends P, S extends IGenericDataSerializer<P>> void registerSerializer(@NonNull Class<T> type, @NonNull S serializer);

	void serialize(@NonNull IStructureSerializer out, @Nullable Object object) throws RudiSerializerException;

	void serialize(@NonNull IStructureSerializer out, @Nullable Object object, @NonNull Type type) throws RudiSerializerException;

	<T> void serialize(@NonNull IStructureSerializer out, @Nullable T object, @NonNull TypeToken<T> type) throws RudiSerializerException;

	@Nullable
	<T> T deserialize(@NonNull IPullDeserializer in, @NonNull Type type) throws RudiSerializerException;

	@Nullable
	<T> T deserialize(@NonNull IPullDeserializer in, @NonNull TypeToken<T> type) throws RudiSerializerException;

	/**
	 * A null input is accepted, and the result is still declared non-null.
	 */
	@NonNull
	FwElement toGeneric(@Nullable Object out) throws RudiSerializerException;

	@NonNull
	FwElement toGeneric(@Nullable Object out, @NonNull Type type) throws RudiSerializerException;

	@NonNull
	<T> FwElement toGeneric(@Nullable T out, @NonNull TypeToken<T> token) throws RudiSerializerException;

	@Nullable
	<T> T fromGeneric(@NonNull FwElement element, @NonNull TypeToken<T> token) throws RudiSerializerException;

	@Nullable
	<T> T fromGeneric(@NonNull FwElement element, @NonNull Type type) throws RudiSerializerException;

	boolean hasSerializer(@NonNull Class<?> type);

	/**
	 * Static accessor; it throws RuntimeException when called.
	 */
	@NonNull
	static ICommonRudiSerializer getSerializer()
	{
		throw new RuntimeException("Stub lib does not contain implementation!");
	}
}
