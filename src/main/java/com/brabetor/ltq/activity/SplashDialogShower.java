package com.brabetor.ltq.activity;

import androidx.fragment.app.FragmentManager;

import com.brabetor.ltq.dialogs.BaseDialogFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Shows the splash progress dialog as soon as it is handed a Disposable; the Disposable itself is
 * not used.
 */
final class SplashDialogShower<T> implements Consumer<Disposable> {
  final SplashActivity activity;

  @Override
  public final void accept(Disposable it) {
    BaseDialogFragment dialog = SplashActivity.getProgressDialogFor(this.activity);
    FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
    // The dialog is shown on the activity's support fragment manager with no tag.
    dialog.show(fragmentManager, null);
  }

  SplashDialogShower(SplashActivity activity) {
    this.activity = activity;
  }
}
