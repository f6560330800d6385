package de.garnerix.fw.android.rsi.client.stapi;

import android.content.Context;

import de.garnerix.fw.android.rsi.host.LocalRsiAdmin;
import de.garnerix.fw.util.commons.annotation.NonNull;

/**
 * Non-singleton alternative to RsiAdmin. Each createInstance call should be paired with
 * closeInstance on the same Activity.
 */
public class RsiAdminFactory {
    /**
     * <strong>Do not instantiate!</strong>
     */
    private RsiAdminFactory() {
        // Always throws, so this class is only reached through its static methods.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Create an instance of {@link IRsiAdmin}.
     * <p>
     * The {@link IRsiAdmin} should only be used while the provided context is active. Therefore,
     * it should only be used with an {@link android.app.Activity} context.
     * </p><p>
     * Once the activity gets destroyed {@link #closeInstance(IRsiAdmin, Context)}
     * should be called with the activity context. <br />
     * E.g.:
     * <pre><code>
     * public class ActivityA extends Activity {
     *
     *         private IRsiAdmin adminService;
     *
     *         protected void onCreate(Bundle savedInstanceState) {
     *             adminService = RsiAdminFactory.createInstance(this);
     *         }
     *
     *         protected void onDestroy() {
     *             RsiAdminFactory.closeInstance(adminService, this);
     *         }
     * }
     * </code></pre>
     * </p>
     *
     * @param context the context of an {@link android.app.Activity} running the {@link IRsiAdmin}
     * @return an instance of {@link IRsiAdmin}
     */
    @NonNull
    public static IRsiAdmin createInstance(@NonNull final Context context) {
        // Each admin is a client of the in-process registry that stands in for the platform's RSI
        // admin service.
        return new LocalRsiAdmin();
    }

    /**
     * If all clients stopped using the {@link IRsiAdmin} instance call this to make sure
     * the resources used by it are freed.
     * <pre><code>
     * public class ActivityA extends Activity {
     *
     *         private IRsiAdmin adminService;
     *
     *         protected void onCreate(Bundle savedInstanceState) {
     *             adminService = RsiAdminFactory.createInstance(this);
     *         }
     *
     *         protected void onDestroy() {
     *             RsiAdminFactory.closeInstance(adminService, this);
     *         }
     * }
     * </code></pre>
     *
     * @param admin the admin instance to be closed
     * @param context the context of an {@link android.app.Activity} running the {@link IRsiAdmin}
     */
    public static void closeInstance(IRsiAdmin admin, @NonNull final Context context) {
        // The admin parameter is not annotated NonNull, unlike context; closing ends what the admin
        // registered.
        if (admin instanceof LocalRsiAdmin) {
            ((LocalRsiAdmin) admin).close();
        }
    }
}
