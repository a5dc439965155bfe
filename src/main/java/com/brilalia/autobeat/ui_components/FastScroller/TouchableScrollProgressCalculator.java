/*
 * Extends the scroll progress contract so that progress can also be computed from a touch event.
 */
package com.brilalia.autobeat.ui_components.FastScroller;

import android.view.MotionEvent;

public interface TouchableScrollProgressCalculator extends ScrollProgressCalculator {

    float calculateScrollProgress(MotionEvent event);

}
