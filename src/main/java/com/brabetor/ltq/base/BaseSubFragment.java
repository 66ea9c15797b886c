/*
 * Base for fragments shown inside a two-column parent. A back press drops focus from the
 * fragment's view but is never consumed. The view cache is emptied whenever the view is destroyed.
 */
package com.brabetor.ltq.base;

import android.view.View;

import com.brabetor.ltq.fragment.BaseFragment;
import com.brabetor.ltq.fragment.TwoColumnFragment;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public abstract class BaseSubFragment extends BaseFragment {
    @Override
    public boolean onBackPressed() {
        // With no view, before onCreateView or after onDestroyView, there is nothing to unfocus.
        View view = getView();
        if (view == null) {
            return false;
        }
        view.clearFocus();
        // False reports the back press as not handled, whether or not focus was cleared.
        return false;
    }

    /**
     * The cast throws ClassCastException if the parent fragment is of any other type.
     */
    @Nullable
    public final TwoColumnFragment getTwoColumnParent() {
        // The host is the parent fragment. A null parent passes through the cast.
        return (TwoColumnFragment) getParentFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        // The cache may never have been created, so it is only cleared when present.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    private HashMap viewCache;
}
