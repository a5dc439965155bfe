package com.brilalia.autobeat.utils.SimpleListener;

import android.widget.SeekBar;

/**
 * SeekBar.OnSeekBarChangeListener whose callbacks do nothing unless overridden, plus
 * onProgressChangeComplete, which RxSeekbarWrapper calls once a user change has settled.
 */
public abstract class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    public void onProgressChangeComplete(SeekBar seekBar, int progress, boolean fromUser) {}
}
