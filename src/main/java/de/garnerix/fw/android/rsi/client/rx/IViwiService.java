package de.garnerix.fw.android.rsi.client.rx;

import android.net.Uri;
import android.os.Bundle;

import de.garnerix.fw.android.rsi.client.rx.impl.ComposedViwiService;
import de.garnerix.fw.android.rsi.client.stapi.ServiceInfo;
import de.garnerix.fw.android.rsi.commons.model.ListPage;
import de.garnerix.fw.android.rsi.commons.model.ResourceUpdate;
import de.garnerix.fw.android.rsi.commons.model.ViwiParams;
import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Encapsulates the ViwiResource interfaces to fulfill the ViwiService requirements.
 */
public interface IViwiService {

	/**
	 * Returns the {@link ServiceInfo} for this service.
	 *
	 * @return the service info
	 */
	@NonNull
	ServiceInfo getServiceInfo();

	// --------------------------------------- Resources MUST be provided by the implementation -------------------------------- //

	/**
	 * Determines the resources that are accessible through this service. The retrieved values are used as inputs for the
	 * retrieval methods of this interface.
	 *
	 * @return {@link Single} containing the list of retrievable resources
	 */
	@NonNull
	Single<List<Uri>> retrieveResources();

	/**
	 * Retrieves the requested element as soon as it becomes available and as often as changes cause it to be re-evaluated.
	 *
	 * @param path
	 *            the internal path to the requested resource
	 * @param params
	 *            optional additional viwi parameters which may have an effect on the returned element
	 *
	 * @return the element that is "observable"
	 */
	@NonNull
	Observable<Bundle> retrieveElement(@NonNull final Uri path, @Nullable final ViwiParams params);

	/**
	 * Retrieve the list pages as soon as they become available and as often as they change.
	 *
	 * @param path
	 *            the internal path to the requested resource
	 * @param params
	 *            optional additional viwi parameters which may have an effect on the returned element
	 *
	 * @return the list page that is "observable"
	 */
	@NonNull
	Observable<ListPage> retrieveList(@NonNull final Uri path, @Nullable final ViwiParams params);

	/**
	 * Retrieve the full list as soon as it becomes available and as often as it changes. You can use this as a faster
	 * traversal alternative to using {@link #retrieveList(Uri, ViwiParams)}, to avoid checking whether there are any further
	 * pages to be retrieved.
	 *
	 * @param path
	 *            the internal path to the requested resource
	 * @param params
	 *            optional additional viwi parameters which may have an effect on the returned element
	 *
	 * @return the list that is "observable"
	 */
	@NonNull
	default Observable<ResourceUpdate> subscribeList(final @NonNull Uri path, final @Nullable ViwiParams params) {
		// Wraps each page in its own ResourceUpdate, so by default subscribers see one update per
		// page and must merge pages themselves unless an implementation overrides this.
		return retrieveList(path, params).map(page -> new ResourceUpdate(page));
	}

	// ------------------------------------------ Simpler methods with standard behavior --------------------------------------- //

	/**
	 * Retrieves the requested element as soon as it becomes available and as often as changes cause it to be re-evaluated.
	 *
	 * @param path
	 *            the internal path to the requested resource
	 * @param params
	 *            optional additional viwi parameters which may have an effect on the returned element
	 *
	 * @return the element that is "observable"
	 */
	@NonNull
	default Observable<Bundle> subscribeElement(final @NonNull Uri path, final @Nullable ViwiParams params) {
		// Same stream as retrieveElement, so both share identical emission, completion and error
		// behaviour; overriding retrieveElement changes this method too.
		return retrieveElement(path, params);
	}

	/**
	 * Polls for the latest requested element to be available at the remote location once.
	 *
	 * @param path
	 *            the internal path to the requested resource
	 * @param params
	 *            optional additional viwi parameters which may have an effect on the returned element
	 *
	 * @return the element that is "observable"
	 */
	@NonNull
	default Single<Bundle> pollElement(final @NonNull Uri path, final @Nullable ViwiParams params) {
		// First emission only; a stream that completes before emitting surfaces as a
		// NoSuchElementException error rather than an empty result.
		return retrieveElement(path, params).firstOrError();
	}

	/**
	 * Polls for the latest requested list page to be available at the remote location once.
	 *
	 * @param path
	 *            the internal path to the requested resource
	 * @param params
	 *            optional additional viwi parameters which may have an effect on the returned element
	 *
	 * @return the list page for this resource
	 */
	@NonNull
	default Single<ListPage> pollList(@NonNull final Uri path, @Nullable final ViwiParams params) {
		// Returns just the first emitted page, not every page; completion without any page becomes
		// a NoSuchElementException error.
		return retrieveList(path, params).firstOrError();
	}

	// ---------------------------------------------------- Data management ---------------------------------------------------- //

	/**
	 * Inserts the provided element into remote storage.
	 *
	 * @param path
	 *            the internal path to the requested resource
	 * @param element
	 *            the element
	 *
	 * @return location of the created element (lazy)
	 */
	@NonNull
	Single<Uri> insertElement(@NonNull final Uri path, @NonNull final Bundle element);

	/**
	 * Updates the identified element in the remote storage.
	 *
	 * @param path
	 *            the internal path to the requested resource
	 * @param element
	 *            the new content of the element (may be a partial update)
	 *
	 * @return completion of the operation (lazy)
	 */
	@NonNull
	Completable updateElement(@NonNull final Uri path, @NonNull final Bundle element);

	/**
	 * Deletes the identified element from the remote storage.
	 *
	 * @param path
	 *            the internal path to the requested resource
	 *
	 * @return completion of the operation (lazy)
	 */
	@NonNull
	Completable deleteElement(@NonNull final Uri path);

	/**
	 * Deletes fields in the identified element from the remote storage.
	 *
	 * @param path
	 *            the path of the element whose fields are deleted
	 * @param fields
	 *            the field path to be deleted
	 *
	 * @return completion of the operation (lazy)
	 */
	@NonNull
	Completable deleteFields(@NonNull final Uri path, @NonNull final List<String> fields);

	/**
	 * Updates the elements in the given list page in the remote storage.
	 *
	 * @param path
	 *            the internal path to the requested resource
	 * @param params
	 *            the criteria by which the list is restricted
	 * @param element
	 *            the new content of the element (partial or whole)
	 *
	 * @return completion of the operation (lazy)
	 */
	@NonNull
	Completable updateList(@NonNull final Uri path, @NonNull final ViwiParams params, final Bundle element);

	/**
	 * Deletes the elements in the given list page from the remote storage.
	 *
	 * @param path
	 *            the internal path to the requested resource
	 * @param params
	 *            the criteria by which the list is restricted
	 *
	 * @return completion of the operation (lazy)
	 */
	@NonNull
	Completable deleteList(@NonNull final Uri path, @NonNull final ViwiParams params);

	// ------------------------------------------ Implementations for rapid available Viwi Services ---------------------------- //

	/**
	 * Creates an instance that implements the IViwiService interface based on the given array of resources.
	 *
	 * @param serviceInfo
	 *            the service info
	 * @param resources
	 *            the resources
	 *
	 * @return the Viwi Service wrapper
	 */
	@NonNull
	static IViwiService fromResources(final @NonNull ServiceInfo serviceInfo,
			final @NonNull IViwiResource... resources) {

		// Each call creates a new composed service from the given resources; passing no resources
		// is allowed by the varargs signature.
		return new ComposedViwiService(serviceInfo, resources);
	}

}
