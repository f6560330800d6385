/*
 * Answers requests whose path is exactly the root. A RETRIEVE command, compared
 * case-insensitively, gets a prebuilt 200 response listing the owning service's resource names as
 * a string array. Any other command at the root gets 400, and any other path gets 404. The name
 * list is captured once when the handler is constructed, so resources the service reports later
 * are not listed.
 */
package de.garnerix.fw.rudi.services.composed;

import de.garnerix.fw.rudi.core.IPath;
import de.garnerix.fw.rudi.core.IRequest;
import de.garnerix.fw.rudi.core.IResponse;
import de.garnerix.fw.rudi.core.ISerializable;
import de.garnerix.fw.rudi.core.defaults.Commands;
import de.garnerix.fw.rudi.core.exception.RudiExceptions;
import de.garnerix.fw.rudi.core.impl.Responses;
import de.garnerix.fw.rudi.core.path.Paths;
import de.garnerix.fw.rudi.services.IResourceAccess;
import de.garnerix.fw.util.structser.stapi.IPullDeserializer;
import de.garnerix.fw.util.structser.stapi.SerializerException;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.stream.Collectors;

class RootHandler implements IResourceHandler {
	private final IResponse<ISerializable> getResourcesResponse;

	RootHandler(final IResourceAccess service) {
		// The root path is excluded so the listing does not contain the root entry itself.
		final List<String> names = service.getResources().stream().filter(r -> !r.equals(Paths.ROOT))
				.map(Object::toString).collect(Collectors.toList());

		// Writes the array length first, then one string entry per name. A SerializerException is
		// rethrown as a 500 error.
		this.getResourcesResponse = Responses.from(200, s -> {
			try {
				s.beginArray(names.size());
				for (final String name : names) {
					s.beginEntry();
					s.putString(name);
					s.endEntry();
				}
				s.endArray();
			} catch (final SerializerException e) {
				throw RudiExceptions.from(500, "Could not serialize the resource list: " + e.getMessage());
			}
		});
	}

	@Override
	public Observable<IResponse<ISerializable>> handleRequest(final IRequest<IPullDeserializer> request,
			final IPath... args) {
		// The decision rests on the request's own path; the args from pattern matching are
		// ignored.
		if (request.getPath().equals(Paths.ROOT)) {
			if (request.getCommand().equalsIgnoreCase(Commands.RETRIEVE)) {
				return Observable.just(this.getResourcesResponse);
			}
			return Observable.error(RudiExceptions.from(400, "Operation not (yet) supported"));
		}
		return Observable.error(
				RudiExceptions.from(404, String.format("Specified path '%s' could not be found", request.getPath())));
	}
}
