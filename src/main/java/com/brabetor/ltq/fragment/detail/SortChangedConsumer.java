package com.brabetor.ltq.fragment.detail;

import android.widget.TextView;

import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.view.FRecyclerView;

final class SortChangedConsumer<T> implements d.b.d.d_2<io.realm.W<? extends io.realm.T>> {
    final VodFragment fragment;
    final g.f.b.n position;

    SortChangedConsumer(VodFragment vodFragment, g.f.b.n position) {
        this.fragment = vodFragment;
        this.position = position;
    }

    @Override
    public final void accept(io.realm.W<? extends io.realm.T> results) {
        VodFragment.adapterOf(this.fragment).a(results);
        // -1 means the earlier selection was not found in the new results (see the position
        // finders), so selection falls back to the first row.
        if (this.position.a == -1) {
            this.position.a = 0;
        }
        ((FRecyclerView) this.fragment.findCachedView(ViewIds.recyclerView)).setSelection(this.position.a);
        VodFragment.adapterOf(this.fragment).c();
        String str = "Default";
        // Any sort order other than these three keeps the label "Default".
        switch (VodFragment.sortOrderOf(this.fragment)) {
            case A_TO_Z:
                str = "A-Z";
                break;
            case Z_TO_A:
                str = "Z-A";
                break;
            case NEW_ON_TOP:
                str = "Date Added";
                break;
            default:
                break;
        }
        TextView textView = (TextView) this.fragment.findCachedView(ViewIds.txtSort);
        textView.setText("Sorted By: " + str);
    }
}
