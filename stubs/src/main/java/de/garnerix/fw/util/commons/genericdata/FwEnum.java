package de.garnerix.fw.util.commons.genericdata;

import de.garnerix.fw.util.commons.annotation.StableApi;

import java.util.Objects;

@StableApi
public class FwEnum {

	/**
	 * Marker for a key that has no numeric id.
	 */
	public static final int NO_ID = -1;
	/**
	 * The symbolic name and the numeric id of the value.
	 */
	public final String key;
	public final int id;
	public final int bitsize;

	// Public API

	public FwEnum(final String key, final int id) {
		this(key, id, Integer.SIZE);
	}

	/**
	 * The extra bitsize gives the width this value takes; without it the value takes an int's width.
	 */
	public FwEnum(final String key, final int id, final int bitsize) {
		this.key = key;
		this.id = id;
		this.bitsize = bitsize;
	}

	@Override
	public boolean equals(final Object o) {
		return o instanceof FwEnum && id == ((FwEnum) o).id && Objects.equals(key, ((FwEnum) o).key);
	}

	@Override
	public String toString() {
		return key != null ? key : String.valueOf(id);
	}

	/**
	 * Kept in step with equals so equal enums give equal hash codes.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(key, id);
	}

}
