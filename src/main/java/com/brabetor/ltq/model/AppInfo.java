/*
 * Holds one app entry that Gson fills from JSON, with each @SerializedName key (app_name,
 * app_description, app_id, id, app_install_url, app_banner) mapped onto a private field. The
 * constructor sets every field, the getters only return them, and there are no setters, so after
 * construction the values change only through Gson's reflective field access.
 */
package com.brabetor.ltq.model;

import com.google.gson.annotations.SerializedName;


import org.jetbrains.annotations.NotNull;

public final class AppInfo {
   @SerializedName("app_name")
   @NotNull
   private String name;
   @SerializedName("app_description")
   @NotNull
   private String description;
   @SerializedName("app_id")
   @NotNull
   private String packageName;
   /**
    * The numeric id has no getter; it is set only by the constructor or by Gson.
    */
   @SerializedName("id")
   private int id;
   @SerializedName("app_install_url")
   @NotNull
   private String installUrl;
   @SerializedName("app_banner")
   @NotNull
   private String banner;

   @NotNull
   public final String getDescription() {
      return this.description;
   }

   @NotNull
   public final String getBanner() {
      return this.banner;
   }

   @NotNull
   public final String getInstallUrl() {
      return this.installUrl;
   }

   @NotNull
   public final String getName() {
      return this.name;
   }

   @NotNull
   public final String getPackageName() {
      return this.packageName;
   }

   /**
    * installationUrl is stored as installUrl and image as banner, so callers must pass the two
    * URLs in this order.
    */
   public AppInfo(int id, @NotNull String name, @NotNull String description, @NotNull String packageName, @NotNull String installationUrl, @NotNull String image) {
      this.id = id;
      this.name = name;
      this.description = description;
      this.packageName = packageName;
      this.installUrl = installationUrl;
      this.banner = image;
   }
}
