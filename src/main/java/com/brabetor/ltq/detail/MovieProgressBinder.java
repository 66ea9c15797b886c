package com.brabetor.ltq.detail;

import android.view.View;
import android.widget.ProgressBar;

import app.api.StreamRepository;
import com.brabetor.core.data.Stream;

final class MovieProgressBinder<V extends View> implements h.a.a.a.c.b_2.a_2 {
    final MovieItemBinder binder;
    final Stream movie;

    @Override
    public void a(View view) {
        bindProgress((ProgressBar) view);
    }

    /**
     * The progress value is whatever countMovies returns for the movie's play URL, which is built
     * from the fragment's account and server info.
     */
    public final void bindProgress(ProgressBar it) {
        it.setProgress(StreamRepository.INSTANCE.countMovies(Stream.getPlayUrl$default(movie,
                VodFragment.userOf(this.binder.owner.fragment), VodFragment.serverInfoOf(this.binder.owner.fragment), null, 4, null)));
    }

    MovieProgressBinder(MovieItemBinder binder, Stream movie) {
        this.binder = binder;
        this.movie = movie;
    }
}
