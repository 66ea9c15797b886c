/*
 * Realm record that keeps a long key and an int id for each url. The url is the primary key, so
 * one record exists per url.
 */
package com.brabetor.core.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.jetbrains.annotations.NotNull;

/**
 * A stored playback source: its url, the saved key (position) and an id.
 */
public class Source extends RealmObject {
    @PrimaryKey
    @NotNull
    private String url;
    private long key;
    private int id;

    public Source(@NotNull String url, long key, int id) {
        this.url = url;
        this.key = key;
        this.id = id;
    }

    /**
     * Realm needs a public no-argument constructor to create instances. This one starts with an
     * empty url and zeros.
     */
    public Source() {
        this("", 0L, 0);
    }

    @NotNull
    public final String getUrl() {
        return this.url;
    }

    public final long getKey() {
        return this.key;
    }

    public final int getId() {
        return this.id;
    }
}
