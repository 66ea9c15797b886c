/*
 * Runs as one Realm transaction over the stored Category rows of one type. A stored row is kept
 * when an incoming category has its id, or when its id is in ids and the incoming list is not
 * empty. The rest are collected during the scan and deleted after it. Locked flags are then copied
 * by id onto the incoming objects, and the two reserved entries are inserted into the caller's
 * list in place. The whole list is then written with insertOrUpdate.
 */
package app.api;

import com.brabetor.core.data.Category;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;

// Removes stored categories of this type that match neither a new category nor a reserved id,
// carries the locked flag over, prepends the "All" and "Favorites" entries and stores the list.
final class CategoryInsertTransaction implements Realm.Transaction {
    final String type;
    final List<Category> items;
    /**
     * Needs at least two entries. ids[0] is the id of "All" and ids[1] the id of "Favorites", and
     * each is also passed as the last constructor argument of the other entry.
     */
    final Integer[] ids;

    CategoryInsertTransaction(String type, List<Category> items, Integer[] ids) {
        this.type = type;
        this.items = items;
        this.ids = ids;
    }

    @Override
    public final void execute(Realm realm) {
        RealmQuery<Category> storedQuery = realm.where(Category.class);
        storedQuery.equalTo("type", this.type);
        RealmResults<Category> categories = storedQuery.findAll();

        ArrayList staleCategories = new ArrayList();

        for (Object item : categories) {
            Category stored = (Category) item;
            Iterable current = this.items;
            boolean exists;
            search:
            {
                boolean matches;
                if (current != null) {
                    for (Object candidate : current) {
                        Category other = (Category) candidate;
                        // The ids test is inside the loop over items, so it only counts when items
                        // has an entry; with an empty items list, a stored category whose id is in
                        // ids is still deleted.
                        matches = stored.getId() == other.getId() || ArraysKt.contains(this.ids, Integer.valueOf(stored.getId()));
                        if (matches) {
                            exists = true;
                            break search;
                        }
                    }
                }

                exists = false;
            }

            if (!exists) {
                staleCategories.add(item);
            }
        }

        Iterator iterator = staleCategories.iterator();
        while (iterator.hasNext()) {
            Category category = (Category) iterator.next();
            if (category != null) {
                category.deleteFromRealm();
            }
        }

        RealmQuery<Category> query = categories.where();

        query.equalTo("locked", true);

        // For each stored locked category, the first incoming category with the same id is marked
        // locked; a locked one with no incoming match changes nothing.
        for (Category locked : query.findAll()) {
            if (this.items != null) {
                Iterator candidates = this.items.iterator();
                Object match;
                do {
                    if (!candidates.hasNext()) {
                        match = null;
                        break;
                    }
                    match = candidates.next();
                } while (((Category) match).getId() != locked.getId());

                Category lockedCategory = (Category) match;
                if (lockedCategory != null) {
                    lockedCategory.setLocked(true);
                }
            }
        }

        if (this.items != null) {
            // Favorites goes in at index 0 first and All then takes index 0, so the list starts
            // with All, then Favorites, then the incoming categories.
            this.items.add(0, new Category(this.ids[1].intValue(), "Favorites", 0, false, type, this.ids[0].intValue()));
        }

        if (this.items != null) {
            this.items.add(0, new Category(this.ids[0].intValue(), "All", 0, false, type, this.ids[1].intValue()));
        }

        realm.insertOrUpdate(this.items);
    }
}
