/*
 * Runs as one Realm transaction over the stored Stream rows of one streamType. Two passes read the
 * stored rows before anything changes. The first collects rows with no incoming stream of the same
 * id, and the second copies favorite flags by id onto the incoming objects. Only then are the
 * collected rows deleted and the incoming list written with insertOrUpdate.
 */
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
    /**
     * Must not be null, since it is iterated for every stored row; each lookup walks it in order,
     * so each pass costs stored count times incoming count.
     */
    final List<Stream> streams;

    StreamTypeSyncTransaction(String streamType, List<Stream> streams) {
        this.streamType = streamType;
        this.streams = streams;
    }

    @Override
    public final void execute(Realm realm) {
        RealmQuery<Stream> query = realm.where(Stream.class);
        query.equalTo("streamType", this.streamType);
        RealmResults<Stream> storedStreams = query.findAll();

        ArrayList streamToDelete = new ArrayList();
        for (Object stream : storedStreams) {
            Stream item = (Stream) stream;
            Iterator iterator = this.streams.iterator();

            Object match;
            do {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }

                Object candidate = iterator.next();
                Stream other = (Stream) candidate;
                if ((item.getId() == other.getId())) {
                    match = candidate;
                    break;
                }
            } while (true);

            if (match == null) {
                streamToDelete.add(stream);
            }
        }

        ArrayList favoritesList = new ArrayList();
        for (Object favorite : storedStreams) {
            Stream item = (Stream) favorite;
            if (item.isFavorite()) {
                favoritesList.add(favorite);
            }
        }

        Iterator deleteIterator;
        for (Object fav : favoritesList) {
            Stream item = (Stream) fav;
            Iterator iterator = this.streams.iterator();

            Object match;
            do {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }

                match = iterator.next();
            } while (item.getId() != ((Stream) match).getId());

            Stream stream = (Stream) match;
            if ((stream != null)) {
                // item is always flagged favorite here, so this sets true on the matching incoming
                // stream; an incoming stream with no stored favorite keeps the flag it arrived
                // with.
                stream.setFavorite(item.isFavorite());
            }
        }

        deleteIterator = streamToDelete.iterator();


        while (deleteIterator.hasNext()) {
            Stream item = (Stream) deleteIterator.next();
            if (item != null) {
                item.deleteFromRealm();
            }
        }

        realm.insertOrUpdate(this.streams);
    }
}
