/*
 * Shows the current recording path and lets the user change it. The path text is filled when the
 * view is created and again each time a file picker callback runs. The change button goes through
 * ChangePathClickListener, which either opens the picker or requests storage permissions. The
 * answer to that request arrives in onRequestPermissionsResult, which opens the picker, or shows a
 * toast when permission is refused.
 */
package com.brabetor.ltq.settings;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.base.BaseSubFragment;
import com.brabetor.ltq.dialogs.BaseDialogFragment;
import com.brabetor.ltq.dialogs.FilePickerDialog;
import com.brabetor.ltq.ui.AppConfig;
import com.brabetor.ltq.ui.PlayerUtilsKt;
import com.brabetor.core.data.Prefs;

public final class RecordingPathFragment extends BaseSubFragment {
   /**
    * Cache from view id to view, emptied in onDestroyView.
    */
   private HashMap viewCache;

   @Override
   @Nullable
   public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
      return inflater.inflate(R.layout.fragment_recording_path, container, false);
   }

   @Override
   public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
      super.onViewCreated(view, bundle);
      // The path text is filled before the change button is wired.
      this.updatePathText();
      ((Button)this.findCachedView(ViewIds.btnChangePath)).setOnClickListener(new ChangePathClickListener(this));
   }

   private final void updatePathText() {
      TextView pathView = (TextView)this.findCachedView(ViewIds.txtCurrentPath);
      String path = Prefs.INSTANCE.getRecordingPath();
      // A stored path wins; when none is stored (null), the default from AppConfig is shown
      // instead.
      pathView.setText(path == null ? AppConfig.INSTANCE.getRecordingsPath() : path);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Keeps stale views of the destroyed hierarchy out of later lookups.
      this.clearViewCache();
   }

   // Looks views up by id once and caches them until the view is destroyed
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      // A null found by findViewById is cached but still looked up again on the next call.
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            // Before onCreateView returns or after onDestroyView there is no root, so callers get
            // null.
            return null;
         }

         view = root.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   public void clearViewCache() {
      if (this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   @Override
   public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
      // 100 is the code ChangePathClickListener uses, and other codes are ignored.
      if (requestCode == 100) {
         // An empty result array is treated as refused. Index 0 is write storage and index 1 is
         // read storage, the order they were requested in, and both must be granted.
         if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            // RefreshPathAction redraws the path text once the picker calls back.
            BaseDialogFragment dialog = FilePickerDialog.factory.newInstance(new RefreshPathAction(this));
            FragmentManager manager = this.getChildFragmentManager();
            dialog.show(manager, null);
         } else {
            Context context = this.getContext();
            if (context == null) {
               Intrinsics.throwNpe();
            }

            PlayerUtilsKt.makeToast(context, "INFO", "You can not use recording feature without these permissions", R.drawable.ic_info).show();
         }
      }

   }

   /**
    * Static entry to the private updatePathText, used by both picker callbacks.
    */
   public static final void refreshPath(RecordingPathFragment fragment) {
      fragment.updatePathText();
   }
}
