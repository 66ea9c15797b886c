// Stand-in for Realm's io.realm.Sort (Realm's native engine is not served).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
