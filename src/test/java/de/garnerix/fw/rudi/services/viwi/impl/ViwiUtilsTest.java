/*
 * Checks ViwiUtils, which builds element URIs from a service path, a resource and an id,
 * optionally with a segment in between, and reads the UUID back from such a URI. It also wraps id,
 * URI and name into an XObject and tests whether a URI names an element of a given service and
 * resource.
 */
package de.garnerix.fw.rudi.services.viwi.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import de.garnerix.fw.rudi.core.IPath;
import de.garnerix.fw.rudi.core.path.Paths;
import de.garnerix.fw.rudi.services.viwi.XObject;

import java.net.URI;
import java.util.UUID;

import org.junit.Test;

public class ViwiUtilsTest {

	private static final UUID ID = UUID.fromString("3f1c2a9e-0d4b-4c55-9d3e-7a1b2c3d4e5f");
	private static final IPath MEDIA = Paths.from("/media");
	private static final IPath ALBUMS = Paths.from("albums");

	@Test
	public void elementUrisAreBuiltAndReadBack() {
		final URI uri = ViwiUtils.createURI(MEDIA, ALBUMS, ID);

		assertEquals(URI.create("/media/albums/" + ID), uri);
		// The extra string goes between the service path and the resource, giving
		// /media/car1/albums/ followed by the id.
		assertEquals(URI.create("/media/car1/albums/" + ID), ViwiUtils.createURI(MEDIA, "car1", ALBUMS, ID));
		assertEquals(ID, ViwiUtils.extractId(uri));
		// A last segment that is not a UUID cannot yield an id.
		assertThrows(IllegalArgumentException.class, () -> ViwiUtils.extractId(URI.create("/media/albums/latest")));

		final XObject album = ViwiUtils.makeXObject(MEDIA, ALBUMS, ID, "Alpha");
		assertEquals(XObject.of(ID, uri, "Alpha"), album);
		final XObjectImpl fromUri = new XObjectImpl(uri);
		assertEquals(ID, fromUri.getId());
		assertEquals(uri, fromUri.getUri());
		// An XObjectImpl built from a URI alone takes its id from that URI and gets an empty name.
		assertEquals("", fromUri.getName());
	}

	@Test
	public void validUrisNameAnElementOfTheResource() {
		final URI uri = ViwiUtils.createURI(MEDIA, ALBUMS, ID);

		// The resource may be given with or without a leading slash. A relative path, another
		// service or resource, or a missing element segment fails. A last segment that is not a
		// UUID passes only when the final flag is true.
		assertTrue(ViwiUtils.isValidUri(uri, MEDIA, ALBUMS, false));
		assertTrue(ViwiUtils.isValidUri(uri, MEDIA, Paths.from("/albums"), false));
		assertFalse(ViwiUtils.isValidUri(uri, Paths.from("/radio"), ALBUMS, false));
		assertFalse(ViwiUtils.isValidUri(uri, MEDIA, Paths.from("tracks"), false));
		assertFalse(ViwiUtils.isValidUri(URI.create("/media/albums"), MEDIA, ALBUMS, true));
		assertFalse(ViwiUtils.isValidUri(URI.create("media/albums/" + ID), MEDIA, ALBUMS, false));
		assertFalse(ViwiUtils.isValidUri(URI.create("/media/albums/latest"), MEDIA, ALBUMS, false));
		assertTrue(ViwiUtils.isValidUri(URI.create("/media/albums/latest"), MEDIA, ALBUMS, true));
	}
}
