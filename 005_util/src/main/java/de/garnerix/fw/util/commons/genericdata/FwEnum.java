package de.garnerix.fw.util.commons.genericdata;

import de.garnerix.fw.util.commons.annotation.StableApi;

@StableApi
public class FwEnum {

	/**
	 * Marker for a key that has no numeric id.
	 */
	public static final int NO_ID = -1;
	/**
	 * The final fields are set to placeholders so the stub compiles; the real values come only
	 * from the full library.
	 */
	public final String key = null;
	public final int id;
	public final int bitsize;

	// Public API

	public FwEnum(final String key, final int id) {
		this.id = 0;
		this.bitsize = 0;
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
	}

	/**
	 * The extra bitsize gives the width this value takes.
	 */
	public FwEnum(final String key, final int id, final int bitsize) {
		this.id = 0;
		this.bitsize = 0;
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
	}

	@Override
	public boolean equals(final Object o) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return false;
	}

	@Override
	public String toString() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	/**
	 * Kept in step with equals so equal enums give equal hash codes.
	 */
	@Override
	public int hashCode() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return 0;
	}

}
