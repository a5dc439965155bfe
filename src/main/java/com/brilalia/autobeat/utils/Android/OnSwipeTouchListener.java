package com.brilalia.autobeat.utils.Android;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns the touches on a view into a tap (onClick), a long press (onLongClick) or a horizontal
 * fling (onSwipeLeft / onSwipeRight). The context may be null (then the platform's default touch
 * slop applies); it must be created on a thread with a Looper.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {
    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private final GestureDetector gestureDetector;
    private View view;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view = v;
        return gestureDetector.onTouchEvent(event);
    }

    public void onClick(View v) {}

    public void onLongClick(View v) {}

    public void onSwipeLeft() {}

    public void onSwipeRight() {}

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Claims the gesture, so the rest of it reaches this detector.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            onClick(view);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            onLongClick(view);
        }

        /**
         * A swipe is a fling that moved more sideways than up or down, by at least
         * SWIPE_THRESHOLD px and fast enough.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1 == null || e2 == null) return false;
            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();
            if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > SWIPE_THRESHOLD
                    && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                if (diffX > 0) {
                    onSwipeRight();
                } else {
                    onSwipeLeft();
                }
                return true;
            }
            return false;
        }
    }
}
