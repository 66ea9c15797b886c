package com.brabetor.ltq.base;

import android.view.View;

import com.brabetor.ltq.fragment.BaseFragment;
import com.brabetor.ltq.fragment.TwoColumnFragment;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public abstract class BaseSubFragment extends BaseFragment {
    @Override
    public boolean isTvLayout() {
        View view = getView();
        if (view == null) {
            return false;
        }
        view.clearFocus();
        return false;
    }

    @Nullable
    public final TwoColumnFragment getParentActivity() {
        // A null activity passes through the cast. A host activity of any other type throws
        // ClassCastException.
        return (TwoColumnFragment) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so none from the destroyed hierarchy are handed out later.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache2;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    private HashMap viewCache2;
}
