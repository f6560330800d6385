package de.garnerix.fw.util.commons.genericdata;

import de.garnerix.fw.util.commons.annotation.StableApi;

/**
 * A representation of a {@code null}-valued {@link FwElement}
 *
 */
@StableApi
public class FwNull extends FwElement {

	/**
	 * The only instance; the constructor is private, so no other instance can exist.
	 */
	public static final FwNull INSTANCE = null;

	/**
	 * Private so INSTANCE stays the only FwNull and each null value is that same object.
	 */
	private FwNull() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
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

	@Override
	public boolean equals(final Object o) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return false;
	}

}
