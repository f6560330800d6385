package de.garnerix.fw.android.rsi.client.stapi;

import android.net.Uri;
import android.os.Bundle;

import de.garnerix.fw.android.rsi.client.rx.impl.async.ObservableWrapperKt;
import de.garnerix.fw.android.rsi.client.rx.impl.async.SingleWrapperKt;
import de.garnerix.fw.android.rsi.commons.model.ListPage;
import de.garnerix.fw.android.rsi.commons.model.ResourceUpdate;
import de.garnerix.fw.android.rsi.commons.model.ViwiParams;
import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;
import de.garnerix.fw.util.commons.async.ICompletable;
import de.garnerix.fw.util.commons.async.IObservable;
import de.garnerix.fw.util.commons.async.ISingle;

import java.util.List;

/**
 * ViWi service client. This transcribes all available ViWi REST interactions to
 * asynchronous stream-able methods. Read the ViWi specification for more information.
 * <p>
 * By default, a list subscription emits each retrieved page as a full update, an element
 * subscription is the element retrieval, and a poll is the first item retrieved.
 */
public interface IViwiService {

    /**
     * Get the service info to this service instance.
     *
     * @return info for this client
     */
    @NonNull
    ServiceInfo getServiceInfo();

    /**
     * Retrieve the resources available in this service instance. This mirrors, for ex, a
     * REST <code>GET /</code> call.
     *
     * @return a single emitting the list of resource paths
     */
    @NonNull
    ISingle<List<Uri>> retrieveResources();

    /**
     * Retrieve the list at the given path, for ex, <code>/ex:inbox/</code>.
     * See Viwi specification v1 for more information on the ex namespace.
     *
     * @param path   to retrieve data from
     * @param params retrieval parameters like fields, offset and count
     * @return observable emitting the list page
     */
    @NonNull
    IObservable<ListPage> retrieveList(@NonNull Uri path, @Nullable ViwiParams params);

    /**
     * Subscribe to a list, for ex: <code>/ex:inbox/</code>. See Viwi specification v1 for more information on the ex namespace.
     *
     * @param path   to retrieve a list from
     * @param params retrieval parameters like fields
     * @return observable emitting update resource entries
     */
    @NonNull
    default IObservable<ResourceUpdate> subscribeList(@NonNull Uri path, @Nullable ViwiParams params) {
        return ObservableWrapperKt.toIntf(ObservableWrapperKt.toRx(retrieveList(path, params)).map(ResourceUpdate::new));
    }

    /**
     * Poll a list once, for ex: <code>/ex:inbox/</code>. See Viwi specification v1 for more information on the ex namespace.
     *
     * @param path   to retrieve a list from
     * @param params retrieval parameters like fields
     * @return single emitting one list page
     */
    @NonNull
    default ISingle<ListPage> pollList(@NonNull Uri path, @Nullable ViwiParams params) {
        return SingleWrapperKt.toIntf(ObservableWrapperKt.toRx(retrieveList(path, params)).firstOrError());
    }

    /**
     * Retrieve an element (Bundle representation of YAML/JSON) at the given path, for ex, <code>/ex:inbox/0</code>.
     * See Viwi specification v1 for more information on the ex namespace.
     * <p>
     * A Bundle may contain multiple key entries for the resource. Those are very dependent on the
     * ViWi service itself and not on this library.
     *
     * @param path   to retrieve data from
     * @param params retrieval parameters like fields
     * @return observable emitting one Bundle
     */
    @NonNull
    IObservable<Bundle> retrieveElement(@NonNull Uri path, @Nullable ViwiParams params);

    /**
     * Subscribe to a element, for ex: <code>/ex:inbox/1</code>. See Viwi specification v1 for more information on the ex namespace.
     *
     * @param path   to retrieve a list element from
     * @param params retrieval parameters like fields
     * @return observable emitting update resource entries
     */
    @NonNull
    default IObservable<Bundle> subscribeElement(@NonNull Uri path, @Nullable ViwiParams params) {
        return retrieveElement(path, params);
    }

    /**
     * Poll once a element, for ex: <code>/ex:inbox/1</code>. See Viwi specification v1 for more information on the ex namespace.
     *
     * @param path   to retrieve a list element from
     * @param params retrieval parameters like fields
     * @return single emitting one resource entry
     */
    @NonNull
    default ISingle<Bundle> pollElement(@NonNull Uri path, @Nullable ViwiParams params) {
        return SingleWrapperKt.toIntf(ObservableWrapperKt.toRx(retrieveElement(path, params)).firstOrError());
    }

    /**
     * Insert a new element into the collection at the given path. Which values may be set depends
     * on the hosting service.
     *
     * @param path  of the collection to insert into
     * @param value the value to be inserted
     * @return a single emitting the path of the inserted element
     */
    @NonNull
    ISingle<Uri> insertElement(@NonNull Uri path, @NonNull Bundle value);

    /**
     * Set a partial update of an existing collection entry at a given path, for ex, <code>/ex:inbox/0</code>.
     * See Viwi specification v1 for more information on the ex namespace.
     *
     * @param path   to retrieve data from
     * @param values data to be inserted or replaced
     * @return an observable completing if the update was successful or emitting an error if not
     */
    @NonNull
    ICompletable updateElement(@NonNull Uri path, @NonNull Bundle values);

    /**
     * Delete an existing collection entry at a given path, for ex, <code>/ex:inbox/0</code>.
     * See Viwi specification v1 for more information on the ex namespace.
     *
     * @param path   to retrieve data from
     * @return an observable completing if the deletion was successful or emitting an error if not
     */
    @NonNull
    ICompletable deleteElement(@NonNull Uri path);

    /**
     * Delete <code>fields</code> on a certain collection element.
     *
     * @param path      to retrieve data from
     * @param fields    to be deleted
     * @return an observable completing if the deletion was successful or emitting an error if not
     */
    @NonNull
    ICompletable deleteFields(@NonNull Uri path, @NonNull List<String> fields);

    /**
     * Update all elements of a collection with the {@code values}. If using sub path expressions this
     * applies only to all elements under the sub context.
     *
     * @param path      to retrieve data from
     * @param params    to be sent
     * @param values    containing all values to be updated
     * @return an observable completing when the action was successful or emitting an error
     */
    @NonNull
    ICompletable updateList(@NonNull Uri path, @NonNull ViwiParams params, Bundle values);

    /**
     * Delete all elements of a collection. If using sub path expressions this removes all elements
     * under the given path.
     *
     * @param path   to retrieve data from
     * @param params to be sent
     *
     * @return an observable completing (or erroring) if the deletion was successful
     */
    @NonNull
    ICompletable deleteList(@NonNull Uri path, @NonNull ViwiParams params);
}
