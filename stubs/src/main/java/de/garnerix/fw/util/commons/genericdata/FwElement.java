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
	}

	/**
	 * The is... tests are final so that subclasses cannot report a kind they do not have.
	 */
	public final boolean isArray() {
		return this instanceof FwArray;
	}

	public final boolean isPrimitiveArray() {
		return this instanceof FwPrimitiveArray;
	}

	public final boolean isObject() {
		return this instanceof FwObject;
	}

	public final boolean isPrimitive() {
		return this instanceof FwPrimitive;
	}

	public final boolean isNull() {
		return this instanceof FwNull;
	}

	/**
	 * Check the matching is... test first; each as... method stands for one kind only.
	 */
	public final FwArray asArray() {
		return (FwArray) this;
	}

	public final FwPrimitiveArray asPrimitiveArray() {
		return (FwPrimitiveArray) this;
	}

	public final FwObject asObject() {
		return (FwObject) this;
	}

	public final FwPrimitive asPrimitive() {
		return (FwPrimitive) this;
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
		return equals(obj);
	}

}
