/*
 * Checks that the Bundle serializers for ViWi params, list pages, request hints and offsets turn a
 * value into an Android Bundle and back into an equal value. Robolectric supplies the Bundle class
 * on the JVM. An empty Bundle must read as default params, and an offset Bundle holding neither a
 * count nor an id must be refused.
 */
package de.garnerix.fw.rudi.services.viwi.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;

import de.garnerix.fw.rudi.services.viwi.ImmutableListPage;
import de.garnerix.fw.rudi.services.viwi.ImmutableOffset;
import de.garnerix.fw.rudi.services.viwi.ImmutableRequestHint;
import de.garnerix.fw.rudi.services.viwi.ImmutableViwiParams;
import de.garnerix.fw.rudi.services.viwi.ListPage;
import de.garnerix.fw.rudi.services.viwi.Offset;
import de.garnerix.fw.rudi.services.viwi.RequestHint;
import de.garnerix.fw.rudi.services.viwi.ViwiParams;
import de.garnerix.fw.util.commons.genericdata.FwArray;
import de.garnerix.fw.util.commons.genericdata.FwObject;
import de.garnerix.fw.util.commons.genericdata.FwPrimitive;

import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleSerializersTest {

	private static final UUID ID = UUID.fromString("3f1c2a9e-0d4b-4c55-9d3e-7a1b2c3d4e5f");

	@Test
	public void viwiParamsRoundTrip() {
		// Every field is set, including a search whose value is an array, a negative limit and
		// autosubscribe false, so each key must survive the trip through the Bundle.
		final ViwiParams params = ImmutableViwiParams.builder().fields(List.of("name", "year"))
				.search(new FwObject().add("genre", new FwArray().add(new FwPrimitive("pop")).add(new FwPrimitive("rock"))))
				.sortBy("name,-id").offset(ImmutableOffset.copyOf(ID)).limit(-3).expansionLevel(2)
				.expansionFields(List.of("artist")).autosubscribe(false).updatelimit(250).build();

		assertEquals(params, ViwiParamsBundleSerializer.fromBundle(ViwiParamsBundleSerializer.toBundle(params)));
		// A Bundle with no keys must read as params with all defaults.
		assertEquals(ImmutableViwiParams.builder().build(), ViwiParamsBundleSerializer.fromBundle(new Bundle()));
	}

	@Test
	public void listPageAndRequestHintRoundTrip() {
		// This page sets both neighbour hints, an offset and an offset id; the second page, built
		// without them, checks that absent optionals stay absent after the trip.
		final ListPage page = ImmutableListPage.builder(7, 4).previous(ImmutableRequestHint.builder(0, 2).build())
				.next(ImmutableRequestHint.builder(4, 2).build()).offset(2).offsetId(ID).build();
		final RequestHint hint = ImmutableRequestHint.builder(6, 1).build();

		assertEquals(page, ListPageBundleSerializer.fromBundle(ListPageBundleSerializer.toBundle(page)));
		assertEquals(ImmutableListPage.builder(1, 1).build(),
				ListPageBundleSerializer.fromBundle(ListPageBundleSerializer.toBundle(ImmutableListPage.builder(1, 1).build())));
		assertEquals(hint, RequestHintBundleSerializer.fromBundle(RequestHintBundleSerializer.toBundle(hint)));
	}

	@Test
	public void offsetRoundTripAsCountOrIdAndRefusesNeither() {
		final Offset count = ImmutableOffset.copyOf(5);
		final Offset id = ImmutableOffset.copyOf(ID);

		assertEquals(count, OffsetBundleSerializer.fromBundle(OffsetBundleSerializer.toBundle(count)));
		assertEquals(id, OffsetBundleSerializer.fromBundle(OffsetBundleSerializer.toBundle(id)));
		// A Bundle with only an unrelated key holds neither form of offset.
		final Bundle neither = new Bundle();
		neither.putString("other", "x");
		assertThrows(IllegalArgumentException.class, () -> OffsetBundleSerializer.fromBundle(neither));
	}
}
