/*
 * Wraps the context's default SharedPreferences and offers a typed getter and setter for each app
 * setting. Each setter writes one key and saves with apply(), which updates memory at once and
 * writes to disk in the background. Most getters read the same key and fall back first to a
 * resource default from the context, then to a hard-coded value. When prefs is null, setters do
 * nothing and getters return the hard-coded value. Each getter and its setter must use the same
 * key name, such as use_smode or parental_pin.
 */
package com.brabetor.ltq.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.playbackiptvq.playbackiptvq.R;

import kotlin.Pair;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppPreferences {
   /**
    * Used only to look up resource defaults. It may be null, and then the getters skip that
    * lookup.
    */
   @Nullable
   private final Context context;
   /**
    * Set once in the constructor. When it is null, every read returns its hard-coded fallback and
    * every write is dropped.
    */
   @Nullable
   private SharedPreferences prefs;

   /**
    * Stores the user under userRemembered and the password under passRemembered. A null pair or a
    * null half is stored as an empty string, so saving null clears the remembered login:
    * getRememberedCredentials then returns null.
    */
   public final void saveRememberedCredentials(@Nullable Pair<String, String> credentials) {
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         // Both keys go into one editor and one apply call, so they are saved together.
         Editor editor = preferences.edit();
         if(editor != null) {
            String user;
            if(credentials != null) {
               user = credentials.getFirst();
            } else {
               user = null;
            }

            if(user == null) {
               user = "";
            }

            editor.putString("userRemembered", user);
            String password;
            if(credentials != null) {
               password = credentials.getSecond();
            } else {
               password = null;
            }

            if(password == null) {
               password = "";
            }

            editor.putString("passRemembered", password);
            if(editor != null) {
               editor.apply();
            }
         }
      }

   }

   /**
    * Read back by getDefaultTheme. No check is made that the theme name exists.
    */
   public final void setDefaultTheme(@NotNull String value) {
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         Editor editor = preferences.edit();
         if(editor != null) {
            editor = editor.putString("defaultTheme", value);
            if(editor != null) {
               editor.apply();
            }
         }
      }

   }

   public final void setAutoSyncPlaylist(boolean enabled) {
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         Editor editor = preferences.edit();
         if(editor != null) {
            editor = editor.putBoolean("auto_sync_playlist", enabled);
            if(editor != null) {
               editor.apply();
            }
         }
      }

   }

   @NotNull
   public final String getDefaultTheme() {
      // The stored value wins, then the default_theme string resource, then "blue". "blue" comes
      // back only when prefs is null, or when both the stored value and the resource are absent.
      String theme = null;
      SharedPreferences preferences = this.prefs;
      String fallback = "blue";
      if(preferences != null) {
         Context currentContext = this.context;
         if(currentContext != null) {
            theme = currentContext.getString(R.string.default_theme);
         }

         theme = preferences.getString("defaultTheme", theme);
         if(theme != null) {
            return theme;
         }
      }

      return fallback;
   }

   /**
    * Written under use_smode, the key isSmodeEnabled reads.
    */
   public final void setSmodeEnabled(boolean enabled) {
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         Editor editor = preferences.edit();
         if(editor != null) {
            editor = editor.putBoolean("use_smode", enabled);
            if(editor != null) {
               editor.apply();
            }
         }
      }

   }

   public final void setStreamFormat(@NotNull String value) {
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         Editor editor = preferences.edit();
         if(editor != null) {
            editor = editor.putString("stream_format", value);
            if(editor != null) {
               editor.apply();
            }
         }
      }

   }

   public final void setVpnPassword(@NotNull String value) {
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         Editor editor = preferences.edit();
         if(editor != null) {
            editor = editor.putString("vpn_pass", value);
            if(editor != null) {
               editor.apply();
            }
         }
      }

   }

   public final void setVpnServer(@NotNull String value) {
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         Editor editor = preferences.edit();
         if(editor != null) {
            editor = editor.putString("vpn_server", value);
            if(editor != null) {
               editor.apply();
            }
         }
      }

   }

   public final void setVpnUser(@NotNull String value) {
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         Editor editor = preferences.edit();
         if(editor != null) {
            editor = editor.putString("vpn_user", value);
            if(editor != null) {
               editor.apply();
            }
         }
      }

   }

   public final boolean isSmodeEnabled() {
      boolean enabled = false;
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         Context currentContext = this.context;
         if(currentContext != null) {
            Resources resources = currentContext.getResources();
            if(resources != null) {
               // The resource default read here is the show_all_channels boolean, the same one
               // isShowAllChannels uses. Both settings therefore start from that value until each
               // is stored.
               enabled = resources.getBoolean(R.bool.show_all_channels);
            }
         }

         enabled = preferences.getBoolean("use_smode", enabled);
      }

      return enabled;
   }

   @Nullable
   public final Pair<String, String> getRememberedCredentials() {
      SharedPreferences preferences = this.prefs;
      // A missing key, a null value or a null prefs each becomes an empty string for both user and
      // password.
      String password = "";
      String user;
      if(preferences != null) {
         user = preferences.getString("userRemembered", "");
         if(user == null) {
            user = password;
         }
      } else {
         user = password;
      }

      preferences = this.prefs;
      if(preferences != null) {
         String storedPassword = preferences.getString("passRemembered", "");
         if(storedPassword == null) {
            storedPassword = password;
         }

         password = storedPassword;
      }

      // Returns a pair only when both strings contain a character that is not whitespace. For
      // example, user "bob" with password "  " gives null.
      return !StringsKt.isBlank(user) && !StringsKt.isBlank(password)?new Pair<String, String>(user, password):null;
   }

   @NotNull
   public final String getVpnPassword() {
      // Returns an empty string when the password is unset or prefs is null.
      String password = null;
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         password = preferences.getString("vpn_pass", "");
      }

      if(password == null) {
         password = "";
      }

      return password;
   }

   @NotNull
   public final String getVpnServer() {
      // The server defaults to the string "1" when it is unset or prefs is null.
      String server = null;
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         server = preferences.getString("vpn_server", "1");
      }

      String result = server;
      if(server == null) {
         result = "1";
      }

      return result;
   }

   @NotNull
   public final String getVpnUser() {
      // Returns an empty string when the user is unset or prefs is null.
      String user = null;
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         user = preferences.getString("vpn_user", "");
      }

      String result = user;
      if(user == null) {
         result = "";
      }

      return result;
   }

   public final boolean hasParentalPin() {
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         Context currentContext = this.context;
         String pin = null;
         if(currentContext != null) {
            pin = currentContext.getString(R.string.parental_pin);
         }

         // The stored pin wins over the parental_pin resource. The result is true only when the
         // chosen value is not blank, so a non-blank resource default alone counts as a set pin.
         pin = preferences.getString("parental_pin", pin);
         if(pin != null) {
            return !StringsKt.isBlank(pin);
         }
      }

      return false;
   }

   /**
    * Written under auto_sync_epg, the key isAutoSyncEpg reads.
    */
   public final void setAutoSyncEpg(boolean enabled) {
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         Editor editor = preferences.edit();
         if(editor != null) {
            editor = editor.putBoolean("auto_sync_epg", enabled);
            if(editor != null) {
               editor.apply();
            }
         }
      }

   }

   public final boolean isAutoSyncPlaylist() {
      // True is the fallback when there is no context. Otherwise the auto_sync_playlist resource
      // supplies the default, and a stored value overrides it.
      boolean enabled = true;
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         Context currentContext = this.context;
         if(currentContext != null) {
            Resources resources = currentContext.getResources();
            if(resources != null) {
               enabled = resources.getBoolean(R.bool.auto_sync_playlist);
            }
         }

         enabled = preferences.getBoolean("auto_sync_playlist", enabled);
      }

      return enabled;
   }

   /**
    * Written under show_all_channels, the key isShowAllChannels reads.
    */
   public final void setShowAllChannels(boolean enabled) {
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         Editor editor = preferences.edit();
         if(editor != null) {
            editor = editor.putBoolean("show_all_channels", enabled);
            if(editor != null) {
               editor.apply();
            }
         }
      }

   }

   public final void setPlayerName(@NotNull String playerName) {
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         Editor editor = preferences.edit();
         if(editor != null) {
            editor = editor.putString("playerName", playerName);
            if(editor != null) {
               editor.apply();
            }
         }
      }

   }

   @NotNull
   public final String getPlayerName() {
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         // "Default" is returned when no player name is stored or prefs is null.
         String playerName = preferences.getString("playerName", "Default");
         if(playerName != null) {
            return playerName;
         }
      }

      return "Default";
   }

   // The live and VOD players are the one player stored by setPlayerName.
   @NotNull
   public final String getLivePlayer() {
      return this.getPlayerName();
   }

   @NotNull
   public final String getVodPlayer() {
      return this.getPlayerName();
   }

   public final boolean isShowAllChannels() {
      boolean enabled = false;
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         Context currentContext = this.context;
         if(currentContext != null) {
            Resources resources = currentContext.getResources();
            if(resources != null) {
               enabled = resources.getBoolean(R.bool.show_all_channels);
            }
         }

         enabled = preferences.getBoolean("show_all_channels", enabled);
      }

      return enabled;
   }

   @NotNull
   public final String getStreamFormat() {
      // The stored value wins, then the stream_format string resource, then "ts" when both are
      // absent or prefs is null.
      String format = null;
      SharedPreferences preferences = this.prefs;
      String fallback = "ts";
      if(preferences != null) {
         Context currentContext = this.context;
         if(currentContext != null) {
            Resources resources = currentContext.getResources();
            if(resources != null) {
               format = resources.getString(R.string.stream_format);
            }
         }

         format = preferences.getString("stream_format", format);
         if(format != null) {
            return format;
         }
      }

      return fallback;
   }

   public final int getTimeFormat() {
      // 12 is the fallback when there is no context. Values are not range-checked, so any int
      // stored by setTimeFormat is returned as is.
      int timeFormat = 12;
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         Context currentContext = this.context;
         if(currentContext != null) {
            Resources resources = currentContext.getResources();
            if(resources != null) {
               timeFormat = resources.getInteger(R.integer.time_format);
            }
         }

         timeFormat = preferences.getInt("time_format", timeFormat);
      }

      return timeFormat;
   }

   public final boolean isAutoSyncEpg() {
      // True is the fallback when there is no context. Otherwise the auto_sync_epg resource
      // supplies the default, and a stored value overrides it.
      boolean enabled = true;
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         Context currentContext = this.context;
         if(currentContext != null) {
            Resources resources = currentContext.getResources();
            if(resources != null) {
               enabled = resources.getBoolean(R.bool.auto_sync_epg);
            }
         }

         enabled = preferences.getBoolean("auto_sync_epg", enabled);
      }

      return enabled;
   }

   public final void setPlayerSettings(@NotNull String playerSettings) {
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         Editor editor = preferences.edit();
         if(editor != null) {
            editor = editor.putString("playerSettings", playerSettings);
            if(editor != null) {
               editor.apply();
            }
         }
      }

   }

   @NotNull
   public final String getPlayerSettings() {
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         // "HardDecoder" is returned when nothing is stored or prefs is null.
         String playerSettings = preferences.getString("playerSettings", "HardDecoder");
         if(playerSettings != null) {
            return playerSettings;
         }
      }

      return "HardDecoder";
   }

   // The decoder is the value stored by setPlayerSettings.
   @NotNull
   public final String getDecoder() {
      return this.getPlayerSettings();
   }

   /**
    * Stores the pin as given under parental_pin. hasParentalPin and checkParentalPin both read
    * this key.
    */
   public final void setParentalPin(@NotNull String password) {
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         Editor editor = preferences.edit();
         if(editor != null) {
            editor = editor.putString("parental_pin", password);
            if(editor != null) {
               editor.apply();
            }
         }
      }

   }

   /**
    * Any int is accepted and returned unchanged by getTimeFormat.
    */
   public final void setTimeFormat(int timeFormat) {
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         Editor editor = preferences.edit();
         if(editor != null) {
            editor = editor.putInt("time_format", timeFormat);
            if(editor != null) {
               editor.apply();
            }
         }
      }

   }

   public final void setAutoStart(boolean enabled) {
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         Editor editor = preferences.edit();
         if(editor != null) {
            editor = editor.putBoolean("auto_start", enabled);
            if(editor != null) {
               editor.apply();
            }
         }
      }

   }

   public final boolean isAutoStart() {
      // False is the fallback when there is no context. Otherwise the auto_start resource supplies
      // the default, and a stored value overrides it.
      boolean enabled = false;
      SharedPreferences preferences = this.prefs;
      if(preferences != null) {
         Context currentContext = this.context;
         if(currentContext != null) {
            Resources resources = currentContext.getResources();
            if(resources != null) {
               enabled = resources.getBoolean(R.bool.auto_start);
            }
         }

         enabled = preferences.getBoolean("auto_start", enabled);
      }

      return enabled;
   }

   public final boolean checkParentalPin(@NotNull String password) {
      SharedPreferences preferences = this.prefs;
      String storedPin = null;
      if(preferences != null) {
         Context currentContext = this.context;
         if(currentContext != null) {
            storedPin = currentContext.getString(R.string.parental_pin);
         }

         // When prefs is null, storedPin stays null and any non-null password returns false.
         storedPin = preferences.getString("parental_pin", storedPin);
      }

      // The comparison ignores case, so a stored "abc" matches the input "ABC".
      return StringsKt.equals(storedPin, password, true);
   }

   public AppPreferences(@Nullable Context context) {
      this.context = context;
      // The preferences are looked up once here, so every accessor on this instance uses the same
      // store.
      this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
   }
}
