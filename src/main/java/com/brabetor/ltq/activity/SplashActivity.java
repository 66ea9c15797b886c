/*
 * Decides whether to send the user to login or to check the stored account. onCreate reads the
 * saved Account from Prefs. If it has a username and password, checkLogin runs, and its result or
 * error goes to UpdateCheckConsumer or UpdateCheckErrorConsumer; otherwise the activity hands off
 * to LoginActivity. Helper classes reach the private state (apkFile, updateRequired, userInfo) and
 * the private steps (dialogs, checkForUpdate, download, install) only through the public static
 * accessors at the bottom. Each Rx chain keeps its Disposable in its own field, so a new run
 * cancels the old one and onDestroy can cancel all three.
 */
package com.brabetor.ltq.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.playbackiptvq.playbackiptvq.R;
import app.api.ShowApi;
import com.brabetor.core.data.Prefs;
import com.brabetor.core.data.Account;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.dialogs.AlertDialogFragment;
import com.brabetor.ltq.dialogs.ProgressDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class SplashActivity extends BaseActivity {
    /**
     * Map from view id to found View, created on first use by findCachedViewById.
     */
    private HashMap viewCache;
    /**
     * SplashApiProvider builds the ShowApi on the first getApi() call, and the same instance is
     * reused after that.
     */
    private final Lazy apiLazy = LazyKt.lazy(new SplashApiProvider(this));
    /**
     * Set only through setApkFile; installApk needs it set before it runs.
     */
    private File apkFile;
    private Disposable checkDisposable;
    private Disposable downloadDisposable;
    /**
     * Built from the shared DownloadDialogProvider on the first getProgressDialog() call; helper
     * classes reach it through getProgressDialogFor.
     */
    private final Lazy progressDialogLazy = LazyKt.lazy(DownloadDialogProvider.INSTANCE);
    private Disposable loginDisposable;
    /**
     * Read and written only through getUpdateRequired and setUpdateRequired.
     */
    private boolean updateRequired;
    /**
     * Loaded in onCreate; getUserInfo throws if it is read before that.
     */
    private Account userInfo;

    /**
     * Offers the same three choices as showInvalidLoginDialog, but its retry, login and exit
     * buttons use the DialogConfirm handlers, and the dialog is built non-cancelable.
     */
    private final void showExpiredDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
        AlertDialogFragment.AlertBuilder alertBuilder = new AlertDialogFragment.AlertBuilder(fragmentManager);
        alertBuilder.setMessage("Your account is expired. Please try again if your renewed already");
        alertBuilder.setTitle("Info");
        alertBuilder.addButton("Try Again", new SplashRetryDialogConfirm(this));
        alertBuilder.addButton("Login Again", new SplashLoginDialogConfirm(this));
        alertBuilder.addNegativeButton("Exit", new SplashFinishDialogConfirm(this));
        alertBuilder.setCancelable(false);
        alertBuilder.show();
    }

    private final void installApk() {
        Uri uri;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            File file = this.apkFile;
            if (file == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            uri = FileProvider.getUriForFile(this, "com.example.tvplayer.provider", file);
        } else {
            uri = Uri.fromFile(this.apkFile);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Disposes any earlier run, then runs AccountFetcher's Observable on the io scheduler. Its
     * result goes to SplashResultHandler, or its error to AccountCheckErrorConsumer, on the main
     * thread.
     */
    private final void checkForUpdate() {
        Disposable disposable = this.checkDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.checkDisposable = Observable.create(new AccountFetcher(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SplashResultHandler(this), new AccountCheckErrorConsumer(this));
    }

    private final void showInvalidLoginDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        AlertDialogFragment.AlertBuilder alertBuilder = new AlertDialogFragment.AlertBuilder(fragmentManager);
        alertBuilder.setMessage("Invalid login details. Please try again with correct login details");
        alertBuilder.setTitle("Info");
        alertBuilder.addButton("Try Again", new SplashRetryListener(this));
        alertBuilder.addButton("Login Again", new SplashLoginAgainListener(this));
        alertBuilder.addNegativeButton("Exit", new SplashCloseListener(this));
        alertBuilder.setCancelable(false);
        alertBuilder.show();
    }

    /**
     * Like showInvalidLoginDialog, but without Login Again: only Try Again and Exit.
     */
    private final void showConnectionErrorDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        AlertDialogFragment.AlertBuilder alertBuilder = new AlertDialogFragment.AlertBuilder(fragmentManager);
        alertBuilder.setMessage("Couldn't connect to server. Please try again");
        alertBuilder.setTitle("Info");
        alertBuilder.addButton("Try Again", new SplashRetryListener(this));
        alertBuilder.addNegativeButton("Exit", new SplashCloseListener(this));
        alertBuilder.setCancelable(false);
        alertBuilder.show();
    }

    /**
     * Disposes the previous subscription first, so calling this public method again leaves only
     * one live request. The API's checkUpdate stream runs on the io scheduler, and its result or
     * error reaches UpdateCheckConsumer or UpdateCheckErrorConsumer on the main thread.
     */
    public final void checkLogin() {
        Disposable disposable = this.loginDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.loginDisposable = getApi().checkUpdate().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UpdateCheckConsumer(this), new UpdateCheckErrorConsumer(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        TextView txtVersion = (TextView) findCachedViewById(ViewIds.txtVersion);
        txtVersion.setText("");
        this.userInfo = Prefs.INSTANCE.getUserInfo();
        Account account = this.userInfo;
        // A null from Prefs.getUserInfo ends onCreate with UninitializedPropertyAccessException.
        if (account == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userInfo");
            throw null;
        }
        // Only stored credentials with both values filled skip the login screen
        if (!(account.getUsername().length() == 0) && !(account.getPassword().length() == 0)) {
            checkLogin();
        } else {
            // finish() removes the splash screen, so Back from LoginActivity does not return here.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels all three chains so their callbacks stop reaching a destroyed activity; the null
        // checks skip chains that never started.
        Disposable disposable = this.checkDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        Disposable loginDisposable = this.loginDisposable;
        if (loginDisposable != null) {
            loginDisposable.dispose();
        }
        Disposable downloadDisposable = this.downloadDisposable;
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Cancels any earlier download before starting. versionCode is passed on to ApkDownloader
     * unchanged, and any error in the chain goes to UpdateErrorConsumer.
     */
    private final void startDownload(String url, int versionCode) {
        Disposable disposable = this.downloadDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        // doOnComplete sits after observeOn, so SplashFileCheckTask runs on the main thread once
        // the File has been emitted. The File itself goes to NoOpFileConsumer, and any error from
        // the chain goes to UpdateErrorConsumer.
        this.downloadDisposable = createDownloadObservable(url, versionCode).doOnSubscribe(new SplashDialogShower(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(new SplashFileCheckTask(this)).subscribe(NoOpFileConsumer.INSTANCE, new UpdateErrorConsumer(this));
    }

    private final Observable<File> createDownloadObservable(String link, int versionCode) {
        // ApkDownloader runs at subscription time, on the io scheduler chosen in startDownload.
        // Its return value becomes the single emitted File, and an exception it throws becomes
        // onError.
        return Observable.fromCallable(new ApkDownloader(this, link, versionCode));
    }

    /**
     * The static accessors from here down give helper classes in this package access to private
     * fields and steps.
     */
    public static final void setApkFile(SplashActivity splashActivity, File file) {
        splashActivity.apkFile = file;
    }

    public static final void startDownloadFor(SplashActivity splashActivity, String link, int versionCode) {
        splashActivity.startDownload(link, versionCode);
    }

    public static final void installApkFor(SplashActivity splashActivity) {
        splashActivity.installApk();
    }

    public static final void showExpiredDialogFor(SplashActivity splashActivity) {
        splashActivity.showExpiredDialog();
    }

    public static final void setUpdateRequired(SplashActivity splashActivity, boolean updateRequired) {
        splashActivity.updateRequired = updateRequired;
    }

    public static final void showConnectionErrorDialogFor(SplashActivity splashActivity) {
        splashActivity.showConnectionErrorDialog();
    }

    public static final void showInvalidLoginDialogFor(SplashActivity splashActivity) {
        splashActivity.showInvalidLoginDialog();
    }

    public static final Account getUserInfo(SplashActivity splashActivity) {
        Account account = splashActivity.userInfo;
        if (account == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userInfo");
            throw null;
        }
        return account;
    }

    public static final boolean getUpdateRequired(SplashActivity splashActivity) {
        return splashActivity.updateRequired;
    }

    public static final ProgressDialog getProgressDialogFor(SplashActivity splashActivity) {
        return splashActivity.getProgressDialog();
    }

    public static final void checkForUpdateFor(SplashActivity splashActivity) {
        splashActivity.checkForUpdate();
    }

    public static final File getApkFile(SplashActivity splashActivity) {
        return splashActivity.apkFile;
    }

    private final ShowApi getApi() {
        Lazy lazy = this.apiLazy;
        return (ShowApi) lazy.getValue();
    }

    private final ProgressDialog getProgressDialog() {
        Lazy lazy = this.progressDialogLazy;
        return (ProgressDialog) lazy.getValue();
    }

    /**
     * Caches each lookup under its boxed id. A null result is stored too, but get returns null
     * either way, so a missing view is looked up again on each call. For example, the first call
     * with ViewIds.txtVersion runs findViewById and stores the result, and later calls reuse it.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            cachedView = findViewById(id);
            this.viewCache.put(id, cachedView);
        }
        return cachedView;
    }
}
