package com.brabetor.ltq.fragment.detail;

import io.reactivex.functions.Consumer;
import io.realm.RealmResults;
import kotlin.jvm.internal.Ref;

import java.util.Iterator;

import com.brabetor.core.data.Favorite;

public final class FavoritePositionTracker<T> implements Consumer<RealmResults<Favorite>> {
    final Ref.IntRef position;
    final int targetId;

    public FavoritePositionTracker(Ref.IntRef position, int targetId) {
        this.position = position;
        this.targetId = targetId;
    }

    /**
     * Stores the index of the first favorite whose series id equals targetId, so a first-place
     * match gives 0. Empty results give -1.
     */
    @Override
    public final void accept(RealmResults<Favorite> results) {
        Ref.IntRef position = this.position;
        Iterator<Favorite> iterator = results.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (iterator.next().getSeriesId() == targetId) {
                break;
            }
            index++;
        }
        position.element = index;
    }
}
