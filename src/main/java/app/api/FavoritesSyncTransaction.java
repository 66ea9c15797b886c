/*
 * Runs as a Realm transaction that rebuilds the whole Favorite table from the given list, which
 * must not be null since it is iterated directly.
 */
package app.api;

import com.brabetor.core.data.Favorite;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Iterator;
import java.util.List;

// Copies the favorite flag from stored items onto the new list, then replaces all stored items.
final class FavoritesSyncTransaction implements Realm.Transaction {
    final List<Favorite> favorites;

    FavoritesSyncTransaction(List<Favorite> favorites) {
        this.favorites = favorites;
    }

    @Override
    public final void execute(Realm realm) {
        RealmQuery<Favorite> q = realm.where(Favorite.class);

        q.equalTo("isFavorite", true);

        RealmResults<Favorite> list = q.findAll();

        // For each stored item flagged favorite, the first incoming item with the same id takes
        // that flag; the flags have to be read here, before the table is cleared below.
        for (Favorite item : list) {
            Iterator candidates = this.favorites.iterator();
            Object match;
            do {
                if (!candidates.hasNext()) {
                    match = null;
                    break;
                }

                match = candidates.next();
            } while (item.getId() != ((Favorite) match).getId());

            Favorite incoming = (Favorite) match;
            if ((incoming != null)) {
                incoming.setFavorite(item.isFavorite());
            }
        }

        realm.delete(Favorite.class);

        realm.insertOrUpdate(this.favorites);
    }
}
