package com.brilalia.autobeat.ui_components;

import android.graphics.Point;
import android.graphics.Rect;
import android.widget.SeekBar;

import com.brilalia.RxJava.BaseObserver;
import com.brilalia.autobeat.utils.SimpleListener.SeekBarChangeListener;
import com.jakewharton.rxbinding.widget.RxSeekBar;
import com.jakewharton.rxbinding.widget.SeekBarChangeEvent;
import com.jakewharton.rxbinding.widget.SeekBarProgressChangeEvent;
import com.jakewharton.rxbinding.widget.SeekBarStartChangeEvent;
import com.jakewharton.rxbinding.widget.SeekBarStopChangeEvent;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import timber.log.Timber;

/**
 * Wrapper class for a SeekBar that exposes an RX friendly listener backed by a RxBinding instance
 */

public class RxSeekbarWrapper {
	private final SeekBar mSeekbar;
	/**
	 * Milliseconds. It is read only when the subscription is built, so changing it later does not
	 * affect an existing subscription.
	 */
	int SEEKBAR_THROTTLE_INTERVAL = 100;

	private SeekBarChangeListener mOnSeekBarChangeListener;
	private int mMin = 0;
	private int mMax;
	private Subscription mSeekBarSubscription;

	public RxSeekbarWrapper(SeekBar seekbar) {
		mSeekbar = seekbar;
	}

	/**
	 * The listener must be non-null, since every callback calls it without a check.
	 */
	public void setOnSeekBarChangeListener(SeekBarChangeListener listener) {
		mOnSeekBarChangeListener = listener;
		// Start and stop touches reach the listener at once. Every progress change, programmatic
		// ones included, goes to onProgressChanged first. Only user changes go on to
		// onProgressChangeComplete, and they are debounced.
		mSeekBarSubscription = RxSeekBar
				.changeEvents(mSeekbar)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(new Action1<SeekBarChangeEvent>()
				{
					@Override
					public void call(SeekBarChangeEvent seekBarChangeEvent)
					{
						if (seekBarChangeEvent instanceof SeekBarStartChangeEvent) {
							mOnSeekBarChangeListener.onStartTrackingTouch(seekBarChangeEvent.view());
						}
						if (seekBarChangeEvent instanceof SeekBarStopChangeEvent) {
							mOnSeekBarChangeListener.onStopTrackingTouch(seekBarChangeEvent.view());
						}
					}
				})
				.ofType(SeekBarProgressChangeEvent.class)
				.observeOn(AndroidSchedulers.mainThread())
				// first notify of value changed so the ui has had a chance to update
				.doOnNext(new Action1<SeekBarProgressChangeEvent>()
				{
					@Override
					public void call(SeekBarProgressChangeEvent seekBarProgressChangeEvent)
					{
						mOnSeekBarChangeListener.onProgressChanged(mSeekbar, seekBarProgressChangeEvent.progress(), seekBarProgressChangeEvent.fromUser());
					}
				}).filter(new Func1<SeekBarProgressChangeEvent, Boolean>()
				{
					@Override
					public Boolean call(SeekBarProgressChangeEvent seekBarProgressChangeEvent)
					{
						// we don't want to notify the event handler when the seekbar is updated programmatically
						return seekBarProgressChangeEvent.fromUser();
					}
				}).debounce(SEEKBAR_THROTTLE_INTERVAL, TimeUnit.MILLISECONDS)
				.onBackpressureLatest()
				.observeOn(AndroidSchedulers.mainThread())
				// debounce the actual change event so the consumer doesn't overload as the user drags the progress bar
				.subscribe(new BaseObserver<SeekBarProgressChangeEvent>()
				{
					@Override
					public void call(SeekBarProgressChangeEvent seekBarProgressChangeEvent)
					{
						// Reached only after SEEKBAR_THROTTLE_INTERVAL ms with no further user
						// change. A drag therefore yields one call with the final progress.
						// fromUser is always true here because the filter removed the others.
						mOnSeekBarChangeListener.onProgressChangeComplete(mSeekbar, seekBarProgressChangeEvent.progress(), true);
					}
				});
	}

	public void setMax(int max) {
		// getMax reads the SeekBar, not this field.
		this.mMax = max;
		mSeekbar.setMax(max);
	}

	public int getMax() {
		return mSeekbar.getMax();
	}

	public void setMin(int min) {
		this.mMin = min;
		Timber.e("min currently not supported");
	}

	/**
	 * returns the radius of the seekbar thumb in pixels
	 */
	public int getThumbRadius() {
		Rect bounds = mSeekbar.getThumb().getBounds();
		// Half the thumb drawable's width: a 48px-wide thumb gives 24.
		return bounds.width() / 2;
	}

	public Point getThumbCenter() {
		Rect bounds = mSeekbar.getThumb().getBounds();
		return new Point(bounds.centerX(), bounds.centerY());
	}

	public synchronized int getProgress() {
		return mSeekbar.getProgress();
	}

	/**
	 * The lock only orders calls made through this wrapper's two synchronized methods.
	 */
	public synchronized void setProgress(int progress) {
		mSeekbar.setProgress(progress);
	}

	public final int getWidth() {
		return mSeekbar.getWidth();
	}

	public int getPaddingLeft() {
		return mSeekbar.getPaddingLeft();
	}
}
