package de.garnerix.fw.android.rsi.client.rx;

import android.content.Context;

import de.garnerix.fw.android.rsi.client.rx.impl.RsiAdminImpl;
import de.garnerix.fw.util.commons.annotation.NonNull;

/**
 * Factory that returns {@link IRsiAdmin} instances.
 */
public class RsiAdminFactory {

	private RsiAdminFactory() {}

	/**
	 * Provides the instance for the calling {@code context}.
	 *
	 * @param context
	 *            the context trying to use this instance
	 *
	 * @return the instance
	 */
	@NonNull
	public static IRsiAdmin createInstance(final @NonNull Context context) {
		// Unlike RsiAdmin.start, every call creates a fresh delegate with no sharing or counting,
		// so each instance must be closed separately.
		return new RsiAdminImpl(de.garnerix.fw.android.rsi.client.stapi.RsiAdminFactory.createInstance(context));
	}

	/**
	 * Closes the given instance.
	 *
	 * @param instance
	 *            the instance to close
	 * @param context
	 *            the context used to close the instance
	 */
	public static void closeInstance(final @NonNull IRsiAdmin instance, final @NonNull Context context) {
		// Instances of other IRsiAdmin implementations have no delegate to close and are silently
		// ignored.
		if (instance instanceof RsiAdminImpl) {
			de.garnerix.fw.android.rsi.client.stapi.RsiAdminFactory.closeInstance(((RsiAdminImpl) instance).getDelegate(),
					context);
		}
	}

}
