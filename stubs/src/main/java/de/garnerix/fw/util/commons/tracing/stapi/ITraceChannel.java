package de.garnerix.fw.util.commons.tracing.stapi;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;
import de.garnerix.fw.util.commons.tracing.stapi.attributes.ILogTag;
import de.garnerix.fw.util.commons.tracing.stapi.attributes.MessageAttributes;
import de.garnerix.fw.util.commons.tracing.stapi.attributes.PrivacyFlag;

/**
 * These level constants are declared null here. Use the TraceLevels enum values directly.
 */
public interface ITraceChannel {
TraceLevels TRACE = null;
TraceLevels DEBUG = null;
TraceLevels INFO = null;
TraceLevels WARN = null;
TraceLevels ERROR = null;
TraceLevels FATAL = null;
TraceLevels OFF = null;
TraceLevels NONE = null;
TraceLevels DISABLED = null;

    @NonNull
    String getPath(	);
    int getChannelId(	);
    @NonNull
    TraceLevels getFilterLevel(	);
    boolean log(@NonNull TraceLevels level , @NonNull String msg	);
    void setFilterLevel(@NonNull TraceLevels level);
    /**
     * Varargs params may be null per annotation. Only level and msg are required to be non-null.
     */
    boolean log(@NonNull TraceLevels level , @NonNull String msg , @Nullable Object  ...params);
    /**
     * The overload with attributes carries tags and object nodes along with the message.
     */
    boolean log(@NonNull TraceLevels level , @NonNull MessageAttributes attributes , @NonNull String msg , @Nullable Object  ...params);
    /**
     * The tag overload still throws a RuntimeException, so implementers must override it if it is
     * called; the privacy flag overload writes the record as the plain overload does.
     */
    public default boolean log(@NonNull TraceLevels level , @NonNull ILogTag<?>  attributes , @NonNull String msg , @Nullable Object  ...params){
        throw new RuntimeException( "Stub lib does not contain implementation!" );
    }
    public default boolean log(@NonNull TraceLevels level , @NonNull PrivacyFlag  flag , @NonNull String msg , @Nullable Object  ...params){
        return log(level, msg, params);
    }
      /**
       * The level argument has no null annotation, unlike the log overloads.
       */
      public default boolean hasFilterLevel(TraceLevels level ){
                throw new RuntimeException( "Stub lib does not contain implementation!" );
            }
}
