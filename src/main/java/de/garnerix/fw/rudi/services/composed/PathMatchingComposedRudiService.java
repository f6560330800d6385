/*
 * Routes each request to the first handler, in insertion order, whose path pattern matches the
 * request path, and passes that pattern's captured groups to it as arguments. Unless a handler was
 * registered with the exact pattern "/", a RootHandler that lists this service's resources is
 * appended last. An earlier pattern therefore always wins over it. Exceptions thrown while
 * routing, including the 404 for a path that no pattern matches, reach callers as error
 * observables through actionRequest.
 */
package de.garnerix.fw.rudi.services.composed;

import de.garnerix.fw.rudi.core.IPath;
import de.garnerix.fw.rudi.core.IRequest;
import de.garnerix.fw.rudi.core.IResponse;
import de.garnerix.fw.rudi.core.ISerializable;
import de.garnerix.fw.rudi.core.exception.RudiExceptions;
import de.garnerix.fw.rudi.core.path.IPathPattern;
import de.garnerix.fw.rudi.core.path.Paths;
import de.garnerix.fw.util.structser.stapi.IPullDeserializer;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

class PathMatchingComposedRudiService implements IComposedRudiService {
	static class Handler {
		private final IPathPattern matcher;
		private final IResourceHandler implementation;

		Handler(final IPathPattern matcher, final IResourceHandler implementation) {
			this.matcher = matcher;
			this.implementation = implementation;
		}
	}

	private final boolean                  customRootHandler;
	private final Collection<Handler>      handlers;

	PathMatchingComposedRudiService(final Collection<Handler> handlers) {
		// Only a pattern whose text is exactly "/" counts as a custom root handler.
		this.customRootHandler = handlers.stream().anyMatch(h -> h.matcher.getPattern().equals("/"));
		// Capacity leaves one extra slot when the default root handler will be appended.
		this.handlers = new ArrayList<>(handlers.size() + (this.customRootHandler ? 0 : 1));
		this.handlers.addAll(handlers);
		if (!this.customRootHandler) {
			// RootHandler reads getResources() in its constructor, so it sees the handlers copied
			// above but not itself. Appending it last keeps every caller-supplied pattern ahead of
			// it.
			this.handlers.add(new Handler(Paths.getGlobPathPattern("/"), new RootHandler(this)));
		}
	}

	@Override
	public Observable<IResponse<ISerializable>> actionRequest(final IRequest<IPullDeserializer> request) {
		try {
			return delegateRequest(request);
		} catch (final Exception e) {
			// Turns synchronous failures from delegateRequest, such as the 404 below, into an
			// error observable instead of a thrown exception.
			return Observable.error(e);
		}
	}

	private Observable<IResponse<ISerializable>> delegateRequest(final IRequest<IPullDeserializer> request) {
		final IPath path = request.getPath();
		// The first match ends the search, so overlapping patterns are resolved by registration
		// order.
		for (final Handler handler : this.handlers) {
			final IPathPattern.PathMatch match = handler.matcher.match(path);
			if (match.matches()) {
				final IPath[] groups = match.getGroups();
				return handler.implementation.handleRequest(request, groups);
			}
		}
		// Thrown rather than returned, and converted by actionRequest.
		throw RudiExceptions.from(404, String.format("Specified path '%s' could not be found", request.getPath()));
	}

	@Override
	public int getResourceCount() {
		// Counts distinct handler objects, so several patterns sharing one implementation count
		// once. For example, three patterns over two implementations plus the default root gives 3
		// - 1 = 2.
		return (int) this.handlers.stream().map(h -> h.implementation).distinct().count()
				- (this.customRootHandler ? 0 : 1);
	}

	@Override
	public Collection<IPath> getResources() {
		return this.handlers.stream().map(h -> h.matcher.getPattern()).map(Paths::from).map(p -> {
			final StringBuilder builder = new StringBuilder(p.isAbsolute() ? "/" : "");
			for (int i = 0; i < p.getNameCount(); ++i) {
				if (p.getName(i).toString().matches("[\\w]+")) {
					builder.append(p.getName(i)).append("/");
				} else {
					break;
				}
			}
			return Paths.from(builder.toString());
		}).distinct().collect(Collectors.toList());
	}

	@Override
	public IResourceHandler getHandler(final IPath path) {
		// Uses the same first-match order as routing and returns null when nothing matches.
		for (final Handler handler : this.handlers) {
			if (handler.matcher.match(path).matches()) {
				return handler.implementation;
			}
		}
		return null;
	}

}
