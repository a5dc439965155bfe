/*
 * A vertical equalizer band control: a labelled seekbar whose progress runs from 0 to max - min.
 * Adding the minimum to the progress gives the band level, which the control passes to an outer
 * SeekBarChangeListener and shows in dB. It also sends its thumb position, in the parent's
 * coordinates, to an EqualizerVisualizerView. Configure it with the chained setters in this order:
 * setMin, setMax, setBandLevel, then the listener and the visualizer.
 */
package com.brilalia.autobeat.activities.Equalizer;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.ui_components.RxSeekbarWrapper;
import com.brilalia.autobeat.ui_components.VerticalSeekbar.VerticalSeekBar;
import com.brilalia.autobeat.utils.MathUtils;
import com.brilalia.autobeat.utils.SimpleListener.SeekBarChangeListener;

import rx.Subscription;

public class EqualizerSlider extends RelativeLayout {
    private TextView mFrequencyLabel;
    private TextView mValueLabel;
    private Subscription mSeekBarSubscription;
    private Subscription mSeekBarSubscriptionAll;
    private RxSeekbarWrapper mSeekbar;
    private SeekBarChangeListener mSeekbarListener;
    private EqualizerVisualizerView mVisualizer;
    /**
     * Added to progress to give a level and subtracted from a level to give progress; set it
     * before setMax and setBandLevel.
     */
    private int minEqLevel = 0;
    private int maxEqLevel;
    /**
     * -1 means not yet recorded; the first setBandLevel call stores its level here.
     */
    private short defaultBandLevel = -1;

    public EqualizerSlider(Context context) {
        super(context);
        initializeViews(context);
    }

    public EqualizerSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public EqualizerSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }


    public EqualizerSlider setMin(int min){
        minEqLevel = min;
        return this;
    }

    public EqualizerSlider setMax(int max){
        maxEqLevel = max;
        // Example: a min of -1500 and a max of 1500 give a seekbar max of 3000.
        mSeekbar.setMax(maxEqLevel - minEqLevel);
        return this;
    }

    public EqualizerSlider setFreq(int freq){
        // Integer division by 1000: 60000 shows "60" and 999 shows "0".
        String freqLabel = ""+freq/1000;
        if(mFrequencyLabel != null)
            mFrequencyLabel.setText(freqLabel);
        return this;
    }

    public EqualizerSlider setBandLevel(short bandLevel){

        if(defaultBandLevel == -1)
            defaultBandLevel = bandLevel;

        // Progress is the level minus the minimum: level 300 with a min of -1500 gives progress
        // 1800.
        mSeekbar.setProgress(bandLevel-minEqLevel);
        updateVisualizer();
        return this;
    }

    public EqualizerSlider setOnSeekBarChangeListener(SeekBarChangeListener listener){
        this.mSeekbarListener = listener;
        return this;
    }

     /**
      * Registers this slider's thumb as a point of the visualizer, in parent coordinates, then
      * sends its current position.
      */
     public EqualizerSlider setVisualizer(EqualizerVisualizerView visualizer)
     {
        this.mVisualizer = visualizer;

        Point thumb = getSeekbarThumbPos();
        int x = getLeft() + thumb.x;
        int y = getTop() + thumb.y;
        mVisualizer.addPoint(x,y);
        updateVisualizer();
        return this;
    }

    private Point getSeekbarThumbPos() {
        int x = (getWidth()/2)-5;
        // the seekbar is vertical, so its thumb x maps to the slider's y
        Point center = mSeekbar.getThumbCenter();
        // Trace: a slider width of 80 gives x = 35, and a seekbar width of 400 with the thumb
        // centre at x 100 gives y = 320.
        int cy = mSeekbar.getWidth() - center.x + 20;
        int cx = x;
        return new Point(cx,cy);
    }

    private void updateVisualizer()
    {
        if(mVisualizer != null) {
            Point thumb = getSeekbarThumbPos();
            int x = getLeft() + thumb.x;
            int y = getTop() + thumb.y;
            int position = -1;
            // The band index comes from the Integer tag the fragment sets; it stays -1 when the
            // tag is missing or of another type.
            if(getTag() instanceof Integer)
                position = (int) getTag();

            mVisualizer.updateVisualizer(position, x, y);
        }
    }

    private void initializeViews(Context context) {
        // Zero width with weight 1, so the sliders share the parent LinearLayout's width evenly.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        setLayoutParams(p);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.equalizer_slider, this);
        mFrequencyLabel = (TextView) this.findViewById(R.id.eq_freq_label);
        mValueLabel = (TextView) this.findViewById(R.id.eq_val_label);

        final VerticalSeekBar seekbar = (VerticalSeekBar) this.findViewById(R.id.equalizerSeekbar);
        this.mSeekbar = new RxSeekbarWrapper(seekbar);
        this.mSeekbar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(EqualizerSlider.this.mValueLabel != null) {
                    // Converts hundredths to dB: progress 1800 with a min of -1500 gives 300 / 100
                    // = 3.0 db.
                    double val =com.brilalia.autobeat.utils.MathUtils.round(((double)progress + minEqLevel) / 100,1);
                    EqualizerSlider.this.mValueLabel.setText(val+" db");
                }

                if(mSeekbarListener != null){
                    // The outer listener receives the band level, not the raw progress.
                    mSeekbarListener.onProgressChanged(seekBar, minEqLevel+progress, fromUser);
                }

                // Keeps the visualizer point in step with the thumb on every change.
                updateVisualizer();
            }

            @Override
            public void onProgressChangeComplete(SeekBar seekBar, int progress, boolean fromUser) {
                if(EqualizerSlider.this.mSeekbarListener != null)
                    EqualizerSlider.this.mSeekbarListener.onProgressChangeComplete(seekBar, minEqLevel+progress, fromUser);
            }

        });
    }
}
