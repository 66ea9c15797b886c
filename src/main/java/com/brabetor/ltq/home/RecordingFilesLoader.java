package com.brabetor.ltq.home;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;

final class RecordingFilesLoader implements Callable {
    final File directory;

    @Override
    @NotNull
    public final List<File> call() {
        // listFiles returns null if the directory cannot be read. asList then throws, and
        // Single passes that error to the error consumer.
        File[] files = this.directory.listFiles(MediaFileFilter.INSTANCE);
        return ArraysKt.asList(files);
    }

    RecordingFilesLoader(File directory) {
        this.directory = directory;
    }
}
