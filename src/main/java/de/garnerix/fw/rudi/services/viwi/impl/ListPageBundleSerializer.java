package de.garnerix.fw.rudi.services.viwi.impl;

import android.os.Bundle;

import de.garnerix.fw.rudi.services.viwi.ImmutableListPage;
import de.garnerix.fw.rudi.services.viwi.ListPage;
import de.garnerix.fw.util.commons.android.support.BundleUtil;

import java.util.UUID;

/**
 * Converts ListPage to and from an Android Bundle; keys match the field names used by
 * ListPageSerializer.
 */
public final class ListPageBundleSerializer {

	private ListPageBundleSerializer() {
	}

	/**
	 * Creates a new {@link ListPage} from the given {@code bundle}.
	 * 
	 * @param bundle
	 *            A bundle representing a {@link ListPage}.
	 * 
	 * @return The (immutable) {@link ListPage}.
	 */
	public static ListPage fromBundle(Bundle bundle) {

		// Every key is optional here; a missing key leaves the builder's own default, so an empty
		// bundle still reaches build().
		final ImmutableListPage.Builder builder = ImmutableListPage.builder();
		if (bundle.containsKey("previous")) {
			builder.previous(RequestHintBundleSerializer.fromBundle(BundleUtil.expectBundle(bundle, "previous")));
		}
		if (bundle.containsKey("next")) {
			builder.next(RequestHintBundleSerializer.fromBundle(BundleUtil.expectBundle(bundle, "next")));
		}
		if (bundle.containsKey("total")) {
			builder.total(BundleUtil.expectInteger(bundle, "total"));
		}
		if (bundle.containsKey("totalPages")) {
			builder.totalPages(BundleUtil.expectInteger(bundle, "totalPages"));
		}
		if (bundle.containsKey("offset")) {
			builder.offset(BundleUtil.expectInteger(bundle, "offset"));
		}
		// The UUID travels as its string form; a malformed string makes UUID.fromString throw
		// IllegalArgumentException.
		if (bundle.containsKey("offsetId")) {
			builder.offsetId(UUID.fromString(BundleUtil.expectString(bundle, "offsetId")));
		}

		return builder.build();
	}

	/**
	 * Creates a {@link Bundle} from the given {@code page}.
	 * 
	 * @param page
	 *            A {@link ListPage}.
	 * 
	 * @return The Bundle.
	 */
	public static Bundle toBundle(ListPage page) {

		final Bundle bundle = new Bundle();
		page.getPrevious().ifPresent(obj -> bundle.putBundle("previous", RequestHintBundleSerializer.toBundle(obj)));
		page.getNext().ifPresent(obj -> bundle.putBundle("next", RequestHintBundleSerializer.toBundle(obj)));
		// total and totalPages are always written, while the Optional fields are written only when
		// present, so fromBundle reads back the same set.
		bundle.putInt("total", page.getTotal());
		bundle.putInt("totalPages", page.getTotalPages());
		page.getOffset().ifPresent(obj -> bundle.putInt("offset", obj));
		page.getOffsetId().ifPresent(obj -> bundle.putString("offsetId", obj.toString()));
		return bundle;
	}

}
