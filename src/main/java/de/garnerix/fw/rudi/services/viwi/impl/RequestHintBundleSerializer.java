package de.garnerix.fw.rudi.services.viwi.impl;

import android.os.Bundle;

import de.garnerix.fw.rudi.services.viwi.ImmutableRequestHint;
import de.garnerix.fw.rudi.services.viwi.RequestHint;
import de.garnerix.fw.util.commons.android.support.BundleUtil;

/**
 * Converts RequestHint to and from a Bundle under the keys offset and limit.
 */
public final class RequestHintBundleSerializer {

	private RequestHintBundleSerializer() {
	}

	/**
	 * Creates a new {@link RequestHint} from the given {@code bundle}.
	 * 
	 * @param bundle
	 *            A bundle representing a {@link RequestHint}.
	 * @return The (immutable) {@link RequestHint}.
	 */
	public static RequestHint fromBundle(Bundle bundle) {

		// Either key may be missing; build() then decides what the missing value becomes.
		final ImmutableRequestHint.Builder builder = ImmutableRequestHint.builder();
		if (bundle.containsKey("offset")) {
			builder.offset(BundleUtil.expectInteger(bundle, "offset"));
		}
		if (bundle.containsKey("limit")) {
			builder.limit(BundleUtil.expectInteger(bundle, "limit"));
		}
		return builder.build();
	}

	/**
	 * Creates a {@link Bundle} from the given {@code requestHint}.
	 * 
	 * @param requestHint
	 *            A {@link RequestHint}.
	 * @return The Bundle.
	 */
	public static Bundle toBundle(RequestHint requestHint) {

		final Bundle bundle = new Bundle();
		// Both values are always written, so a bundle made here always carries both keys.
		bundle.putInt("offset", requestHint.getOffset());
		bundle.putInt("limit", requestHint.getLimit());
		return bundle;
	}

}
