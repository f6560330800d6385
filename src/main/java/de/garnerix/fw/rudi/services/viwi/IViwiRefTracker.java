package de.garnerix.fw.rudi.services.viwi;

import de.garnerix.fw.rudi.services.context.IRequestContext;
import de.garnerix.fw.rudi.services.viwi.ops.IViwiParams;
import de.garnerix.fw.util.commons.genericdata.FwObject;

import io.reactivex.rxjava3.core.Single;

import java.net.URI;
import java.util.Optional;

/**
 * Tracks the objects that references point to, so that a reference can be expanded into the
 * object it refers to.
 */
public interface IViwiRefTracker {

	/**
	 * @param uri     the URI of the referenced object
	 * @param params  the parameters to apply to the referenced object, such as its expansion level
	 * @param context the optional request context
	 * @return the referenced object
	 */
	Single<FwObject> trackRef(URI uri, IViwiParams params, Optional<IRequestContext> context);
}
