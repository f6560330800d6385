/*
 * Routes a request by walking from its path up through its parents until a registered path key is
 * found. The handler for that key receives the remainder of the request path, relative to the key,
 * as its single argument. A RootHandler is registered at Paths.ROOT unless the caller supplied
 * one.
 */
package de.garnerix.fw.rudi.services.composed;

import de.garnerix.fw.rudi.core.IPath;
import de.garnerix.fw.rudi.core.IRequest;
import de.garnerix.fw.rudi.core.IResponse;
import de.garnerix.fw.rudi.core.ISerializable;
import de.garnerix.fw.rudi.core.exception.RudiExceptions;
import de.garnerix.fw.rudi.core.path.Paths;
import de.garnerix.fw.util.structser.stapi.IPullDeserializer;

import io.reactivex.rxjava3.core.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

class SimpleComposedRudiService implements IComposedRudiService {
	private final Map<IPath, IResourceHandler> subServices;
	private final boolean customRootHandler;

	SimpleComposedRudiService(final Map<IPath, IResourceHandler> subservices) {
		// The copy lets the root handler be added without touching the caller's map.
		this.subServices = new HashMap<>(subservices);
		this.customRootHandler = subservices.containsKey(Paths.ROOT);
		if (!this.customRootHandler) {
			// RootHandler is built before its own entry is added, so it snapshots only the
			// caller's keys.
			this.subServices.put(Paths.ROOT, new RootHandler(this));
		}
	}

	@Override
	public Observable<IResponse<ISerializable>> actionRequest(final IRequest<IPullDeserializer> request) {
		IPath p = null;
		{
			IPath current = request.getPath();
			// The deepest registered ancestor wins. For example, for "root/data/3" with keys
			// "root" and "root/data", one getParent step reaches "root/data", and "3" is passed
			// on.
			do {
				if (this.subServices.containsKey(current)) {
					p = current;
					break;
				}
				current = current.getParent();
			} while (current != null);
		}
		// Reached when no path in the parent chain is registered.
		if (p == null) {
			return Observable.error(RudiExceptions.from(404,
					String.format("Specified path '%s' could not be found", request.getPath())));
		}

		final IPath subPath = p.relativize(request.getPath());
		return this.subServices.get(p).handleRequest(request, subPath);
	}

	@Override
	public int getResourceCount() {
		// Subtracts the automatically added root handler so only caller-supplied entries are
		// counted.
		return this.subServices.size() - (this.customRootHandler ? 0 : 1);
	}

	@Override
	public Collection<IPath> getResources() {
		// Returns the live key set, which includes the root key.
		return this.subServices.keySet();
	}

	@Override
	public IResourceHandler getHandler(final IPath identifier) {
		// Exact key lookup only, without the parent walk that actionRequest performs.
		return this.subServices.get(identifier);
	}

}
