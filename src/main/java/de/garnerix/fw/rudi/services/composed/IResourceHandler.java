package de.garnerix.fw.rudi.services.composed;

import de.garnerix.fw.rudi.core.IPath;
import de.garnerix.fw.rudi.core.IRequest;
import de.garnerix.fw.rudi.core.IResponse;
import de.garnerix.fw.rudi.core.ISerializable;
import de.garnerix.fw.util.structser.stapi.IPullDeserializer;

import io.reactivex.rxjava3.core.Observable;

/**
 * The {@link IResourceHandler} has a very similar signature as
 * {@link IRudiServiceApi} and in fact is basically the same. It is used with
 * {@link IComposedRudiService}
 */
public interface IResourceHandler {
	/**
	 * Asynchronously executes a PULL request and returns a PULL response.
	 *
	 * @param request
	 *            the request containing the command, value and path
	 * @param args
	 *            the arguments extracted based on a matching pattern
	 * @return the response after execution or the error
	 */
	Observable<IResponse<ISerializable>> handleRequest(IRequest<IPullDeserializer> request, IPath... args);
}
