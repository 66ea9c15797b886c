// Stand-in for Realm's io.realm.Case (Realm's native engine is not served).
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
