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
	public static final FwNull INSTANCE = new FwNull();

	/**
	 * Private so INSTANCE stays the only FwNull and each null value is that same object.
	 */
	private FwNull() {
	}

	@Override
	public int hashCode() {
		return 0;
	}

	@Override
	public String toString() {
		return "null";
	}

	@Override
	public boolean equals(final Object o) {
		return o instanceof FwNull;
	}

}
