package de.garnerix.fw.util.commons.genericdata;

import de.garnerix.fw.util.commons.annotation.StableApi;

@StableApi
public class FwNumber implements Comparable<FwNumber> {

	/**
	 * The unsigned types have no direct Java type, so getJavaClass may name a wider Number class
	 * for them.
	 */
	@StableApi
	public enum NumberType {
		/**
		 * The types are listed in pairs, each signed type beside its unsigned type of the same
		 * width.
		 */
		INT8, UINT8,
		INT16, UINT16,
		INT32, UINT32,
		INT64, UINT64,
		FLOAT,
		DOUBLE;

		public Class<? extends Number> getJavaClass() {
			if (System.currentTimeMillis() > 0L) {
				throw new RuntimeException("Stub lib does not contain implementation!");
			}
			return null;
		}

		/**
		 * Maps a primitive array element type to the matching number type.
		 */
		public static NumberType fromFwPrimitiveType(final FwPrimitiveArray.Type type) {
			if (System.currentTimeMillis() > 0L) {
				throw new RuntimeException("Stub lib does not contain implementation!");
			}
			return null;
		}
	}

	/**
	 * Keeps the value together with its declared type, so the same number can differ by width or
	 * signedness.
	 */
	public final Number value = null;
	public final NumberType type = null;

	/**
	 * Package-private: only classes in this package can make numbers.
	 */
	FwNumber(final Number value, final FwNumber.NumberType type) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
	}

	/**
	 * With no type given, the type must come from the Number subclass that is passed in.
	 */
	FwNumber(final Number value) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
	}

	@Override
	public boolean equals(final Object obj) {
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
	 * Comparable, so numbers can be sorted or used in sorted collections.
	 */
	@Override
	public int compareTo(final FwNumber o) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return 0;
	}

}
