/*
 * Draws a recording's image by letting Glide load the file itself into the row's ImageView. The
 * corners are rounded by the radius that the owning RecordingsFragment provides, with no margin.
 */
package com.brabetor.ltq.fragment.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.brabetor.ltq.home.RecordingsFragment;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

final class RecordingPosterBinder<V extends View> implements IViewInjector.Action {
    RecordingPosterBinder(RecordingRowBinder rowBinder, File file) {
        this.outer = rowBinder;
        this.file = file;
    }

    @Override
    public void action(View view) {
        bindIcon((ImageView) view);
    }

    public final void bindIcon(ImageView imageView) {
        RequestBuilder<Drawable> request = Glide.with(imageView).load(this.file);
        // RoundedCornersTransformation takes the radius and then the margin, here 0, so the
        // rounding starts at the image edge.
        request.apply(new RequestOptions().transform(new RoundedCornersTransformation(RecordingsFragment.radiusOf(this.outer.factory.owner), 0)));
        request.into(imageView);
    }

    final File file;
    final RecordingRowBinder outer;
}
