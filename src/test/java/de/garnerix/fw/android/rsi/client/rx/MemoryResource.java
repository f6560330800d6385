/*
 * Test double for a resource that keeps its elements in a HashMap keyed by random UUIDs. Each
 * method returns a stream that reads or changes that map. updateList only records its name in
 * calls, so a test can check that the call arrived. The params arguments are ignored, so lists are
 * never filtered or paged.
 */
package de.garnerix.fw.android.rsi.client.rx;

import android.net.Uri;
import android.os.Bundle;

import de.garnerix.fw.android.rsi.commons.model.ListPage;
import de.garnerix.fw.android.rsi.commons.model.ViwiParams;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** A resource that keeps its elements in memory and logs the calls that change them. */
public final class MemoryResource implements IViwiResource {
	private final Uri path;
	public final Map<UUID, Bundle> elements = new HashMap<>();
	public final List<String> calls = new ArrayList<>();

	public MemoryResource(String path) {
		this.path = Uri.parse(path);
	}

	/**
	 * Stores the element under a new random id and returns the Bundle itself, not the id. Tests
	 * find the id through the key set of elements.
	 */
	public Bundle put(String name) {
		final Bundle element = new Bundle();
		element.putString("name", name);
		elements.put(UUID.randomUUID(), element);
		return element;
	}

	@Override
	public Uri getPath() {
		return path;
	}

	@Override
	public Observable<Bundle> retrieveElement(UUID elementId, ViwiParams params) {
		return Observable.just(elements.get(elementId));
	}

	@Override
	public Observable<ListPage> retrieveList(ViwiParams params) {
		return Observable.just(new ListPage(new ArrayList<>(elements.values())));
	}

	@Override
	public Single<Uri> insertElement(Bundle element) {
		final UUID id = UUID.randomUUID();
		elements.put(id, element);
		// The URI is the resource path plus the new id, such as /albums/<id>. Tests read the id
		// back from its last segment.
		return Single.just(Uri.parse(path + "/" + id));
	}

	@Override
	public Completable updateElement(UUID elementId, Bundle element) {
		// The action runs on subscription, not when the Completable is built. For an unknown id,
		// get returns null, so putAll throws inside the action and the Completable fails.
		return Completable.fromAction(() -> elements.get(elementId).putAll(element));
	}

	@Override
	public Completable deleteElement(UUID elementId) {
		return Completable.fromAction(() -> elements.remove(elementId));
	}

	@Override
	public Completable deleteFields(UUID elementId, List<String> fields) {
		return Completable.fromAction(() -> fields.forEach(elements.get(elementId)::remove));
	}

	@Override
	public Completable updateList(ViwiParams params, Bundle element) {
		return Completable.fromAction(() -> calls.add("updateList"));
	}

	@Override
	public Completable deleteList(ViwiParams params) {
		return Completable.fromAction(elements::clear);
	}
}
