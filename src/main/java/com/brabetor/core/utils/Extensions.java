package com.brabetor.core.utils;

import io.realm.Realm;
import io.realm.RealmModel;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Helpers for stored objects.
 */
public final class Extensions {
    private Extensions() {
    }

    /** Runs update on the object inside a transaction of the default realm. */
    public static void updateRealmObject(@NotNull RealmModel object, @NotNull Function2 update) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> update.invoke(r, object));
        }
    }
}
