package com.brilalia.autobeat.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that keeps only the pages next to the current one alive, so header carousels build
 * their pages as they are reached.
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        this(context, null);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOffscreenPageLimit(1);
    }
}
