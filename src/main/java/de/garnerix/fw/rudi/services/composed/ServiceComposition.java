package de.garnerix.fw.rudi.services.composed;

import de.garnerix.fw.rudi.core.IPath;
import de.garnerix.fw.rudi.core.path.IPathPattern;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;

public class ServiceComposition {
	private ServiceComposition() {
		// private ctor
	}

	/**
	 * Creates a compositor which allows composing a service by its services
	 *
	 * @param subservices
	 *            a map of sub services with the root directory (i.e.
	 *            {@link Paths#ROOT}) as its key mapping to a
	 *            {@link IResourceHandler} which will be able to query the resources
	 *            in that root.
	 * @return an object that routes all request according to the given sub
	 *         services. The sub services may be nested but may not hide requests
	 *         for registered sub services. For example: Registered sub service
	 *         <code>"root/data"</code> does also respond to requests for
	 *         <code>"root/data/3"</code> but "root" does not respond to requests
	 *         for <code>"root/data"</code>.
	 */
	@NonNull
	public static IComposedRudiService createSimpleCompositor(@NonNull Map<IPath, IResourceHandler> subservices) {
		// The map is copied by the service, so later changes to the caller's map have no effect.
		return new SimpleComposedRudiService(Objects.requireNonNull(subservices));
	}

	@NonNull
	public static IComposedRudiService createPathMatchingCompositor(
			@NonNull final Collection<PathMatchingComposedRudiService.Handler> handlers) {
		return new PathMatchingComposedRudiService(Objects.requireNonNull(handlers));
	}

	@NonNull
	public static IComposedRudiService.Builder<IPath> simpleBuilder() {
		return new SimpleBuilder();
	}

	@NonNull
	public static IComposedRudiService.Builder<IPathPattern> pathPatternBuilder() {
		return new PathMatchingBuilder();
	}

	/**
	 * Registering the same path again replaces the earlier handler.
	 */
	private static class SimpleBuilder implements IComposedRudiService.Builder<IPath> {
		private final Map<IPath, IResourceHandler> handlers = new HashMap<>();

		@Override
		public IComposedRudiService.Builder<IPath> addHandler(final IPath matcher, final IResourceHandler subService) {
			this.handlers.put(Objects.requireNonNull(matcher), Objects.requireNonNull(subService));
			return this;
		}

		@Override
		public IComposedRudiService build() {
			// The service copies the builder's map, so adding handlers after build() does not
			// change a service that was already built.
			return new SimpleComposedRudiService(this.handlers);
		}
	}

	private static class PathMatchingBuilder implements IComposedRudiService.Builder<IPathPattern> {
		/**
		 * Insertion order is kept, because the path-matching service tries patterns in this order.
		 */
		private final Collection<PathMatchingComposedRudiService.Handler> handlers = new LinkedList<>();

		@Override
		public IComposedRudiService.Builder<IPathPattern> addHandler(final IPathPattern matcher,
				final IResourceHandler implementation) {
			// Nulls fail here, when the handler is added, not later in build().
			this.handlers.add(new PathMatchingComposedRudiService.Handler(Objects.requireNonNull(matcher),
					Objects.requireNonNull(implementation)));
			return this;
		}

		@Override
		public IComposedRudiService build() {
			return new PathMatchingComposedRudiService(this.handlers);
		}
	}
}
