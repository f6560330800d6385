package de.garnerix.fw.rudi.services.viwi.impl;

import android.os.Bundle;

import de.garnerix.fw.rudi.services.viwi.ImmutableOffset;
import de.garnerix.fw.rudi.services.viwi.Offset;
import de.garnerix.fw.util.commons.android.support.BundleUtil;

import java.util.UUID;

/**
 * Converts Offset to and from a Bundle; the offset is held either as an int count or as a UUID id.
 */
public final class OffsetBundleSerializer {

	private OffsetBundleSerializer() {
	}

	/**
	 * Creates a new {@link Offset} from the given {@code bundle}.
	 * 
	 * @param bundle
	 *            A bundle representing an {@link Offset}.
	 * @return The (immutable) {@link Offset}.
	 */
	public static Offset fromBundle(Bundle bundle) {

		// count is checked first, so a bundle carrying both keys becomes a count offset.
		if (bundle.containsKey("count"))
			return ImmutableOffset.copyOf(BundleUtil.expectInteger(bundle, "count"));
		if (bundle.containsKey("id"))
			return ImmutableOffset.copyOf(UUID.fromString(BundleUtil.expectString(bundle, "id")));
		// A bundle with neither key is rejected, and the message lists the keys it does hold.
		throw new IllegalArgumentException("Not a valid Offset: " + bundle.keySet());
	}

	/**
	 * Creates a {@link Bundle} from the given {@code offset}.
	 * 
	 * @param offset
	 *            A {@link Offset}.
	 * @return The Bundle.
	 */
	public static Bundle toBundle(Offset offset) {

		final Bundle bundle = new Bundle();
		// If the type matches but its value is empty, or neither type matches, the bundle stays
		// empty and fromBundle later throws on it.
		if (offset.getType().equals(Offset.Type.Integer))
			offset.getCount().ifPresent(obj -> bundle.putInt("count", obj));
		else if (offset.getType().equals(Offset.Type.UUID))
			offset.getId().ifPresent(obj -> bundle.putString("id", obj.toString()));
		return bundle;
	}

}
