package de.garnerix.fw.util.commons;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.StableApi;

import java.util.UUID;

@StableApi
public final class UUIDGenerator {

	private UUIDGenerator() {
		// The clock test is always true at run time, so this constructor always throws and no
		// instance can be made.
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
	}

	/**
	 * Creates a UUID from the given name.
	 *
	 * @param hash Any String
	 * @return UUID associated with the string
	 */
	public static UUID createFromName(@NonNull final String hash) {
		// Always throws, so the null return below is never reached; callers must not rely on it.
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

}
