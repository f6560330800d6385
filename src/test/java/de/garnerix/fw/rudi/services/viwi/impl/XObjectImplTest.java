/*
 * Checks XObjectImpl, which wraps a generic FwObject that must hold id, uri and name. It covers
 * reading these keys, updating from another object, setting and removing keys, and equality,
 * hashing and ordering against plain XObject values. generic builds the same album on each call,
 * with only the name varying.
 */
package de.garnerix.fw.rudi.services.viwi.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import de.garnerix.fw.rudi.services.viwi.XObject;
import de.garnerix.fw.util.commons.genericdata.FwObject;
import de.garnerix.fw.util.commons.genericdata.FwPrimitive;

import java.net.URI;
import java.util.List;
import java.util.UUID;

import org.junit.Test;

public class XObjectImplTest {

	private static final UUID ID = UUID.fromString("3f1c2a9e-0d4b-4c55-9d3e-7a1b2c3d4e5f");
	private static final URI URI_ = URI.create("/media/albums/" + ID);

	/**
	 * year is an extra key beyond the three that XObjectImpl requires, used to show removal and
	 * equality over all keys.
	 */
	private static FwObject generic(String name) {
		return new FwObject().add("id", new FwPrimitive(ID.toString())).add("uri", new FwPrimitive(URI_.toString()))
				.add("name", new FwPrimitive(name)).add("year", new FwPrimitive(2001));
	}

	@Test
	public void wrapsAGenericObjectAndUpdatesIt() {
		final XObjectImpl album = new XObjectImpl(generic("Alpha"));

		assertEquals(ID, album.getId());
		assertEquals(URI_, album.getUri());
		assertEquals("Alpha", album.getName());
		assertTrue(album.has("year"));

		// update takes over the other object's keys, so the new name and the added genre become
		// visible; set then changes the wrapped FwObject, as getGeneric shows.
		album.update(new XObjectImpl(generic("Beta").add("genre", new FwPrimitive("pop"))));
		assertEquals("Beta", album.getName());
		assertEquals(new FwPrimitive("pop"), album.get("genre"));
		album.set("genre", new FwPrimitive("rock"));
		assertEquals("rock", album.getGeneric().get("genre").asPrimitive().asString());
	}

	@Test
	public void removeKeepsIdAndUriAndBlanksTheName() {
		final XObjectImpl album = new XObjectImpl(generic("Alpha"));

		// Removing name leaves getName returning an empty string, while id and uri cannot be
		// removed at all.
		album.remove(List.of("year", "name"));
		assertFalse(album.has("year"));
		assertEquals("", album.getName());
		assertThrows(IllegalArgumentException.class, () -> album.remove("id"));
		assertThrows(IllegalArgumentException.class, () -> album.remove(XObjectImpl.KEY_URI));
		assertEquals(ID, album.getId());
	}

	@Test
	public void genericObjectWithoutIdUriOrNameIsRefused() {
		// Each of the three keys is removed in turn from a fresh copy, and the constructor must
		// refuse every incomplete object.
		for (String key : List.of("id", "uri", "name")) {
			final FwObject incomplete = generic("Alpha");
			incomplete.remove(key);
			assertThrows(IllegalStateException.class, () -> new XObjectImpl(incomplete));
		}
	}

	@Test
	public void equalityOrderAndCopies() {
		final XObjectImpl album = new XObjectImpl(generic("Alpha"));
		final XObject plain = XObject.of(ID, URI_, "Alpha");

		assertEquals(new XObjectImpl(generic("Alpha")), album);
		assertEquals(album.hashCode(), new XObjectImpl(generic("Alpha")).hashCode());
		// Equality covers all keys, so an extra genre breaks it; a wrapper is not equal to a plain
		// XObject with the same three values, yet wrapping that plain value gives one equal to it.
		assertNotEquals(album, new XObjectImpl(generic("Alpha").add("genre", new FwPrimitive("pop"))));
		assertNotEquals(album, plain);
		assertEquals(plain, new XObjectImpl(plain));
		assertFalse(plain.nonExpandedEquals(null));
		assertTrue(plain.nonExpandedEquals(XObject.of(ID, URI_, "Alpha")));

		final XObject beta = XObject.of(UUID.randomUUID(), URI_, "Beta");
		final XObject otherAlpha = XObject.of(new UUID(0, 0), URI_, "Alpha");
		// Order is by name first, so Alpha sorts before Beta whatever the random id; for equal
		// names the id decides, as otherAlpha shows.
		assertTrue(plain.compareTo(beta) < 0);
		assertTrue(otherAlpha.compareTo(plain) < 0);
		// COMPARATOR ignores the URI: the same id and name on another URI compare as 0.
		assertEquals(0, XObject.COMPARATOR.compare(plain, XObject.of(ID, URI.create("/other/" + ID), "Alpha")));
	}
}
