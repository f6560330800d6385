package de.garnerix.fw.util.commons.genericdata;

import de.garnerix.fw.util.commons.annotation.StableApi;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/**
 * A map of {@link FwElement FwElements}
 */
@StableApi
public class FwObject extends FwElement {

	/**
	 * The entries in insertion order.
	 */
	private final Map<ObjectKey, FwElement> entries = new LinkedHashMap<>();

	// Public API

	public FwObject() {
	}

	public FwObject(final int initialCapacity) {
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
		return entries.entrySet();
	}

	public Set<ObjectKey> keySet() {
		return entries.keySet();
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
		return add(new ObjectKey(key), element);
	}

	public FwObject add(final ObjectKey key, final FwElement element) {
		entries.put(key, element);
		return this;
	}

	/**
	 * Copies every entry of the given object into this one.
	 */
	public FwObject addAll(final FwObject obj) {
		entries.putAll(obj.entries);
		return this;
	}

	public FwElement get(final String key) {
		return get(new ObjectKey(key));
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
		return entries.get(key);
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
		return has(new ObjectKey(key));
	}

	public boolean has(final ObjectKey key) {
		return entries.containsKey(key);
	}

	public FwElement remove(final String key) {
		return remove(new ObjectKey(key));
	}

	public FwElement remove(final ObjectKey key) {
		return entries.remove(key);
	}

	public int size() {
		return entries.size();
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
		return entries.isEmpty();
	}

	@Override
	public boolean equals(final Object o) {
		return o instanceof FwObject && entries.equals(((FwObject) o).entries);
	}

	@Override
	public int hashCode() {
		return entries.hashCode();
	}

	@Override
	public String toString() {
		return entries.toString();
	}

	/**
	 * Streams the entries, so both key and value are there at each step.
	 */
	public Stream<Map.Entry<ObjectKey, FwElement>> stream() {
		return entries.entrySet().stream();
	}

}
