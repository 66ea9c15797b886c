package com.brabetor.ltq.view;

import android.widget.SeekBar;

/**
 * Sends the position the user drags to, in seconds, to the controller's seek subject.
 */
final class VodSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VodMediaController owner;

    VodSeekBarListener(VodMediaController owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            this.owner.getSeekListener().onNext(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
