package de.garnerix.fw.util.genericser;

import de.garnerix.fw.util.structser.stapi.SerializerException;

import java.util.Optional;

/**
 * Helper for optional members.
 */
public class SerializerUtil {
	/**
	 * Private and throwing, so no instance can exist.
	 */
	private SerializerUtil() {
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	/**
	 * The serializer is called only when the Optional holds a value.
	 */
	public static <T> void serializeIfPresent(Optional<T> optional, Serializer<T> serializer) throws SerializerException {
		if (optional.isPresent()) {
			serializer.serialize(optional.get());
		}
	}

	@FunctionalInterface
	public interface Serializer<T> {
		public void serialize(T object) throws SerializerException;
	}
}
