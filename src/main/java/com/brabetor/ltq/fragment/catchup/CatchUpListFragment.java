/*
 * Sets up a TwoColumnFragment screen for catch-up: a title, a back button, a CatchUpFragment as
 * content and the live categories as the left menu. Picking a menu entry sends that category's id
 * to the content fragment, which reloads its list. The back button pops the back stack.
 */
package com.brabetor.ltq.fragment.catchup;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.brabetor.core.data.MenuItem;
import com.brabetor.ltq.fragment.TwoColumnFragment;
import com.playbackiptvq.playbackiptvq.R;

import app.api.StreamRepository;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Full-screen catch-up: live categories on the left, their channels with archive on the right.
 */
public final class CatchUpListFragment extends TwoColumnFragment {
    private Disposable disposable;

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("CATCH-UP TV");
        setBtn1Icon(Integer.valueOf(R.drawable.ic_arrow_back), true);
        showFragment(new CatchUpFragment());
        // The subscription fills the menu when the categories arrive and is disposed in
        // onDestroyView.
        this.disposable = StreamRepository.getLiveCategories(StreamRepository.INSTANCE, false, false, false, false, 0, 30, null)
                .subscribe(categories -> setMenus((List<? extends MenuItem>) categories), error -> ((Throwable) error).printStackTrace());
    }

    @Override
    public void onDestroyView() {
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onMenuSelected(@NotNull MenuItem menuItem, int position) {
        Bundle bundle = new Bundle();
        // Sent under "category", the key CatchUpFragment.applyArguments reads.
        bundle.putInt("category", menuItem.getId());
        sendArgsToContent(bundle);
    }

    @Override
    public void onBtn1Click(@NotNull View view) {
        FragmentManager fragmentManager = getFragmentManager();
        // Null when the fragment is not attached; back then does nothing.
        if (fragmentManager != null) {
            fragmentManager.popBackStack();
        }
    }

    @Override
    public void onBtn2Click(@NotNull View view) {
    }

    @Override
    public void onBtn3Click(@NotNull View view) {
    }

    @Override
    public void onMenuItemClicked(@NotNull MenuItem menuItem, @Nullable View menuView) {
    }
}
