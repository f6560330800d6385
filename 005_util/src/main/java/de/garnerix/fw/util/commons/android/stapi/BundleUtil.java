package de.garnerix.fw.util.commons.android.stapi;

import android.os.Bundle;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;
import de.garnerix.fw.util.commons.annotation.StableApi;

@StableApi
public class BundleUtil {

	/**
	 * Private and always throwing, so the class serves only as a holder for static helpers.
	 */
	private BundleUtil() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
	}

	/**
	 * Declared non-null even though the argument may be null, so callers need no null check on the
	 * result.
	 */
	@NonNull
	public static String toString(@Nullable final Bundle bundle) {
		// Always throws at run time; the null return below only satisfies the compiler.
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	/**
	 * Both arguments are marked nullable, so callers may pass null for either one.
	 */
	public static boolean equals(@Nullable final Bundle bundle, @Nullable final Bundle obj) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return false;
	}

}
