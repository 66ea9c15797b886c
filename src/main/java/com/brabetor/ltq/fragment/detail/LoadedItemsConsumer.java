/*
 * Applies freshly loaded rows to a VOD list screen. The fragment's adapter receives the new data,
 * the recycler view jumps to the position in the shared holder, and the sort label is rebuilt from
 * the fragment's current sort order.
 */
package com.brabetor.ltq.fragment.detail;

import io.reactivex.functions.Consumer;
import io.realm.RealmResults;
import io.realm.RealmModel;
import kotlin.jvm.internal.Ref;
import com.brabetor.ltq.detail.VodFragment;

import android.widget.TextView;

import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.view.FRecyclerView;

public final class LoadedItemsConsumer<T> implements Consumer<RealmResults<? extends RealmModel>> {
    final VodFragment fragment;
    final Ref.IntRef position;

    public LoadedItemsConsumer(VodFragment vodFragment, Ref.IntRef position) {
        this.fragment = vodFragment;
        this.position = position;
    }

    @Override
    public final void accept(RealmResults<? extends RealmModel> results) {
        // The adapter gets the results before the selection and redraw steps, so both act on the
        // new rows.
        VodFragment.adapterOf(this.fragment).updateData(results);
        // A position finder leaves -1 when the target was not in the list, so selection falls back
        // to the first row.
        if (this.position.element == -1) {
            this.position.element = 0;
        }
        ((FRecyclerView) this.fragment.findViewCached(ViewIds.recyclerView)).setSelection(this.position.element);
        VodFragment.adapterOf(this.fragment).notifyDataSetChanged();
        // Any sort order other than the three cases keeps this value, which shows as "Sorted By:
        // Default".
        String sortLabel = "Default";
        switch (VodFragment.sortOrderOf(this.fragment)) {
            case A_TO_Z:
                sortLabel = "A-Z";
                break;
            case Z_TO_A:
                sortLabel = "Z-A";
                break;
            case NEW_ON_TOP:
                sortLabel = "Date Added";
                break;
            default:
                break;
        }
        TextView textView = (TextView) this.fragment.findViewCached(ViewIds.txtSort);
        textView.setText("Sorted By: " + sortLabel);
    }
}
