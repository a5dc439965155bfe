/*
 * Shows a SeekBar vertically by giving the base class swapped width and height, so it lays out a
 * horizontal bar as long as this view is tall, then rotating the canvas to stand that bar up.
 * Touches are handled here rather than by the base class: each one turns the finger's height into
 * progress, and the wrapped listener reports that progress as coming from the user.
 */
package com.brilalia.autobeat.ui_components.VerticalSeekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar turned upright: the minimum is at the bottom, the maximum at the top.
 */
public class VerticalSeekBar extends SeekBar {

    /**
     * The caller's own listener; onTouchEvent calls its start and stop callbacks directly.
     */
    private OnSeekBarChangeListener listener;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL, so the setProgress calls in between
     * count as user changes.
     */
    private boolean tracking;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The base class sizes its track from these, so it sees a bar h long and w thick.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The base measured a horizontal bar; swapping its result gives this view an upright
        // footprint.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 degrees turns the bar's start toward the bottom, and translating by the
        // height brings the rotated drawing back inside the view.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // the drawing rotates the horizontal bar, which the base class lays out with swapped sizes
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    /** Progress set by a touch reaches the listener as fromUser, as with a horizontal SeekBar. */
    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        listener = l;
        super.setOnSeekBarChangeListener(l == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The base reports programmatic setProgress calls as not from the user; tracking
                // marks the ones that trackTouch makes.
                listener.onProgressChanged(seekBar, progress, fromUser || tracking);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(seekBar);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                trackTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                trackTouch(event);
                // fall through
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
            default:
                break;
        }
        // Every event is consumed while enabled, so the whole gesture stays with this view.
        return true;
    }

    private void trackTouch(MotionEvent event) {
        int range = getHeight() - getPaddingTop() - getPaddingBottom();
        float fromBottom = getHeight() - getPaddingBottom() - event.getY();
        // Height 200 with 10 px padding gives range 180; a touch at y 100 is 90 above the bottom
        // edge, so max 100 gives progress 50. A touch above the top padding exceeds max and is
        // clamped, and a range of 0 or less gives 0.
        int progress = range <= 0 ? 0 : Math.round(getMax() * fromBottom / range);
        setProgress(Math.max(0, Math.min(getMax(), progress)));
    }
}
