/*
 * Converts ViwiParams to and from an Android Bundle, with one bundle key per optional property.
 * toBundle writes only the properties that are present, and fromBundle sets only the keys that
 * exist, so an empty params value maps to an empty bundle and back. Nested values use helpers:
 * offset goes through OffsetBundleSerializer, and search is converted between a generic object and
 * a Bundle by the structser SerializerUtil.
 */
package de.garnerix.fw.rudi.services.viwi.impl;

import android.os.Bundle;

import de.garnerix.fw.rudi.services.viwi.ImmutableViwiParams;
import de.garnerix.fw.rudi.services.viwi.ViwiParams;
import de.garnerix.fw.util.commons.android.support.BundleUtil;
import de.garnerix.fw.util.structser.android.SerializerUtil;

public final class ViwiParamsBundleSerializer {

	private ViwiParamsBundleSerializer() {
	}

	/**
	 * Creates a new {@link ViwiParams} from the given {@code bundle}.
	 * 
	 * @param bundle
	 *            A bundle representing a {@link ViwiParams}.
	 * @return The (immutable) {@link ViwiParams}.
	 */
	public static ViwiParams fromBundle(Bundle bundle) {

		final ImmutableViwiParams.Builder builder = ImmutableViwiParams.builder();
		// Key names here must match those in toBundle exactly, including the lower-case
		// updatelimit and autosubscribe.
		if (bundle.containsKey("fields")) {
			builder.fields(BundleUtil.expectStringList(bundle, "fields"));
		}
		if (bundle.containsKey("search")) {
			// The nested bundle is turned into a generic element and then taken as an object,
			// which mirrors the SerializerUtil.toBundle call that writes it.
			builder.search(SerializerUtil.toGeneric(BundleUtil.expectBundle(bundle, "search")).asObject());
		}
		if (bundle.containsKey("sortBy")) {
			builder.sortBy(BundleUtil.expectString(bundle, "sortBy"));
		}
		// OffsetBundleSerializer.fromBundle checks count before id and throws
		// IllegalArgumentException if the nested bundle has neither, so a malformed offset fails
		// the whole conversion.
		if (bundle.containsKey("offset")) {
			builder.offset(OffsetBundleSerializer.fromBundle(BundleUtil.expectBundle(bundle, "offset")));
		}
		if (bundle.containsKey("limit")) {
			builder.limit(BundleUtil.expectInteger(bundle, "limit"));
		}
		if (bundle.containsKey("expansionLevel")) {
			builder.expansionLevel(BundleUtil.expectInteger(bundle, "expansionLevel"));
		}
		if (bundle.containsKey("expansionFields")) {
			builder.expansionFields(BundleUtil.expectStringList(bundle, "expansionFields"));
		}
		if (bundle.containsKey("autosubscribe")) {
			builder.autosubscribe(BundleUtil.expectBoolean(bundle, "autosubscribe"));
		}
		if (bundle.containsKey("updatelimit")) {
			builder.updatelimit(BundleUtil.expectInteger(bundle, "updatelimit"));
		}
		return builder.build();
	}

	/**
	 * Creates a {@link Bundle} from the given {@code viwiParams}.
	 * 
	 * @param viwiParams
	 *            A {@link ViwiParams}.
	 * @return The Bundle.
	 */
	public static Bundle toBundle(ViwiParams viwiParams) {

		final Bundle bundle = new Bundle();
		viwiParams.getFields().ifPresent(obj -> bundle.putStringArrayList("fields", SerializerUtil.getArrayList(obj)));
		viwiParams.getSearch().ifPresent(obj -> bundle.putBundle("search", SerializerUtil.toBundle(obj)));
		viwiParams.getSortBy().ifPresent(obj -> bundle.putString("sortBy", obj));
		// An offset whose type is neither Integer nor UUID, or whose matching value is empty,
		// becomes an empty nested bundle, and fromBundle rejects that bundle when reading it back.
		viwiParams.getOffset().ifPresent(obj -> bundle.putBundle("offset", OffsetBundleSerializer.toBundle(obj)));
		viwiParams.getLimit().ifPresent(obj -> bundle.putInt("limit", obj));
		viwiParams.getExpansionLevel().ifPresent(obj -> bundle.putInt("expansionLevel", obj));
		viwiParams.getExpansionFields()
				.ifPresent(obj -> bundle.putStringArrayList("expansionFields", SerializerUtil.getArrayList(obj)));
		viwiParams.getAutosubscribe().ifPresent(obj -> bundle.putBoolean("autosubscribe", obj));
		viwiParams.getUpdatelimit().ifPresent(obj -> bundle.putInt("updatelimit", obj));
		return bundle;
	}

}
