/*
 * Hosts the main screen, with pages swapped into R.id.content and Back and key events passed to
 * the current BaseFragment first. onCreate binds the stream API with the stored account and starts
 * the VPN controller. It adds the first page only on a fresh start, then starts a one-second clock
 * and reloads the stream cache or EPG when either is more than a day old. The OpenVPN service is
 * bound between onResume and onPause. onDestroy disposes every subscription, switches off a
 * running VPN and disposes the controller. Settings, dialog, server and account objects come from
 * lazy fields created on first use.
 */
package com.brabetor.ltq.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.mediarouter.app.MediaRouteButton;

import com.evernote.android.job.JobManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.mradzinski.caster.Caster;
import com.playbackiptvq.playbackiptvq.R;
import app.api.XCodesServiceFactory;
import app.api.StreamRepository;
import com.brabetor.core.data.Account;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.epg.EpgUrlTemplate;
import com.brabetor.core.data.Prefs;
import com.brabetor.core.epg.XmltvHandler;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.fragment.BaseFragment;
import com.brabetor.ltq.dialogs.BaseDialogFragment;
import com.brabetor.ltq.dialogs.ConfirmDialog;
import com.brabetor.ltq.dialogs.ProgressDialog;
import com.brabetor.ltq.home.HomeFragment;
import com.brabetor.ltq.model.VpnServer;
import com.brabetor.ltq.ui.AppConfig;
import com.brabetor.ltq.ui.AppPreferences;
import com.brabetor.ltq.ui.PlayerUtilsKt;
import com.brabetor.ltq.d.VpnController;
import com.brabetor.ltq.d.VpnJob;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HomeActivity extends BaseActivity implements VpnController.VpnStatusListener {

    /**
     * Stays null on TV, when Play Services are unavailable, or when Caster.create returns null;
     * getCaster and refreshCastButton check for this.
     */
    @Nullable
    private Caster caster;
    /**
     * Set once in onCreate from the Play Services check; setCastVisible does nothing while it is
     * false.
     */
    private boolean castAvailable;
    /**
     * Kept outside compositeDisposable and disposed on its own in onDestroy.
     */
    private Disposable clockSubscription;
    /**
     * Written only through the static setVpnService accessor.
     */
    private OpenVPNService vpnService;
    /**
     * Created in initVpnUiLogic during onCreate; the accessors throw
     * UninitializedPropertyAccessException if it is read before then.
     */
    private VpnController vpnUiLogic;

    /**
     * Collects the cache, EPG and VPN-server subscriptions so onDestroy can cancel them all at
     * once.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Bound in onResume and unbound in onPause.
     */
    private final HomeServiceConnection vpnConnection = new HomeServiceConnection(this);

    /**
     * Each lazy runs its provider on the first getValue() and returns the cached value after that.
     */
    @NotNull
    private final Lazy isTvLazy = LazyKt.lazy(new HomeIsTvProvider(this));
    private final Lazy prefsLazy = LazyKt.lazy(new HomeSettingsProvider(this));
    private final Lazy progressDialogLazy = LazyKt.lazy(LoadingDialogProvider.INSTANCE);
    private final Lazy serverLazy = LazyKt.lazy(ServerInfoProvider.INSTANCE);
    private final Lazy userLazy = LazyKt.lazy(AccountProvider.INSTANCE);

    /**
     * Maps view ids to looked-up views; it is created on the first findCachedViewById call.
     */
    private HashMap viewCache;


    private void setupCaster() {

        // On TV the method returns before touching the button, so the cast button keeps its layout
        // visibility and caster stays null.
        if (isTv())
            return;

        MediaRouteButton mediaRouteButton = (MediaRouteButton) findCachedViewById(ViewIds.mediaRouteButton);
        // The button is made visible before Caster.create, so it is shown even if create returns
        // null.
        PlayerUtilsKt.makeVisible(mediaRouteButton);
        Caster createdCaster = Caster.create(this);
        this.caster = createdCaster;
        if (createdCaster != null) {
            createdCaster.setupMediaRouteButton((MediaRouteButton) this.findCachedViewById(ViewIds.mediaRouteButton), false);
        }

    }

    private final void initVpnUiLogic() {

        this.vpnUiLogic = new VpnController();
        VpnController controller = this.vpnUiLogic;
        if (controller != null) {
            // The activity is passed for both arguments; it implements
            // VpnController.VpnStatusListener, so it receives status callbacks.
            controller.start(this, this);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mVpnUiLogic");
        throw new NullPointerException();

    }

    /**
     * These static accessors let helper classes in this package reach private state of the
     * activity.
     */
    public static final VpnController getVpnUiLogic(HomeActivity homeActivity) {

        VpnController controller = homeActivity.vpnUiLogic;
        if (controller != null) {
            return controller;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mVpnUiLogic");
        throw new NullPointerException();

    }

    public static final AppPreferences getPrefs(HomeActivity homeActivity) {
        return homeActivity.getPrefsInstance();
    }

    public static final ProgressDialog getProgressDialog(HomeActivity homeActivity) {
        return homeActivity.getProgressDialogInstance();
    }

    public static final void setVpnService(HomeActivity homeActivity, OpenVPNService service) {
        homeActivity.vpnService = service;
    }

    @Override
    public void onStatusChanged(@NotNull VpnStatus.ConnectionStatus level, @NotNull String message) {

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        // Left null when the current page is not a BaseFragment, and then no page is told about
        // the change.
        BaseFragment baseFragment = (BaseFragment) (fragment instanceof BaseFragment ? fragment : null);
        refreshVpnState();
        if (level == VpnStatus.ConnectionStatus.LEVEL_CONNECTED) {
            // Earlier vpn-job jobs are cancelled before a new one is scheduled
            // TimeUnit.HOURS.toMillis(6) = 21,600,000 ms ahead, which matches the 6-hour toast.
            JobManager.create(this).cancelAllForTag("vpn-job");
            VpnJob.Companion.scheduleJob(TimeUnit.HOURS.toMillis(6));
            PlayerUtilsKt.makeToast(this, "INFO", "SS will disconnect in 6 hours", R.drawable.ic_info).show();
        } else if (level == VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED) {
            JobManager.create(this).cancelAllForTag("vpn-job");
        }
        if (baseFragment != null) {
            baseFragment.onStatus("");
        }
    }

    /**
     * These getters unwrap the lazy fields, so each provider runs at most once for this activity.
     */
    private final AppPreferences getPrefsInstance() {
        Lazy lazy = this.prefsLazy;
        return (AppPreferences) lazy.getValue();
    }

    private final ProgressDialog getProgressDialogInstance() {
        Lazy lazy = this.progressDialogLazy;
        return (ProgressDialog) lazy.getValue();
    }

    private final ServerInfo getServer() {
        Lazy lazy = this.serverLazy;
        return (ServerInfo) lazy.getValue();
    }

    private final Account getUserInfo() {
        Lazy lazy = this.userLazy;
        return (Account) lazy.getValue();
    }

    /**
     * The provider's result is computed once and reused for the lifetime of the activity.
     */
    public final boolean isTv()
    {
        Lazy lazy = this.isTvLazy;
        return ((Boolean) lazy.getValue()).booleanValue();
    }

    private final void refreshVpnState() {
        // No-op.
    }


    /**
     * The dialog is not cancelable, so only its two buttons close it; onKeyLongPress opens it on a
     * long Back press.
     */
    public final void showExitDialog()
    {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(supportFragmentManager);
        builder.setTitle("CONFIRM EXIT");
        builder.setMessage("Are you sure, you want exit?");
        builder.setCancelable(false);
        builder.setNegativeButton("Cancel", DialogCloseHandler.INSTANCE);
        builder.setPositiveButton("Exit", new HomeExitDialogHandler(this));
        builder.show();

    }

    @Nullable
    public final Caster getCaster() {
        return this.caster;
    }

    @Override
    public void onBackPressed() {

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);

        if (fragment instanceof BaseFragment)
        {
            BaseFragment baseFragment = (BaseFragment) fragment;
            // A page that returns true has consumed Back, and the activity does nothing more.
            if (baseFragment.onBackPressed())
            {
                return;
            }

            // A page on the back stack has popped itself; only the first page leaves the app.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            {
                return;
            }
        }
        // Reached when the content is not a BaseFragment, or when it declined Back with an empty
        // back stack.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        // Casting is set up only when Play Services report SUCCESS; any other result leaves
        // castAvailable false and caster null.
        boolean playServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext()) == ConnectionResult.SUCCESS;
        this.castAvailable = playServicesAvailable;

        if (playServicesAvailable) {
            setupCaster();
        }

        // The API is bound before the first page is added and before refreshUserData uses
        // StreamRepository.
        StreamRepository.INSTANCE.bindApi(XCodesServiceFactory.XCodesServiceBuilder.create(XCodesServiceFactory.companion, AppConfig.INSTANCE.resolveDomain(this), getUserInfo().getUsername(), getUserInfo().getPassword(), false, 8, null));
        initVpnUiLogic();
        // A recreated activity gets its pages and back stack back from the fragment manager.
        if (bundle == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content, new HomeFragment());
            transaction.commit();
        }
        startClock();
        // Passing false means the cache reloads only if it is more than a day old.
        refreshUserData(false);



    }

    @Override
    protected void onDestroy() {
        // Disposing cancels cache, EPG and VPN-server loads still running, so their callbacks no
        // longer reach a destroyed activity.
        this.compositeDisposable.dispose();
        Disposable subscription = this.clockSubscription;
        if (subscription != null) {
            subscription.dispose();
        }
        // A running VPN has its pending disconnect job cancelled and is toggled off before the
        // controller is disposed.
        if (isVpnRunning()) {
            JobManager.create(this).cancelAllForTag("vpn-job");
            VpnController controller = this.vpnUiLogic;
            if (controller != null) {
                controller.toggle();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mVpnUiLogic");
                throw null;
            }
        }
        VpnController controller = this.vpnUiLogic;
        if (controller != null) {
            controller.dispose();
            // super.onDestroy is called only after the controller is disposed.
            super.onDestroy();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mVpnUiLogic");
        throw null;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NotNull KeyEvent keyEvent) {

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        // The page sees the key first; the activity's default handling runs only when the page
        // returns false.
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onKeyDown(keyCode, keyEvent)) {
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, @NotNull KeyEvent keyEvent) {
        // A long Back press always opens the exit dialog, and the page never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onKeyLongPress(keyCode, keyEvent)) {
            return true;
        }
        return super.onKeyLongPress(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, @NotNull KeyEvent keyEvent) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onKeyUp(keyCode, keyEvent)) {
            return true;
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unbinding here pairs with the bind in onResume, so the service stays bound only while
        // the activity is in the foreground.
        unbindService(this.vpnConnection);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = new Intent(this, OpenVPNService.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(intent, this.vpnConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Only shows the loading state on the progress dialog.
     */
    public final void reloadChannels()
    {
        getProgressDialogInstance().showLoading();
    }

    public final void hideTopbar()
    {
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedViewById(ViewIds.topbar);
        PlayerUtilsKt.makeGone(constraintLayout);
    }

    public final void refreshCastButton()
    {
        // Without a caster there is no media route setup, so no route dialog is opened.
        if (this.caster != null) {
            ((MediaRouteButton) findCachedViewById(ViewIds.mediaRouteButton)).showDialog();
        }
    }

    public final void showTopbar()
    {
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedViewById(ViewIds.topbar);
        PlayerUtilsKt.makeVisible(constraintLayout);
    }

    public final boolean isCastSupported()
    {
        return this.castAvailable;
    }

    // Locked content exists only once a parental PIN is set; the settings list then offers its entry.
    public final boolean hasRestrictedAccess() {
        return getPrefsInstance().hasParentalPin();
    }

    public final boolean isVpnRunning()
    {
        return VpnStatus.isVPNActive();
    }

    public final void showLogoutDialog()
    {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(supportFragmentManager);
        builder.setCancelable(true);
        builder.setMessage("Are you sure, you want to logout?");
        builder.setTitle("CONFIRM LOGOUT");
        builder.setNegativeButton("Cancel", DialogCloseHandler.INSTANCE);
        builder.setPositiveButton("Logout", new LogoutDialogHandler(this));
        builder.show();
    }

    public final void startClock()
    {
        // interval emits 0, 1, 2 and so on, one value per second starting one second after
        // subscribing; values are delivered on the main thread for the view updates.
        Observable<Long> ticks = Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
        this.clockSubscription = ticks.subscribe(new ClockUpdater(this), PrintStackTraceConsumer.INSTANCE);
    }

    public final void refreshUserData(boolean forceRefresh)
    {
        // The cache reloads if forceRefresh is set or the last update is more than
        // TimeUnit.DAYS.toMillis(1) = 86,400,000 ms old; an update at time T checked at T +
        // 90,000,000 reloads.
        boolean cacheNeedsReload = !((TimeUnit.DAYS.toMillis(1) + Prefs.INSTANCE.getLastCacheUpdate()) >= System.currentTimeMillis() && !forceRefresh);
        boolean epgNeedsReload = !((TimeUnit.DAYS.toMillis(1) + Prefs.INSTANCE.getLastEpgUpdate()) >= System.currentTimeMillis());
        if (cacheNeedsReload) {
            // Loading runs on the io scheduler, while the subscribe, complete and error callbacks
            // run on the main thread.
            compositeDisposable.add(StreamRepository.INSTANCE.observeAllCached().doOnSubscribe(new HomeLoadingConsumer(this)).doOnComplete(new HomeLoadTask(this)).doOnError(new HomeLoadErrorConsumer(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(NoopConsumer.INSTANCE, PrintStackTraceConsumer.INSTANCE));

        } else if (epgNeedsReload) {
            // The EPG is checked only when the cache is fresh; when the cache reloads, this method
            // does not call loadEpg.
            loadEpg(false);
        }
    }

    public final void loadEpg(boolean force)
    {
        // force skips the one-day age check, so loadEpg(true) always reloads.
        boolean epgNeedsReload = !((TimeUnit.DAYS.toMillis(1) + Prefs.INSTANCE.getLastEpgUpdate()) >= System.currentTimeMillis() && !force);
        if (epgNeedsReload)
        {
            StreamRepository.INSTANCE.clearEpg();
            String epgTemplate = EpgUrlTemplate.INSTANCE.getTemplate();
            // The template is filled in this order: host, port, encoded username, encoded
            // password.
            Object[] args = {getServer().getHost(), getServer().getPort(), Uri.encode(getUserInfo().getUsername()), Uri.encode(getUserInfo().getPassword())};
            // The Arrays.copyOf result is passed as the varargs array for String.format.
            String format = String.format(epgTemplate, Arrays.copyOf(args, args.length));
            Disposable disposable = new XmltvHandler(format, false, 2, null).load().doOnSubscribe(new HomeTvGuideConsumer(this)).doOnError(new HomeTvGuideErrorConsumer(this)).doOnComplete(new HomeTvGuideCompleteAction(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(NoOpAction.INSTANCE, PrintStackTraceConsumer.INSTANCE);
            compositeDisposable.add(disposable);
        }
    }

    /**
     * Does nothing without Play Services or on TV, so the button never appears in those cases.
     */
    public final void setCastVisible(boolean visible)
    {
        if (this.castAvailable && !isTv())
        {
            if (visible)
            {
                MediaRouteButton mediaRouteButton = (MediaRouteButton) findCachedViewById(ViewIds.mediaRouteButton);
                PlayerUtilsKt.makeVisible(mediaRouteButton);
            }
            else
            {
                MediaRouteButton mediaRouteButton = (MediaRouteButton) findCachedViewById(ViewIds.mediaRouteButton);
                PlayerUtilsKt.makeGone(mediaRouteButton);
            }
        }
    }

    public final void navigateTo(@NotNull Fragment fragment, @NotNull Pair<? extends View, String>... sharedElements)
    {
        setCastVisible(false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The back stack entry lets Back return to the previous page; onBackPressed counts these
        // entries.
        transaction.addToBackStack(null);
        transaction.replace(R.id.content, fragment);
        // Each pair maps a view to its transition name for the shared-element animation.
        for (Pair<? extends View, String> t : sharedElements)
        {
            View view = t.getFirst();
            String share = t.getSecond();
            transaction.addSharedElement(view, share);
        }
        transaction.commit();
    }

    public final void showMessage(@NotNull String message)
    {
        // isBlank also treats whitespace-only strings, such as "  ", as blank and hides the
        // dialog.
        if (StringsKt.isBlank(message)) { getProgressDialogInstance().hide(); return; } // the pages' "" ends their loading message
        getProgressDialogInstance().setMessage(message);
        BaseDialogFragment dialog = getProgressDialogInstance();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (!dialog.isAdded()) dialog.show(supportFragmentManager, null); // an error replaces the message of the shown dialog
    }

    public final void startVpn(@Nullable VpnServer server)
    {
        // Both the VPN user and password must be non-blank; otherwise only the toast below is
        // shown.
        if (!StringsKt.isBlank(getPrefsInstance().getVpnUser()) && !StringsKt.isBlank(getPrefsInstance().getVpnPassword())) {
            // The fetch runs on the io scheduler, and HomeVpnServerConsumer receives the result on
            // the main thread.
            Disposable disposable = Single.fromCallable(RemoteBodyFetcher.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HomeVpnServerConsumer(this), PrintStackTraceConsumer.INSTANCE);
            compositeDisposable.add(disposable);
            return;
        }
        PlayerUtilsKt.makeToast(this, "INFO", "Please configure VPN to continue", R.drawable.ic_info).show();
    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A lookup that finds no view stores null, which get also returns, so that id is searched
        // again on the next call.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

}
