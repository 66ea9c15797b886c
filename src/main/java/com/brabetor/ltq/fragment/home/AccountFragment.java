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

/**
 * Shows the username, status and expiry date of the account from UserInfoProvider.
 */
public final class AccountFragment extends BaseSubFragment {
    static final g.h.g_2[] delegatedProperties;
    private HashMap viewCache;
    @NotNull
    private final g.e_2 userLazy = g.f_2.a(UserInfoProvider.INSTANCE);

    static {
        g.h.g_2[] properties = new g.h.g_2[1];
        g.f.b.l userProperty = new g.f.b.l(g.f.b.o.a(AccountFragment.class), "user", "getUser()Lcom/brabetor/core/data/UserInfo;");
        g.f.b.o.a(userProperty);
        properties[0] = userProperty;
        delegatedProperties = properties;
    }

    @NotNull
    public final Account getUser() {
        g.e_2 lazy = this.userLazy;
        g.h.g_2 property = delegatedProperties[0];
        return (Account) lazy.getValue();
    }

    @Override
    @Nullable
    public View a(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        g.f.b.i_2.b(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_account, viewGroup, false);
    }

    @Override
    public void a(@NotNull View view, @Nullable Bundle bundle) {
        g.f.b.i_2.b(view, "view");
        super.a(view, bundle);
        TextView textView = (TextView) findViewCached(ViewIds.txtUsername);
        g.f.b.i_2.a((Object) textView, "txtUsername");
        textView.setText(getUser().getUsername());
        TextView textView2 = (TextView) findViewCached(ViewIds.txtAccountStatus);
        g.f.b.i_2.a((Object) textView2, "txtAccountStatus");
        textView2.setText(getUser().getStatus());
        TextView textView3 = (TextView) findViewCached(ViewIds.txtExpiryDate);
        g.f.b.i_2.a((Object) textView3, "txtExpiryDate");
        // An expiry of 0 or less shows "Unlimited". Otherwise seconds become milliseconds, e.g.
        // 1,700,000,000 s × 1000 = 1,700,000,000,000 ms.
        textView3.setText(getUser().getExpDate() <= 0L ? "Unlimited" : DateUtils.format(getUser().getExpDate() * 1000, "MMMMM dd, yyyy"));
    }

    @Override
    public void O() {
        super.O();
        clearViewCache();
    }

    /**
     * Same caching rules as in TvGuideFragment. A null root returns null uncached, and null
     * results are searched again.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View rootView = B();
        if (rootView == null) {
            return null;
        }
        View findViewById = rootView.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
