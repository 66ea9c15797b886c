package com.brabetor.ltq.fragment.detail;

import java.util.Iterator;

import com.brabetor.core.data.Favorite;

final class FavoritePositionFinder<T> implements d.b.d.d_2<io.realm.W<Favorite>> {
    final g.f.b.n position;
    final int targetId;

    FavoritePositionFinder(g.f.b.n position, int targetId) {
        this.position = position;
        this.targetId = targetId;
    }

    /**
     * Stores the index of the first favorite whose series id equals targetId, so a third-place
     * match gives 2. No match gives -1.
     */
    @Override
    public final void accept(io.realm.W<Favorite> results) {
        g.f.b.n position = this.position;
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
        position.a = index;
    }
}
