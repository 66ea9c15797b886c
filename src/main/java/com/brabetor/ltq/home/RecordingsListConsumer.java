/*
 * Receives the loaded recording files on the main thread and replaces the RecordingsFragment
 * adapter's data with the list, which may be empty.
 */
package com.brabetor.ltq.home;

import java.io.File;
import java.util.List;

import io.reactivex.functions.Consumer;

final class RecordingsListConsumer<T> implements Consumer<List<File>> {
    final RecordingsFragment fragment;

    @Override
    public final void accept(List<File> list) {
        RecordingsFragment.adapterOf(this.fragment).updateData(list);
    }

    RecordingsListConsumer(RecordingsFragment fragment) {
        this.fragment = fragment;
    }
}
