// Stand-in for Realm's io.realm.RealmModel (Realm's native engine is not served): marker of stored classes.
package io.realm;

public interface RealmModel {
}
