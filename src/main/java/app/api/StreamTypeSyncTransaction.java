package app.api;

import com.brabetor.core.data.Stream;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Deletes stored streams of this type that are missing from the new list, keeps favorite flags
// on the new streams, then stores them.
final class StreamTypeSyncTransaction implements Realm.Transaction {
    final String streamType;
    final List<Stream> streams;

    StreamTypeSyncTransaction(String streamType, List<Stream> streams) {
        this.streamType = streamType;
        this.streams = streams;
    }

    @Override
    public final void execute(Realm realm) {
        RealmQuery<Stream> list = realm.where(Stream.class);
        list.equalTo("streamType", this.streamType);
        RealmResults<Stream> deleteList = list.findAll();

        ArrayList streamToDelete = new ArrayList();
        // A stored stream is stale when no new stream has its id. With an empty new list, every
        // stored stream of this type is stale.
        for (Object stream : deleteList) {
            Stream item = (Stream) stream;
            Iterator iterator = this.streams.iterator();

            Object match;
            do {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }

                Object itemTwo = iterator.next();
                Stream other = (Stream) itemTwo;
                if ((item.getId() == other.getId())) {
                    match = itemTwo;
                    break;
                }
            } while (true);

            if (match == null) {
                streamToDelete.add(stream);
            }
        }

        ArrayList favoritesList = new ArrayList();
        // Stale streams can be favorites too; they find no match below, so they have no effect.
        for (Object favorite : deleteList) {
            Stream item = (Stream) favorite;
            if (item.isFavorite()) {
                favoritesList.add(favorite);
            }
        }

        Iterator deleteIterator;
        for (Object fav : favoritesList) {
            Stream item = (Stream) fav;
            Iterator iterator = this.streams.iterator();

            Object streamTwo;
            do {
                if (!iterator.hasNext()) {
                    streamTwo = null;
                    break;
                }

                streamTwo = iterator.next();
            } while (item.getId() != ((Stream) streamTwo).getId());

            Stream stream = (Stream) streamTwo;
            if ((stream != null)) {
                // The stored value is always true here, so new streams only gain the flag and
                // never lose it.
                stream.setFavorite(item.isFavorite());
            }
        }

        // Stale streams are removed only after the favorite pass has read the stored results.
        deleteIterator = streamToDelete.iterator();


        while (deleteIterator.hasNext()) {
            Stream item = (Stream) deleteIterator.next();
            if (item != null) {
                item.deleteFromRealm();
            }
        }

        // New streams with no stored favorite keep whatever favorite value they arrived with.
        realm.insertOrUpdate(this.streams);
    }
}
