package de.garnerix.fw.android.rsi.client.stapi;

import android.content.Context;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

/**
 * Singleton access to properly register integrating activities in
 * the engine instance.
 *
 * Do always provide a RSI apps main activity to register with the engine and access
 * available service through service factory methods, ex:
 * <pre>
 * class ActivityX extends Activity {
 *
 *     &#64;Override
 *     public void onCreate(Bundle savedInstance) {
 *         super.onCreate(savedInstance);
 *         RsiAdmin.start(this);
 *     }
 *
 *     public void onDestroy() {
 *         super.onDestroy();
 *         RsiAdmin.shutdown(this);
 *     }
 * }
 * </pre>
 *
 * but if possible use only one activity per app integration.
 */
public class RsiAdmin {

    /**
     * <strong>Do not instantiate!</strong>
     */
    private RsiAdmin() {
        // Always throws, which blocks instantiation. All access goes through the static methods.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * @return the instance of the {@link IRsiAdmin} if already instantiated, try to
     * call {@link RsiAdmin#start(Context)} if this returns {@code null} the first time
     */
    @Nullable
    public static IRsiAdmin getInstance() {
        // Can return null before start has been called.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Start the {@link RsiAdmin} with an Activity context. This can be called multiple times,
     * but will only be started on the first call.
     *
     * @param context context of the Activity starting the engine
     * @return instance of the {@link IRsiAdmin} which can be used for factory access
     */
    @NonNull
    public synchronized static IRsiAdmin start(@NonNull final Context context) {
        // Synchronized at class level, so concurrent start and shutdown calls are serialized.
        // Repeated calls return the instance from the first start.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }

    /**
     * Shut down the {@link RsiAdmin} with a Activity context.
     *
     * @param context The Activity to be deregistered
     */
    public synchronized static void shutdown(@NonNull final Context context) {
        // Pass the same Activity that was given to start, so the right registration is removed.
        throw new RuntimeException("Stub lib does not contain implementation!");
    }
}
