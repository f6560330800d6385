/*
 * Checks Conversion, which maps the Android RSI model types (ListPage, ResourceUpdate, ViwiParams)
 * to the rudi viwi types and back. The element conversion is passed in as a pair of functions that
 * go through the generic data model, so Conversion handles only paging, update kinds and
 * parameters. Each case converts one way, checks selected fields, and then checks that converting
 * back gives an object equal to the starting one, so no field is lost on the way.
 */
package de.garnerix.fw.rudi.services.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import de.garnerix.fw.android.rsi.commons.model.ElementUpdate;
import de.garnerix.fw.android.rsi.commons.model.ListPage;
import de.garnerix.fw.android.rsi.commons.model.PageInfo;
import de.garnerix.fw.android.rsi.commons.model.RequestHint;
import de.garnerix.fw.android.rsi.commons.model.ResourceDeltaUpdate;
import de.garnerix.fw.android.rsi.commons.model.ViwiParams;
import de.garnerix.fw.rudi.services.updates.UpdateType;
import de.garnerix.fw.rudi.services.viwi.DeltaResourceUpdate;
import de.garnerix.fw.rudi.services.viwi.FullResourceUpdate;
import de.garnerix.fw.rudi.services.viwi.ImmutableOffset;
import de.garnerix.fw.rudi.services.viwi.ImmutableRequestHint;
import de.garnerix.fw.rudi.services.viwi.ImmutableViwiParams;
import de.garnerix.fw.rudi.services.viwi.ListPageT;
import de.garnerix.fw.rudi.services.viwi.ResourceUpdate;
import de.garnerix.fw.rudi.services.viwi.impl.XObjectImpl;
import de.garnerix.fw.rudi.services.viwi.XObject;
import de.garnerix.fw.util.commons.genericdata.FwObject;
import de.garnerix.fw.util.commons.genericdata.FwPrimitive;
import de.garnerix.fw.util.structser.android.SerializerUtil;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConversionTest {

	/**
	 * Elements go from Bundle to generic data to XObjectImpl, and back through getGeneric, so
	 * nested values use SerializerUtil's mapping.
	 */
	private static final Function<Bundle, XObjectImpl> FROM_BUNDLE = b -> new XObjectImpl(SerializerUtil.toGeneric(b).asObject());
	private static final Function<XObjectImpl, Bundle> TO_BUNDLE = x -> SerializerUtil.toBundle(x.getGeneric());
	/**
	 * A fixed id keeps the ids, URIs and offset ids equal across both directions, so the equality
	 * checks can compare them.
	 */
	private static final UUID ID = UUID.fromString("3f1c2a9e-0d4b-4c55-9d3e-7a1b2c3d4e5f");

	/**
	 * Builds one album element as an Android Bundle with string fields and an int year.
	 */
	private static Bundle album(String name) {
		final Bundle bundle = new Bundle();
		bundle.putString("id", ID.toString());
		bundle.putString("uri", "/media/albums/" + ID);
		bundle.putString("name", name);
		bundle.putInt("year", 2001);
		return bundle;
	}

	@Test
	public void listPagesConvertBothWays() {
		// The page has two elements, a total of 5, 3 pages, offset 2, an offset id and two request
		// hints. The asserts below read the second hint, (4, 1), back as getNext.
		final ListPage android = new ListPage(List.of(album("Alpha"), album("Beta")), 5, 3, 2, ID, new RequestHint(0, 2),
				new RequestHint(4, 1));

		final ListPageT<XObjectImpl> rudi = Conversion.toListPageT(android, FROM_BUNDLE);

		assertEquals(List.of("Alpha", "Beta"), rudi.getData().stream().map(XObject::getName).collect(java.util.stream.Collectors.toList()));
		assertEquals(5, rudi.getTotal());
		assertEquals(3, rudi.getTotalPages());
		assertEquals(Optional.of(2), rudi.getOffset());
		assertEquals(Optional.of(ID), rudi.getOffsetId());
		assertEquals(Optional.of(ImmutableRequestHint.builder(4, 1).build()), rudi.getNext());
		// Converting back must give a ListPage equal to the original, hints and offset id
		// included.
		assertEquals(android, Conversion.toAndroidListPage(rudi, TO_BUNDLE));
		// A ListPageT made with the no-argument constructor converts to the same ListPage as one
		// built from an empty list.
		assertEquals(new ListPage(List.of()), Conversion.toAndroidListPage(new ListPageT<XObjectImpl>(), TO_BUNDLE));
	}

	@Test
	public void resourceUpdatesConvertBothWays() {
		final de.garnerix.fw.android.rsi.commons.model.ResourceUpdate full = new de.garnerix.fw.android.rsi.commons.model.ResourceUpdate(
				new ListPage(List.of(album("Alpha"))));
		// An update built from a ListPage comes back as a FullResourceUpdate, and the cast below
		// relies on that.
		final ResourceUpdate<XObjectImpl> rudiFull = Conversion.toRudiResourceUpdate(full, FROM_BUNDLE);
		assertEquals("Alpha", ((FullResourceUpdate<XObjectImpl>) rudiFull).getFull().getData().get(0).getName());
		assertEquals(full, Conversion.toAndroidResourceUpdate(rudiFull, TO_BUNDLE));

		// A delta update keeps its PageInfo as paging, with total 3, and keeps its element updates
		// in order, mapping each Android update type to the rudi UpdateType.
		final de.garnerix.fw.android.rsi.commons.model.ResourceUpdate delta = new de.garnerix.fw.android.rsi.commons.model.ResourceUpdate(
				new ResourceDeltaUpdate(new PageInfo(3, 1, 0, ID, null, null), List.of(
						new ElementUpdate(ElementUpdate.UpdateType.ADDED, album("Alpha")),
						new ElementUpdate(ElementUpdate.UpdateType.REMOVED, album("Beta")))));
		final DeltaResourceUpdate<XObjectImpl> rudiDelta = (DeltaResourceUpdate<XObjectImpl>) Conversion.toRudiResourceUpdate(delta, FROM_BUNDLE);
		assertEquals(3, rudiDelta.getPaging().getTotal());
		assertEquals(UpdateType.REMOVED, rudiDelta.getElementUpdates().get(1).getUpdateType());
		assertEquals("Beta", rudiDelta.getElementUpdates().get(1).getElement().getName());
		assertEquals(delta, Conversion.toAndroidResourceUpdate(rudiDelta, TO_BUNDLE));

		// A delta without paging info converts to a null paging and back to the same update.
		final de.garnerix.fw.android.rsi.commons.model.ResourceUpdate unpaged = new de.garnerix.fw.android.rsi.commons.model.ResourceUpdate(
				new ResourceDeltaUpdate(null, new ElementUpdate(ElementUpdate.UpdateType.MODIFIED, album("Gamma"))));
		final DeltaResourceUpdate<XObjectImpl> rudiUnpaged = (DeltaResourceUpdate<XObjectImpl>) Conversion.toRudiResourceUpdate(unpaged, FROM_BUNDLE);
		assertNull(rudiUnpaged.getPaging());
		assertEquals(unpaged, Conversion.toAndroidResourceUpdate(rudiUnpaged, TO_BUNDLE));
	}

	@Test
	public void viwiParamsConvertBothWays() {
		// The offset here is a count, so the Android side should fill the numeric offset and leave
		// the offset id empty.
		final de.garnerix.fw.rudi.services.viwi.ViwiParams byCount = ImmutableViwiParams.builder().fields(List.of("name"))
				.search(new FwObject().add("genre", new FwPrimitive("rock")).add("year", new FwPrimitive(2001)))
				.sortBy("-year").offset(ImmutableOffset.copyOf(3)).limit(2).expansionLevel(1)
				.expansionFields(List.of("artist")).autosubscribe(true).updatelimit(100).build();

		final ViwiParams android = Conversion.toAndroidViwiParams(byCount);
		assertEquals(Optional.of(3), android.getOffset());
		assertEquals(Optional.empty(), android.getOffsetId());
		// Search criteria become a keyed container on the Android side, so genre is read back as a
		// string.
		assertEquals("rock", android.getSearch().get().getString("genre"));
		assertEquals(Optional.of(byCount), Conversion.toRudiViwiParams(android));

		final de.garnerix.fw.rudi.services.viwi.ViwiParams byId = ImmutableViwiParams.builder().offset(ImmutableOffset.copyOf(ID)).build();
		// A UUID offset goes to the offset id instead. The overload used here takes the params
		// wrapped in an Optional.
		assertEquals(Optional.of(ID), Conversion.toAndroidViwiParams(Optional.of(byId)).getOffsetId());
		assertEquals(Optional.of(byId), Conversion.toRudiViwiParams(Conversion.toAndroidViwiParams(byId)));

		// Missing params map to default Android params. A null Android object maps to an empty
		// Optional, and default Android params map to rudi params with no offset.
		assertEquals(new ViwiParams(), Conversion.toAndroidViwiParams(Optional.empty()));
		assertEquals(Optional.empty(), Conversion.toRudiViwiParams(null));
		assertTrue(Conversion.toRudiViwiParams(new ViwiParams()).get().getOffset().isEmpty());
	}
}
