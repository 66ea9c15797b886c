/*
 * Singleton that holds server addresses and storage paths, all computed once in the static
 * initializer from the vendor.url system property and the external storage directory. The getters
 * return these fixed strings. resolveDomain instead reads the sel_domain preference on every call
 * and maps it to a server address, and a set panel.url property overrides any choice. chts turns
 * the hex literals used in that mapping back into text.
 */
package com.brabetor.ltq.ui;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import org.jetbrains.annotations.NotNull;

public final class AppConfig {
   @NotNull
   private static String emptyValue = "";
   public static final AppConfig INSTANCE;
   @NotNull
   private static String baseUrl;
   @NotNull
   private static String notificationsPath;
   @NotNull
   private static String appStorePath;
   @NotNull
   private static String notificationUrl;
   @NotNull
   private static String prefix;
   @NotNull
   private static final String recordingsPath;

   @NotNull
   public final String getAppStorePath() {
      return appStorePath;
   }

   @NotNull
   public final String getPrefix() {
      return prefix;
   }

   @NotNull
   public final String getRecordingsPath() {
      return recordingsPath;
   }

   @NotNull
   public final String getEmptyValue() {
      return emptyValue;
   }

   @NotNull
   public final String getNotificationsPath() {
      return notificationsPath;
   }

   @NotNull
   public final String getBaseUrl() {
      return baseUrl;
   }

   @NotNull
   public final String getNotificationUrl() {
      return notificationUrl;
   }

   // Decodes a hex string, two hex digits per character.
   public static String chts(String hex) {
      StringBuilder builder = new StringBuilder();
      StringBuilder codes = new StringBuilder();
      // The loop stops before the last index, so a trailing odd digit is dropped and an empty
      // input gives an empty result.
      int limit = hex.length() - 1;

      for(int i = 0; i < limit; i += 2) {
         // Each pair is parsed in base 16 and cast to a char, so "4142" yields "AB". A pair that
         // is not hex throws NumberFormatException.
         int code = Integer.parseInt(hex.substring(i, i + 2), 16);
         builder.append((char)code);
         codes.append(code);
      }

      return builder.toString();
   }

   private final String defaultPrefix() {
      return "";
   }

   // The "vendor.url" setting points the vendor server elsewhere (the stand-in on this machine).
   private final String defaultBaseUrl() {
      return System.getProperty("vendor.url", "http://notices.example/LTQ/AppNot/Generic/");
   }

   // Maps the "sel_domain" preference to a server address; "auto" when nothing matches.
   public final String resolveDomain(Context context) {
      // "auto" is returned whenever the stored choice matches none of the compared names.
      String result = "auto";
      // The "panel.url" setting points every server choice at one panel (the stand-in on this machine).
      if(System.getProperty("panel.url") != null) {
         return System.getProperty("panel.url");
      }
      // The preference defaults to "auto", and each comparison below ignores case.
      String selected = PreferenceManager.getDefaultSharedPreferences(context).getString("sel_domain", "auto");
      if(selected.equalsIgnoreCase(chts("506c61796261636b"))) {
         result = chts("687474703a2f2f706c617974762e6f72672e756b3a38303830");
      } else if(selected.equalsIgnoreCase(chts("4d61696e73747265616d"))) {
         result = chts("687474703a2f2f69767476756b2e636f6d3a38303830");
      } else if(selected.equalsIgnoreCase(chts(""))) {
         result = chts("");
      }

      return result;
   }

   static {
      // INSTANCE is assigned before the other fields are set. baseUrl must be set before the two
      // paths built from it; a base ending in "/" gives ".../notifications" and ".../appstore"
      // with no extra separator.
      AppConfig config = new AppConfig();
      INSTANCE = config;
      emptyValue = "";
      baseUrl = config.defaultBaseUrl();
      notificationsPath = baseUrl + "notifications";
      appStorePath = baseUrl + "appstore";
      // Reads vendor.url again with the same default, so it equals baseUrl unless the property
      // changes between the two reads.
      notificationUrl = System.getProperty("vendor.url", "http://notices.example/LTQ/AppNot/Generic/");
      prefix = config.defaultPrefix();
      // Fixed when the class loads, and the path always ends with a slash.
      recordingsPath = Environment.getExternalStorageDirectory().getPath() + "/Recordings/";
   }

   private AppConfig() {
   }
}
