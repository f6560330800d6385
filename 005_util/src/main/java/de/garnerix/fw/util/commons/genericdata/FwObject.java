package de.garnerix.fw.util.commons.genericdata;

import de.garnerix.fw.util.commons.annotation.StableApi;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/**
 * A map of {@link FwElement FwElements}
 */
@StableApi
public class FwObject extends FwElement {

	// Public API

	public FwObject() {
		// Every constructor and method in this class always throws at run time; the return values
		// below are never reached.
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
	}

	public FwObject(final int initialCapacity) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
	}

	/**
	 * Builds the object from a map of strings, keeping each key with its text value.
	 */
	public FwObject(final Map<String, String> map) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
	}

	/**
	 * Keys and values are matched by position, so both arrays should have the same length.
	 */
	public FwObject(final String[] keys, final FwElement[] values) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
	}

	public FwObject(final ObjectKey[] keys, final FwElement[] values) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
	}

	/**
	 * Keys are ObjectKey; the String overloads below also take plain text keys.
	 */
	public Set<Map.Entry<ObjectKey, FwElement>> entrySet() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	public Set<ObjectKey> keySet() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	/**
	 * Returns a Collection despite the name, since two keys can hold equal values.
	 */
	public Collection<FwElement> valueSet() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	/**
	 * Returns this FwObject, which lets calls be chained, for example o.add("a", x).add("b", y).
	 */
	public FwObject add(final String key, final FwElement element) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	public FwObject add(final ObjectKey key, final FwElement element) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	/**
	 * Copies every entry of the given object into this one.
	 */
	public FwObject addAll(final FwObject obj) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	public FwElement get(final String key) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	/**
	 * Unchecked cast: a wrong target type only fails where the caller uses the result.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getAs(final String key) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	public FwElement get(final ObjectKey key) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public <T> T getAs(final ObjectKey key) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	/**
	 * Use has to tell a missing key apart from a key whose value is FwNull.
	 */
	public boolean has(final String key) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return false;
	}

	public boolean has(final ObjectKey key) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return false;
	}

	public FwElement remove(final String key) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	public FwElement remove(final ObjectKey key) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	public int size() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return 0;
	}

	/**
	 * Made public here although it is protected in FwElement, so callers can freeze an object.
	 */
	@Override
	public void seal() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
	}

	public boolean isEmpty() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return false;
	}

	@Override
	public boolean equals(final Object o) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return false;
	}

	@Override
	public int hashCode() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return 0;
	}

	@Override
	public String toString() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	/**
	 * Streams the entries, so both key and value are there at each step.
	 */
	public Stream<Map.Entry<ObjectKey, FwElement>> stream() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

}
