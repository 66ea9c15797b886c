/*
 * Holds one vendor message as both a Gson and a Realm object. Messages may arrive with differently
 * named keys: body or description fill message, and created_at fills date. Every field stays
 * nullable except the numeric key.
 */
package com.brabetor.core.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.jetbrains.annotations.Nullable;

/**
 * A message from the vendor's notifications path.
 */
public class NotificationItem extends RealmObject {
    // Stored again on every visit: the vendor's id keeps one copy of each.
    @PrimaryKey
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    @Nullable
    private String title;
    /**
     * Gson takes the value from whichever of the three keys is present.
     */
    @SerializedName(value = "message", alternate = {"body", "description"})
    @Nullable
    private String message;
    @SerializedName("image")
    @Nullable
    private String image;
    /**
     * Kept as the raw text sent, with no parsing into a time.
     */
    @SerializedName(value = "date", alternate = {"created_at"})
    @Nullable
    private String date;

    public final int getId() {
        return this.id;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    @Nullable
    public final String getImage() {
        return this.image;
    }

    @Nullable
    public final String getDate() {
        return this.date;
    }
}
