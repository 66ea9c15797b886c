package com.brabetor.ltq.fragment.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Loads the recording file itself as the icon image.
 */
final class RecordingPosterBinder<V extends View> implements h.a.a.a.c.b_2.a_2 {
    RecordingPosterBinder(RecordingRowBinder rowBinder, File file) {
        this.outer = rowBinder;
        this.file = file;
    }

    @Override
    public void a(View view) {
        a((ImageView) view);
    }

    public final void a(ImageView imageView) {
        c.a.a.k_2<Drawable> request = c.a.a.c_2.a(imageView).a(this.file);
        // The transform uses the owner's radius and 0.
        request.a(new c.a.a.g.e_2().a(new f.a.a.a.c_2(RecordingsFragment.getRadiusOf(this.outer.factory.owner), 0)));
        request.a(imageView);
    }

    final File file;
    final RecordingRowBinder outer;
}
