package de.garnerix.fw.rudi.services.composed;

import de.garnerix.fw.rudi.core.IPath;
import de.garnerix.fw.rudi.core.IRudiServiceApi;
import de.garnerix.fw.rudi.services.IResourceAccess;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.annotations.Nullable;

public interface IComposedRudiService extends IRudiServiceApi, IResourceAccess {
	/**
	 * Counts registered sub services only; the root handler that gets added automatically is not
	 * included.
	 */
	int getResourceCount();

	/**
	 * Returns the handler implementation for the specified resource path if any
	 * was added as a sub service. The given path is not checked whether it is a
	 * valid path but merely used to query an underlying store
	 *
	 * @param path
	 *            the path of the resource whose handler is of interest
	 * @return <code>null</code> if there was no handler specified for the
	 *         specified identifier, otherwise the custom handler
	 */
	@Nullable
	IResourceHandler getHandler(@NonNull IPath path);

	/**
	 * T is the key type a handler is registered under, a plain path or a path pattern depending on
	 * the compositor.
	 */
	interface Builder<T> {
		@NonNull
		Builder<T> addHandler(@NonNull T matcher, @NonNull IResourceHandler subService);

		@NonNull
		IComposedRudiService build();
	}

}
