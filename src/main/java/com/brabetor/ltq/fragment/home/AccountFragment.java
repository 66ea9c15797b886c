/*
 * Displays the username, status and expiry date of the Account held by Prefs. The Account is read
 * through a Lazy built on AccountProvider. It is fetched on the first getUser call, and that same
 * object serves every later call on this fragment instance. The three text views are filled once
 * in onViewCreated through a per-view lookup cache, which onDestroyView clears.
 */
package com.brabetor.ltq.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Account;
import com.brabetor.core.utils.DateUtils;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.base.BaseSubFragment;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Shows the username, status and expiry date of the account from AccountProvider.
 */
public final class AccountFragment extends BaseSubFragment {
    private HashMap viewCache;
    @NotNull
    private final Lazy userLazy = LazyKt.lazy(AccountProvider.INSTANCE);

    @NotNull
    public final Account getUser() {
        return (Account) this.userLazy.getValue();
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_account, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView usernameView = (TextView) findViewCached(ViewIds.txtUsername);
        usernameView.setText(getUser().getUsername());
        TextView statusView = (TextView) findViewCached(ViewIds.txtAccountStatus);
        statusView.setText(getUser().getStatus());
        TextView expiryView = (TextView) findViewCached(ViewIds.txtExpiryDate);
        // An expiry of zero or less shows Unlimited. Otherwise the value is multiplied by 1000
        // before formatting, so 1500 becomes 1500000.
        expiryView.setText(getUser().getExpDate() <= 0L ? "Unlimited" : DateUtils.format(getUser().getExpDate() * 1000, "MMMMM dd, yyyy"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Returns the cached View for the id if there is one; otherwise it searches the root view and
     * caches the result. With no root view it returns null and caches nothing. A cached null
     * counts as a miss, so the next call searches again.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View found = rootView.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), found);
        return found;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
