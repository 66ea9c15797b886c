package com.brabetor.ltq.fragment.detail;

import java.util.Iterator;

import com.brabetor.core.data.Stream;

final class StreamPositionTracker<T> implements d.b.d.d_2<io.realm.W<Stream>> {
    final g.f.b.n position;
    final int targetId;

    StreamPositionTracker(g.f.b.n position, int targetId) {
        this.position = position;
        this.targetId = targetId;
    }

    /**
     * Stores the index of the first stream whose id equals targetId, so a match in first place
     * gives 0. Empty results or no match give -1.
     */
    @Override
    public final void accept(io.realm.W<Stream> results) {
        g.f.b.n position = this.position;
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
        position.a = index;
    }
}
