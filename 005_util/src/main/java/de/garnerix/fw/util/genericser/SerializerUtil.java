package de.garnerix.fw.util.genericser;

import de.garnerix.fw.util.structser.stapi.SerializerException;

import java.util.Optional;

/**
 * Helper for optional members. Construction and every method throw RuntimeException at runtime, so
 * this class only gives signatures to compile against.
 */
public class SerializerUtil {
	/**
	 * Private and throwing, so no instance can exist.
	 */
	private SerializerUtil() {
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	/**
	 * By its name, the serializer is meant to be called only when the Optional holds a value. As
	 * shown, the method always throws.
	 */
	public static <T> void serializeIfPresent(Optional<T> optional, Serializer<T> serializer) throws SerializerException {
		throw new RuntimeException("Stub lib does not contain implementation!");
	}

	@FunctionalInterface
	public interface Serializer<T> {
		public void serialize(T object) throws SerializerException;
	}
}
