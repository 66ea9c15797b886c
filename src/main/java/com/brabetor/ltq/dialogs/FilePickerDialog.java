/*
 * Builds an AlertDialog around a ListView. The open folder is kept in current, and folders holds
 * the File behind each row in row order. openFolder rebuilds folders and the adapter together, so
 * a row position indexes folders directly. FolderClickListener reads folders, and Select saves
 * current. onCreateDialog creates the adapter before its first openFolder call, which needs it.
 * Instances come from Factory, which attaches the optional callback.
 */
package com.brabetor.ltq.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.brabetor.core.data.Prefs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Folder picker for the recording path. A row opens that folder ("..", the parent); Select stores
 * the open folder as the recording path and calls the callback.
 */
public final class FilePickerDialog extends BaseDialogFragment {
    public static final Factory factory = new Factory();
    /**
     * Optional. It is called with Unit only after the path has been stored.
     */
    private Function1<? super Unit, Unit> onSelected;
    /**
     * Null until onCreateDialog runs.
     */
    private File current;
    private final List<File> folders = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ListView list = new ListView(requireContext());
        this.adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(this.adapter);
        list.setOnItemClickListener(new FolderClickListener(this));
        String stored = Prefs.INSTANCE.getRecordingPath();
        // A stored path is preferred, and external storage is the fallback.
        File start = stored != null ? new File(stored) : Environment.getExternalStorageDirectory();
        // A stored path that is not a directory, whether missing or a plain file, also falls back
        // to external storage.
        openFolder(start.isDirectory() ? start : Environment.getExternalStorageDirectory());
        return new AlertDialog.Builder(requireContext()).setTitle("Choose recording folder").setView(list)
                .setPositiveButton("Select", new SelectClickListener(this)).setNegativeButton("Cancel", null).create();
    }

    final void openFolder(@NotNull File folder) {
        this.current = folder;
        this.folders.clear();
        List<String> names = new ArrayList<>();
        // At a filesystem root getParentFile() is null, so there is no ".." row and row 0 is the
        // first subfolder.
        if (folder.getParentFile() != null) {
            this.folders.add(folder.getParentFile());
            names.add("..");
        }
        // listFiles returns null for an unreadable folder, which then shows at most the ".." row.
        File[] children = folder.listFiles();
        if (children != null) {
            // File sorts by pathname, so rows appear in name order. Plain files are skipped and
            // only directories get rows.
            Arrays.sort(children);
            for (File child : children) {
                if (child.isDirectory()) {
                    this.folders.add(child);
                    names.add(child.getName());
                }
            }
        }
        // Clearing before adding keeps the adapter rows in step with folders, which was rebuilt
        // above.
        this.adapter.clear();
        this.adapter.addAll(names);
    }

    static final class FolderClickListener implements AdapterView.OnItemClickListener {
        final FilePickerDialog dialog;

        FolderClickListener(FilePickerDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // With a ".." row, position 0 opens the parent and position 1 opens the first
            // subfolder.
            this.dialog.openFolder(this.dialog.folders.get(position));
        }
    }

    static final class SelectClickListener implements DialogInterface.OnClickListener {
        final FilePickerDialog dialog;

        SelectClickListener(FilePickerDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // Saves whichever folder is open when Select is pressed, even if the user never moved.
            // Cancel has no listener, so it stores nothing.
            Prefs.INSTANCE.setRecordingPath(this.dialog.current.getAbsolutePath());
            if (this.dialog.onSelected != null) {
                this.dialog.onSelected.invoke(Unit.INSTANCE);
            }
        }
    }

    public static final class Factory {
        @NotNull
        public final FilePickerDialog newInstance(@Nullable Function1<? super Unit, Unit> onSelected) {
            // Each call makes a new dialog and sets the callback directly on its field.
            FilePickerDialog dialog = new FilePickerDialog();
            dialog.onSelected = onSelected;
            return dialog;
        }
    }
}
