package de.garnerix.fw.util.commons.android.stapi;

import android.os.Bundle;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;
import de.garnerix.fw.util.commons.annotation.StableApi;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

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
	 * result. Keys are sorted; nested Bundles, lists and arrays are written by content.
	 */
	@NonNull
	public static String toString(@Nullable final Bundle bundle) {
		if (bundle == null) {
			return "null";
		}
		return new TreeSet<>(bundle.keySet()).stream().map(key -> key + "=" + valueToString(bundle.get(key)))
				.collect(Collectors.joining(", ", "Bundle{", "}"));
	}

	/**
	 * Both arguments are marked nullable, so callers may pass null for either one. Bundles are
	 * equal with the same keys and equal values; nested Bundles, lists and arrays by content.
	 */
	public static boolean equals(@Nullable final Bundle bundle, @Nullable final Bundle obj) {
		if (bundle == null || obj == null) {
			return bundle == obj;
		}
		return bundle.keySet().equals(obj.keySet())
				&& bundle.keySet().stream().allMatch(key -> valueEquals(bundle.get(key), obj.get(key)));
	}

	private static String valueToString(final Object value) {
		if (value instanceof Bundle) {
			return toString((Bundle) value);
		} else if (value instanceof List) {
			return ((List<?>) value).stream().map(BundleUtil::valueToString).collect(Collectors.joining(", ", "[", "]"));
		} else if (value instanceof Object[]) {
			return valueToString(Arrays.asList((Object[]) value));
		} else if (value != null && value.getClass().isArray()) {
			final String text = Arrays.deepToString(new Object[] { value });
			return text.substring(1, text.length() - 1);
		}
		return String.valueOf(value);
	}

	private static boolean valueEquals(final Object one, final Object other) {
		if (one instanceof Bundle && other instanceof Bundle) {
			return equals((Bundle) one, (Bundle) other);
		} else if (one instanceof Object[] && other instanceof Object[]) {
			return valueEquals(Arrays.asList((Object[]) one), Arrays.asList((Object[]) other));
		} else if (one instanceof List && other instanceof List) {
			final List<?> a = (List<?>) one;
			final List<?> b = (List<?>) other;
			return a.size() == b.size() && IntStream.range(0, a.size()).allMatch(i -> valueEquals(a.get(i), b.get(i)));
		}
		return Objects.deepEquals(one, other);
	}

}
