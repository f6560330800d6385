package de.garnerix.fw.util.commons.async;

import de.garnerix.fw.util.commons.annotation.StableApi;

@StableApi
public interface IDisposable {

	/**
	 * Reports whether dispose has already been called on this handle.
	 */
	boolean isDisposed();

	/**
	 * Disposes the resource.
	 */
	void dispose();

}
