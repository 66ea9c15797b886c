// Stand-in for Realm's io.realm.RealmList (Realm's native engine is not served): a plain list.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
