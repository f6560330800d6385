package de.garnerix.fw.android.rsi.client.rx;

import android.content.Context;

import de.garnerix.fw.android.rsi.client.rx.impl.RsiAdminImpl;
import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;
import de.garnerix.fw.util.commons.tracing.stapi.AndroidInitOptions;
import de.garnerix.fw.util.commons.tracing.stapi.TraceClient;

import java.util.Objects;

/**
 * Factory that maintains the {@link IRsiAdmin} singleton instance.
 */
public class RsiAdmin {

	/**
	 * Shared across all callers and guarded by the synchronized getInstance, start and shutdown
	 * methods; getInstance returns null after the last shutdown.
	 */
	private static RsiAdminImpl INSTANCE = null;

	/**
	 * Counts start calls minus shutdown calls; the admin is closed only when this drops back to
	 * zero, so every start must be paired with one shutdown.
	 */
	private static int START_COUNT = 0;

	/**
	 * Set only when this class initialised tracing, so shutdown exits tracing only in that case
	 * and leaves tracing started elsewhere untouched.
	 */
	private static boolean CREATED_TRACING = false;

	// --------------------------------------- //

	private RsiAdmin() {}

	// --------------------------------------- //

	/**
	 * Returns the RsiAdmin singleton instance if available.
	 *
	 * @return the instance if available
	 */
	@Nullable
	public static synchronized IRsiAdmin getInstance() {
		return INSTANCE;
	}

	/**
	 * Provides the instance for the calling {@code context} and initializes tracing if no instance exists yet.
	 *
	 * @param context
	 *            the context trying to use this instance
	 * @param processName
	 *            the process name used for tracing
	 *
	 * @return the instance
	 */
	@NonNull
	public static synchronized IRsiAdmin start(final @NonNull Context context, final @NonNull String processName) {
		Objects.requireNonNull(context, "context must not be null");
		Objects.requireNonNull(processName, "processName must not be null");

		// Tracing is initialised only when no instance exists yet; a later call with a different
		// processName does not reinitialise it.
		if (INSTANCE == null) {
			TraceClient.init(new AndroidInitOptions(processName, context));
			CREATED_TRACING = true;
		}

		// Delegates so the start count is increased once per call, exactly as for the context-only
		// overload.
		return start(context);
	}

	/**
	 * Provides the instance for the calling {@code context}.
	 *
	 * @param context
	 *            the context trying to use this instance
	 *
	 * @return the instance
	 */
	@NonNull
	public static synchronized IRsiAdmin start(final @NonNull Context context) {
		Objects.requireNonNull(context, "context must not be null");

		// Incremented on every call, even when the instance already exists, because shutdown
		// counts down one per call.
		++START_COUNT;
		if (INSTANCE == null) {
			final de.garnerix.fw.android.rsi.client.stapi.IRsiAdmin delegate = de.garnerix.fw.android.rsi.client.stapi.RsiAdminFactory.createInstance(context);
			INSTANCE = new RsiAdminImpl(delegate);
		}

		return INSTANCE;
	}

	/**
	 * Shuts down the instance if the current context is the last one using the instance.
	 *
	 * @param context
	 *            the calling context
	 */
	public static synchronized void shutdown(final @NonNull Context context) {
		Objects.requireNonNull(context, "Context must not be null");

		// Clamped at zero so extra shutdown calls cannot drive the count negative and unbalance
		// later start calls.
		START_COUNT = Math.max(0, START_COUNT - 1);
		// The delegate is closed with the context of the last caller, which may differ from the
		// context that created it.
		if (START_COUNT == 0 && INSTANCE != null) {
			de.garnerix.fw.android.rsi.client.stapi.RsiAdminFactory.closeInstance(INSTANCE.getDelegate(), context);
			INSTANCE = null;

			// Tracing exits only after the admin is closed, so the shutdown of the delegate can
			// still be traced.
			if (CREATED_TRACING) {
				TraceClient.exit();
				CREATED_TRACING = false;
			}
		}
	}

}
