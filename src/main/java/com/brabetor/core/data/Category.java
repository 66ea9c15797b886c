/*
 * Maps a panel category through Gson and stores it in Realm under category_id, so two stored
 * categories cannot share an id. locked, type and order have no @SerializedName, so Gson maps them
 * by their field names, while the app sets them locally. getId and getTitle satisfy MenuItem, and
 * the three name getters all read category_name.
 */
package com.brabetor.core.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A live, movie or series category from the panel; type, order and locked are kept locally.
 */
public class Category extends RealmObject implements MenuItem {
    @PrimaryKey
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("category_name")
    @Nullable
    private String name;
    @SerializedName("parent_id")
    private int parentId;
    /**
     * Defaults to false for categories fresh from the panel, because the no-argument constructor
     * passes false.
     */
    private boolean locked;
    @Nullable
    private String type;
    private int order;

    public Category(int categoryId, @Nullable String name, int parentId, boolean locked, @Nullable String type, int order) {
        this.categoryId = categoryId;
        this.name = name;
        this.parentId = parentId;
        this.locked = locked;
        this.type = type;
        this.order = order;
    }

    /**
     * Realm and Gson build instances through this constructor; every field starts at 0, null or
     * false.
     */
    public Category() {
        this(0, null, 0, false, null, 0);
    }

    public final int getCategoryId() {
        return this.categoryId;
    }

    public final int getId() {
        return this.categoryId;
    }

    @NotNull
    public final String getName() {
        // A category sent without category_name reads as "", so the getName, getCategoryName and
        // getTitle callers never see null.
        return this.name == null ? "" : this.name;
    }

    @NotNull
    public final String getCategoryName() {
        return getName();
    }

    @NotNull
    public final String getTitle() {
        return getName();
    }

    public final int getParentId() {
        return this.parentId;
    }

    public final boolean isLocked() {
        return this.locked;
    }

    public final boolean getLocked() {
        return this.locked;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }

    public final int getOrder() {
        return this.order;
    }

    public final void setOrder(int order) {
        this.order = order;
    }
}
