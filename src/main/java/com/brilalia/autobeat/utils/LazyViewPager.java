package com.brilalia.autobeat.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager of the header carousels: it keeps only the pages next to the current one alive
 * (the ViewPager default), so the carousel builds its pages as they are reached.
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        this(context, null);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
