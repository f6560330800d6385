/*
 * Robolectric tests of the Android model layer. They cover generic data converted to a Bundle and
 * back, ViWi locators parsed from full and relative URIs, and the rules of updates, list pages and
 * requests. A fixed UUID serves as the element id throughout.
 */
package de.garnerix.fw.android.rsi.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.net.Uri;
import android.os.Bundle;

import de.garnerix.fw.android.rsi.commons.model.ElementUpdate;
import de.garnerix.fw.android.rsi.commons.model.ListPage;
import de.garnerix.fw.android.rsi.commons.model.Request;
import de.garnerix.fw.android.rsi.commons.model.ResourceDeltaUpdate;
import de.garnerix.fw.android.rsi.commons.model.ResourceUpdate;
import de.garnerix.fw.util.commons.genericdata.FwArray;
import de.garnerix.fw.util.commons.genericdata.FwEnum;
import de.garnerix.fw.util.commons.genericdata.FwNull;
import de.garnerix.fw.util.commons.genericdata.FwNumber;
import de.garnerix.fw.util.commons.genericdata.FwObject;
import de.garnerix.fw.util.commons.genericdata.FwPrimitive;
import de.garnerix.fw.util.commons.genericdata.FwPrimitiveArray;
import de.garnerix.fw.util.structser.android.SerializerUtil;

import java.net.URI;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidModelTest {

	private static final UUID ID = UUID.fromString("3f1c2a9e-0d4b-4c55-9d3e-7a1b2c3d4e5f");

	@Test
	public void genericDataSurvivesTheTripThroughBundles() {
		final FwObject data = new FwObject().add("s", new FwPrimitive("x")).add("t", new FwPrimitive(true))
				.add("b", new FwPrimitive((byte) 1)).add("h", new FwPrimitive((short) 2)).add("i", new FwPrimitive(3))
				.add("l", new FwPrimitive(4L)).add("f", new FwPrimitive(0.5f)).add("d", new FwPrimitive(0.25))
				.add("n", FwNull.INSTANCE).add("o", new FwObject().add("x", new FwPrimitive(1)))
				.add("ia", new FwPrimitiveArray(new int[] { 1, 2 })).add("sa", new FwPrimitiveArray(new String[] { "a" }))
				.add("strings", new FwArray().add(new FwPrimitive("a")).add(new FwPrimitive("b")))
				.add("ints", new FwArray().add(new FwPrimitive(1)))
				.add("mixed", new FwArray().add(new FwObject().add("x", new FwPrimitive(1))).add(new FwPrimitive(2L))
						.add(new FwArray().add(new FwPrimitive(true))))
				.add("empty", new FwArray());

		// The round trip must give back equal data. Inside the Bundle an int stays an int, and an
		// array of strings becomes a string ArrayList.
		final Bundle bundle = SerializerUtil.toBundle(data);
		assertEquals(3, bundle.getInt("i"));
		assertEquals(List.of("a", "b"), bundle.getStringArrayList("strings"));
		assertEquals(data, SerializerUtil.toGeneric(bundle));

		// Some detail does not survive the trip. An unsigned byte comes back as a plain byte with
		// the same value, and an enum comes back as its name string.
		final FwObject unsigned = new FwObject().add("u", new FwPrimitive((byte) -1, FwNumber.NumberType.UINT8))
				.add("e", new FwPrimitive(new FwEnum("ON", 1)));
		assertEquals(new FwObject().add("u", new FwPrimitive((byte) -1)).add("e", new FwPrimitive("ON")),
				SerializerUtil.toGeneric(SerializerUtil.toBundle(unsigned)));

		final Bundle body = new Bundle();
		// A Bundle holding only PRIMITIVE_KEY is read back as a bare primitive array. A Bundle
		// holding a Parcelable cannot be converted and throws.
		body.putIntArray(SerializerUtil.PRIMITIVE_KEY, new int[] { 7 });
		assertEquals(new FwPrimitiveArray(new int[] { 7 }), SerializerUtil.toGeneric(body));
		final Bundle notABody = new Bundle();
		notABody.putParcelable("uri", Uri.parse("/a"));
		assertThrows(IllegalArgumentException.class, () -> SerializerUtil.toGeneric(notABody));
	}

	@Test
	public void viwiLocatorsAreReadFromFullAndRelativeUris() {
		// For /media/albums/<id>, the first segment is the service and the second the resource
		// name, and the resource string includes the id.
		final ViwiLocator full = Util.toViwiLocator(Uri.parse("/media/albums/" + ID));
		assertEquals(Optional.of("media"), full.getService());
		assertEquals("albums", full.getResourceName());
		assertEquals("albums/" + ID, full.getResource());
		assertEquals(Optional.of(ID), full.getElement());

		final ViwiLocator list = Util.toViwiLocator(Uri.parse("/media/albums"));
		assertEquals(Optional.empty(), list.getElement());
		assertEquals("albums", list.getResource());

		// A relative URI has no service, so its first segment is the resource name.
		final ViwiLocator relative = Util.toViwiLocator(Util.toRelativeUri("albums/" + ID));
		assertEquals(Optional.empty(), relative.getService());
		assertEquals("albums", relative.getResourceName());
		assertEquals(Optional.of(ID), relative.getElement());

		// A last segment that is not a UUID stays part of the resource and gives no element.
		final ViwiLocator named = Util.toViwiLocator(Uri.parse("/media/albums/latest"));
		assertEquals("albums/latest", named.getResource());
		assertEquals(Optional.empty(), named.getElement());

		assertEquals(Uri.parse("/media"), Util.toServiceUri("media"));
		// Two toUri conversions in a row must give back the original URI.
		assertEquals(URI.create("/media/albums/" + ID), Util.toUri(Util.toUri(URI.create("/media/albums/" + ID))));
	}

	@Test
	public void modelRules() {
		final Bundle element = new Bundle();
		element.putString("id", ID.toString());
		// The update takes its id from the id string stored in the element.
		final ElementUpdate added = new ElementUpdate(ElementUpdate.UpdateType.ADDED, element);
		assertEquals(ID, added.getId());

		// A page built from a one-element list reports one page, a total of 1 and no next hint.
		final ResourceUpdate full = new ResourceUpdate(new ListPage(List.of(element)));
		final ResourceUpdate delta = new ResourceUpdate(new ResourceDeltaUpdate(null, added));
		assertEquals(1, full.getFullUpdate().getTotalPages());
		assertEquals(1, full.getFullUpdate().getTotal());
		assertEquals(Optional.empty(), full.getFullUpdate().getNext());
		assertEquals(List.of(added), delta.getDeltaUpdate().getElementUpdates());
		// An update holds either a full page or a delta, and asking for the other kind throws
		// IllegalStateException.
		assertThrows(IllegalStateException.class, full::getDeltaUpdate);
		assertThrows(IllegalStateException.class, delta::getFullUpdate);

		// "Delete" maps to DELETE, and an unknown name such as remove throws.
		assertEquals(Request.Command.DELETE, Request.Command.fromString("Delete"));
		assertThrows(IllegalArgumentException.class, () -> Request.Command.fromString("remove"));

		final Bundle copy = new Bundle();
		copy.putString("id", ID.toString());
		// Requests compare their Bundles by content. A separate Bundle with the same entries is
		// equal, and a null fourth argument matches the three-argument form. Adding one key makes
		// the requests differ.
		assertEquals(new Request(Request.Command.INSERT, Uri.parse("/a"), element),
				new Request(Request.Command.INSERT, Uri.parse("/a"), copy, null));
		copy.putInt("x", 1);
		assertNotEquals(new Request(Request.Command.INSERT, Uri.parse("/a"), element),
				new Request(Request.Command.INSERT, Uri.parse("/a"), copy));
	}
}
