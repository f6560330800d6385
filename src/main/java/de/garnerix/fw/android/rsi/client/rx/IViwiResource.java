package de.garnerix.fw.android.rsi.client.rx;

import android.net.Uri;
import android.os.Bundle;

import de.garnerix.fw.android.rsi.commons.model.ListPage;
import de.garnerix.fw.android.rsi.commons.model.ResourceUpdate;
import de.garnerix.fw.android.rsi.commons.model.ViwiParams;
import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.UUID;

/**
 * Rx wrapper for a generic viwi resource interface.
 */
public interface IViwiResource {

	/**
	 * Returns the {@link Uri} of this viwi resource.
	 *
	 * @return the URI
	 */
	@NonNull
	Uri getPath();

	/**
	 * Retrieves the requested element as soon as it becomes available and as often as changes cause it to be re-evaluated.
	 *
	 * @param elementId
	 *            the identifier of the requested resource
	 * @param params
	 *            optional additional viwi parameters which may have an effect on the returned element
	 *
	 * @return the element that is "observable"
	 */
	@NonNull
	Observable<Bundle> retrieveElement(@NonNull final UUID elementId, @Nullable final ViwiParams params);

	/**
	 * Retrieve the list pages as soon as they become available and as often as they change.
	 *
	 * @param params
	 *            optional additional viwi parameters which may have an effect on the returned element
	 *
	 * @return the list page that is "observable"
	 */
	@NonNull
	Observable<ListPage> retrieveList(@Nullable final ViwiParams params);

	/**
	 * Retrieve the full list as soon as it becomes available and as often as it changes. You can use this as a faster
	 * traversal alternative to using {@link #retrieveList(ViwiParams)}, to avoid checking whether there are any further
	 * pages to be retrieved.
	 *
	 * @param params
	 *            optional additional viwi parameters which may have an effect on the returned element
	 *
	 * @return the list that is "observable"
	 */
	@NonNull
	default Observable<ResourceUpdate> subscribeList(@Nullable final ViwiParams params) {
		// Each list page becomes one ResourceUpdate, so the default emits once per page rather
		// than once per complete list; implementations wanting whole-list emissions must override
		// this.
		return retrieveList(params).map(page -> new ResourceUpdate(page));
	}

	/**
	 * Polls for the latest requested element to be available at the remote location once.
	 *
	 * @param elementId
	 *            the identifier of the requested resource
	 * @param params
	 *            optional additional viwi parameters which may have an effect on the returned element
	 *
	 * @return the element that is "observable"
	 */
	@NonNull
	default Single<Bundle> pollElement(final @NonNull UUID elementId, final @Nullable ViwiParams params) {
		// Takes only the first emission and disposes the subscription; if the element stream
		// completes without emitting, the Single fails with NoSuchElementException instead of
		// returning null.
		return retrieveElement(elementId, params).firstOrError();
	}

	/**
	 * Polls for the latest requested list page to be available at the remote location once.
	 *
	 * @param params
	 *            optional additional viwi parameters which may have an effect on the returned element
	 *
	 * @return the list page for this resource
	 */
	@NonNull
	default Single<ListPage> pollList(@Nullable final ViwiParams params) {
		// Only the first page emitted is returned, not the full list; an empty stream that
		// completes turns into a NoSuchElementException error.
		return retrieveList(params).firstOrError();
	}

	/**
	 * Inserts the provided element into remote storage.
	 *
	 * @param element
	 *            the element
	 *
	 * @return location of the created element (lazy)
	 */
	@NonNull
	Single<Uri> insertElement(@NonNull final Bundle element);

	/**
	 * Updates the identified element in the remote storage.
	 *
	 * @param elementId
	 *            the id of the element to update
	 * @param element
	 *            the new content of the element (may be a partial update)
	 *
	 * @return completion of the operation (lazy)
	 */
	@NonNull
	Completable updateElement(@NonNull final UUID elementId, @NonNull final Bundle element);

	/**
	 * Deletes the identified element from the remote storage.
	 *
	 * @param elementId
	 *            the id of the element to delete
	 *
	 * @return completion of the operation (lazy)
	 */
	@NonNull
	Completable deleteElement(@NonNull final UUID elementId);

	/**
	 * Deletes fields in the identified element from the remote storage.
	 *
	 * @param elementId
	 *            the id of the element to delete
	 * @param fields
	 *            the field path to be deleted
	 *
	 * @return completion of the operation (lazy)
	 */
	@NonNull
	Completable deleteFields(@NonNull final UUID elementId, @NonNull final List<String> fields);

	/**
	 * Updates the elements in the given list page in the remote storage.
	 *
	 * @param params
	 *            the criteria by which the list is restricted
	 * @param element
	 *            the new content of the element (partial or whole)
	 *
	 * @return completion of the operation (lazy)
	 */
	@NonNull
	Completable updateList(@NonNull final ViwiParams params, @NonNull final Bundle element);

	/**
	 * Deletes the elements in the given list page from the remote storage.
	 *
	 * @param params
	 *            the criteria by which the list is restricted
	 *
	 * @return completion of the operation (lazy)
	 */
	@NonNull
	Completable deleteList(@NonNull final ViwiParams params);

}
