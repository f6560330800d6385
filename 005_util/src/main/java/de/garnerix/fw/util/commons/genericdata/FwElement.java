package de.garnerix.fw.util.commons.genericdata;

import de.garnerix.fw.util.commons.annotation.StableApi;

/**
 * A base class for the elements of a {@link FwObject}
 */
@StableApi
public abstract class FwElement {

	/**
	 * A base class for FwArray, FwObject, FwNull and the other element kinds.
	 */
	public FwElement() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
	}

	/**
	 * The is... tests are final so that subclasses cannot report a kind they do not have.
	 */
	public final boolean isArray() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return false;
	}

	public final boolean isPrimitiveArray() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return false;
	}

	public final boolean isObject() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return false;
	}

	public final boolean isPrimitive() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return false;
	}

	public final boolean isNull() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return false;
	}

	/**
	 * Check the matching is... test first; each as... method stands for one kind only.
	 */
	public final FwArray asArray() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	public final FwPrimitiveArray asPrimitiveArray() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	public final FwObject asObject() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	public final FwPrimitive asPrimitive() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	/**
	 * FwNull has a single shared instance, so this gives that instance.
	 */
	public final FwNull asNull() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	/**
	 * Protected here; FwArray and FwObject make it public so callers can freeze them.
	 */
	protected void seal() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
	}

	/**
	 * Compares values while ignoring the exact element type, unlike equals.
	 */
	public boolean equalsIgnoreType(final Object obj) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return false;
	}

}
