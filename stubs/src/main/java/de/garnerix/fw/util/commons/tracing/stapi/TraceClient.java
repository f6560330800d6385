package de.garnerix.fw.util.commons.tracing.stapi;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;
import de.garnerix.fw.util.commons.tracing.stapi.attributes.MessageAttributes;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static-only entry point. The constructor is private and throws.
 * <p>
 * Stand-in for the platform's trace daemon: each channel writes the records that pass its filter
 * level (by default {@link TraceLevels#INFO}) to standard error, prefixed with the process name
 * given to {@link #init(InitOptions)} until {@link #exit()}.
 */
public final class TraceClient {

      private static final Pattern PARAMETER = Pattern.compile("%(\\d+)");

      private static final AtomicInteger CHANNEL_IDS = new AtomicInteger();

      /**
       * The options of the running client; null before init and after exit.
       */
      private static volatile InitOptions options;

      private TraceClient(){
          throw new RuntimeException( "Stub lib does not contain implementation!" );
      }
      @NonNull
      public static ITraceEntityFactory init(@NonNull InitOptions options){
          TraceClient.options = options;
          return TraceClient::createTraceChannel;
      }
      public static void exit(	){
          options = null;
      }
      @NonNull
      public static ITraceChannel createTraceChannel(	@NonNull  String channelPath	){
          return new Channel(channelPath, CHANNEL_IDS.incrementAndGet());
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

      private static final class Channel implements ITraceChannel {
          private final String path;
          private final int id;
          private volatile TraceLevels filterLevel = TraceLevels.INFO;

          Channel(String path, int id) {
              this.path = path;
              this.id = id;
          }

          @Override
          public String getPath() {
              return path;
          }

          @Override
          public int getChannelId() {
              return id;
          }

          @Override
          public TraceLevels getFilterLevel() {
              return filterLevel;
          }

          @Override
          public void setFilterLevel(TraceLevels level) {
              filterLevel = level;
          }

          @Override
          public boolean log(TraceLevels level, String msg) {
              return log(level, msg, (Object[]) null);
          }

          /**
           * Replaces %1, %2, ... with the parameters and writes the record if the level is at or
           * above the filter level.
           */
          @Override
          public boolean log(TraceLevels level, String msg, Object... params) {
              if (level.compareTo(filterLevel) < 0) {
                  return false;
              }
              final Matcher m = PARAMETER.matcher(msg);
              final StringBuffer text = new StringBuffer();
              while (m.find()) {
                  final int index = Integer.parseInt(m.group(1));
                  final String value = params != null && index >= 1 && index <= params.length ? String.valueOf(params[index - 1]) : m.group();
                  m.appendReplacement(text, Matcher.quoteReplacement(value));
              }
              m.appendTail(text);
              final InitOptions current = options;
              System.err.println((current != null ? current.getProcessName() + " " : "") + level + " " + path + ": " + text);
              return true;
          }

          @Override
          public boolean log(TraceLevels level, MessageAttributes attributes, String msg, Object... params) {
              return log(level, msg, params);
          }
      }
}
