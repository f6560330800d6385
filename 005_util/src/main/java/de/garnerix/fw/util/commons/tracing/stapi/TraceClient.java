package de.garnerix.fw.util.commons.tracing.stapi;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

/**
 * Static-only entry point. The constructor is private and throws.
 */
public final class TraceClient {

      private TraceClient(){
          throw new RuntimeException( "Stub lib does not contain implementation!" );
      }
      @NonNull
      public static ITraceEntityFactory init(@NonNull InitOptions options){
          throw new RuntimeException( "Stub lib does not contain implementation!" );
      }
      public static void exit(	){
          throw new RuntimeException( "Stub lib does not contain implementation!" );
      }
      @NonNull
      public static ITraceChannel createTraceChannel(	@NonNull  String channelPath	){
          throw new RuntimeException( "Stub lib does not contain implementation!" );
      }
      /**
       * May return null, as its annotation allows, so callers must check before use.
       */
      @Nullable
      public static InitOptions getInitOptions(	){
          throw new RuntimeException( "Stub lib does not contain implementation!" );
      }
      @NonNull
      public static ITraceEntityFactory getEntityFactory(	){
          throw new RuntimeException( "Stub lib does not contain implementation!" );
      }
         /**
          * waitUntilDone and timeoutMillis bound how long the flush may block. The boolean result
          * reports the outcome.
          */
         public static boolean flush(boolean waitUntilDone , long timeoutMillis){
                   throw new RuntimeException( "Stub lib does not contain implementation!" );
               }
}
