// Stand-in for Realm's io.realm.RealmObject (Realm's native engine is not served): base class of
// the stored models; deleteFromRealm removes the object from the in-memory store.
package io.realm;

public abstract class RealmObject implements RealmModel {

    public final void deleteFromRealm() {
        Realm.remove(this);
    }
}
