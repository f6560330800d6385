/*
 * Provides one lazily created, process-wide instance that sends usage and system messages to trace
 * channels named after a feature and sub-feature. Channels are cached so each name is created
 * once, and init and exit pass straight through to TraceClient.
 */
package de.garnerix.fw.util.commons.tracing.support;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;
import de.garnerix.fw.util.commons.tracing.stapi.ITraceChannel;
import de.garnerix.fw.util.commons.tracing.stapi.InitOptions;
import de.garnerix.fw.util.commons.tracing.stapi.TraceClient;
import de.garnerix.fw.util.commons.tracing.stapi.TraceLevels;

import java.util.HashMap;
import java.util.Map;

public final class IRC {

   private static IRC theIRC;

   /**
    * Synchronized so that threads racing on the first call still share a single instance.
    */
   @NonNull
   public static synchronized IRC getIRC() {
      if (theIRC == null) {
         theIRC = new IRC();
      }

      return theIRC;
   }

   private final Map<String, ITraceChannel> channelMap = new HashMap<>();

   public void init(@NonNull InitOptions opt) {
      TraceClient.init(opt);
   }

   public void exit() {
      TraceClient.exit();
   }

   private String getChannelName(@NonNull String feature, @NonNull String subFeature) {
      return "IRC." + feature + '.' + subFeature;
   }

   /**
    * Synchronized because HashMap is not thread-safe, and computeIfAbsent asks TraceClient for a
    * channel only the first time a name appears; for example, feature "a" and sub-feature "b" map
    * to "IRC.a.b".
    */
   private synchronized ITraceChannel getChannel(@NonNull String feature, @NonNull String subFeature) {
      final String channelName = getChannelName(feature, subFeature);
      return channelMap.computeIfAbsent(channelName, TraceClient::createTraceChannel);
   }

   public void logUsage(@NonNull String feature, @NonNull String subFeature,
         @NonNull String what, @Nullable Object... more) {
      getChannel(feature, subFeature).log(TraceLevels.INFO, what, more);
   }

   public void logSystem(@NonNull String feature, @NonNull String subFeature,
         @NonNull String what, @Nullable Object... more) {
      // Same as logUsage, except that it logs at ERROR level instead of INFO.
      getChannel(feature, subFeature).log(TraceLevels.ERROR, what, more);
   }

   @NonNull
   public static String quoteString(@NonNull String str) {
      // Escapes each double quote and wraps the result in quotes, so a"b becomes "a\"b".
      return '"' + str.replace("\"", "\\\"") + '"';
   }
}
