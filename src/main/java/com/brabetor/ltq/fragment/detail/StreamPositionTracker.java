package com.brabetor.ltq.fragment.detail;

import io.reactivex.functions.Consumer;
import io.realm.RealmResults;
import kotlin.jvm.internal.Ref;

import java.util.Iterator;

import com.brabetor.core.data.Stream;

public final class StreamPositionTracker<T> implements Consumer<RealmResults<Stream>> {
    final Ref.IntRef position;
    final int targetId;

    public StreamPositionTracker(Ref.IntRef position, int targetId) {
        this.position = position;
        this.targetId = targetId;
    }

    /**
     * Stores the index of the first stream whose id equals targetId, so a match in first place
     * gives 0. Empty results or no match give -1.
     */
    @Override
    public final void accept(RealmResults<Stream> results) {
        Ref.IntRef position = this.position;
        Iterator<Stream> iterator = results.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (iterator.next().getStreamId() == targetId) {
                break;
            }
            index++;
        }
        position.element = index;
    }
}
