/*
 * Tests that a service built from several in-memory resources sends each call to the resource the
 * URI names, and reports bad URIs as RsiException error codes. The two resources are given the
 * paths /albums and tracks. Both full /media/... URIs and relative URIs route to them.
 */
package de.garnerix.fw.android.rsi.client.rx.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.net.Uri;
import android.os.Bundle;

import de.garnerix.fw.android.rsi.client.rx.IViwiService;
import de.garnerix.fw.android.rsi.client.rx.MemoryResource;
import de.garnerix.fw.android.rsi.client.stapi.ServiceInfo;
import de.garnerix.fw.android.rsi.commons.RsiException;
import de.garnerix.fw.android.rsi.commons.model.ResourceUpdate;
import de.garnerix.fw.android.rsi.commons.model.ViwiParams;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComposedViwiServiceTest {

	private final MemoryResource albums = new MemoryResource("/albums");
	private final MemoryResource tracks = new MemoryResource("tracks");
	private final IViwiService service = IViwiService.fromResources(new ServiceInfo.Builder(Uri.parse("/media")).build(), albums, tracks);

	/**
	 * Runs the Completable to its end and returns the error code of the RsiException it must fail
	 * with. Any other outcome fails the test.
	 */
	private static int errorCode(Completable call) {
		return assertThrows(RsiException.class, call::blockingAwait).getErrorCode();
	}

	@Test
	public void callsGoToTheResourceThatTheUriNames() {
		final Bundle alpha = albums.put("Alpha");
		final UUID id = albums.elements.keySet().iterator().next();
		tracks.put("One");

		assertEquals(alpha, service.retrieveElement(Uri.parse("/media/albums/" + id), null).blockingFirst());
		assertEquals(alpha, service.pollElement(Uri.parse("albums/" + id), null).blockingGet());
		assertEquals(alpha, service.subscribeElement(Uri.parse("albums/" + id), null).blockingFirst());
		assertEquals("One", service.retrieveList(Uri.parse("/media/tracks"), null).blockingFirst().getData().get(0).getString("name"));
		// Routing goes by the resource name. A list call on tracks with an id taken from albums
		// still answers with the single tracks element.
		assertEquals(1, service.pollList(Uri.parse("tracks/" + id), null).blockingGet().getTotal());
		final ResourceUpdate update = service.subscribeList(Uri.parse("/media/albums"), null).blockingFirst();
		assertEquals(alpha, update.getFullUpdate().getData().get(0));
		// Each resource is reported by its own path, with or without the leading slash as it was
		// given.
		assertEquals(Set.of(Uri.parse("/albums"), Uri.parse("tracks")), Set.copyOf(service.retrieveResources().blockingGet()));

		final Bundle change = new Bundle();
		change.putInt("year", 2001);
		service.updateElement(Uri.parse("/media/albums/" + id), change).blockingAwait();
		assertEquals(2001, alpha.getInt("year"));
		service.deleteFields(Uri.parse("albums/" + id), List.of("year")).blockingAwait();
		assertEquals(Set.of("name"), alpha.keySet());
		final Uri inserted = service.insertElement(Uri.parse("/media/albums"), new Bundle()).blockingGet();
		assertEquals(2, albums.elements.size());
		// insertElement returns /albums/<id>, so the test prefixes /media to delete through the
		// full service URI.
		service.deleteElement(inserted.buildUpon().path("/media" + inserted.getPath()).build()).blockingAwait();
		service.updateList(Uri.parse("tracks"), new ViwiParams(), new Bundle()).blockingAwait();
		assertEquals(List.of("updateList"), tracks.calls);
		service.deleteList(Uri.parse("/media/albums"), new ViwiParams()).blockingAwait();
		assertEquals(0, albums.elements.size());
	}

	@Test
	public void elementCallsWithoutIdAndUnknownResourcesFailOnSubscription() {
		// Building these calls does not fail; the errors appear only on subscription. Element
		// calls without an id give 400, and unknown resources give 404.
		final Observable<Bundle> withoutId = service.retrieveElement(Uri.parse("/media/albums"), null);
		final Observable<Bundle> unknown = service.retrieveElement(Uri.parse("/media/radio/" + UUID.randomUUID()), null);

		assertEquals(400, assertThrows(RsiException.class, withoutId::blockingFirst).getErrorCode());
		assertEquals(404, assertThrows(RsiException.class, unknown::blockingFirst).getErrorCode());
		assertEquals(400, errorCode(service.deleteElement(Uri.parse("albums"))));
		assertEquals(404, errorCode(service.deleteList(Uri.parse("/media/radio"), new ViwiParams())));
	}
}
