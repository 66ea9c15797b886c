/*
 * Shows the static help layout as a sub-fragment. It never handles back presses and empties its
 * view cache when the view is destroyed.
 */
package com.brabetor.ltq.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.playbackiptvq.playbackiptvq.R;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HelpFragment extends BaseSubFragment {
    /**
     * Overrides the base behaviour, so focus is left where it is. False reports the press as not
     * handled.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the container only supplies layout params, and the fragment
        // manager adds the view itself.
        return inflater.inflate(R.layout.fragment_help, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    private HashMap viewCache;
}
