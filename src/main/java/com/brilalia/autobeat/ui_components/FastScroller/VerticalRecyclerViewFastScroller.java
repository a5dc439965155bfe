/*
 * A fast-scroll bar for a RecyclerView whose handle tracks the list's scroll progress and can be
 * dragged to jump through it. The handle sits at translationY = progress × (view height − handle
 * height), so progress runs from 0 at the top to 1 at the bottom. The handle follows scrolling
 * only once the listener from getOnScrollListener has been added to the list, and touches do
 * nothing until setRecyclerView is called. A drag turns the touch into a ratio, moves the handle
 * and scrolls the list to the matching item.
 */
package com.brilalia.autobeat.ui_components.FastScroller;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A vertical fast-scroll bar for a RecyclerView: a thin track with a handle that follows the
 * list's scroll position and that can be dragged to jump through the list.
 */
public class VerticalRecyclerViewFastScroller extends FrameLayout implements RecyclerViewScroller {

    private final View bar;
    private final View handle;
    private RecyclerView recyclerView;

    /**
     * Progress along the list: from the list's scroll offset through its scroll range, or from a
     * touch along the track with the handle centred under the finger.
     */
    private final TouchableScrollProgressCalculator progress = new TouchableScrollProgressCalculator() {
        @Override
        public float calculateScrollProgress(RecyclerView rv) {
            // The scrollable distance is the content minus the visible part: a range of 3000, an
            // extent of 1000 and an offset of 500 give 500 / 2000 = 0.25. A list that fits on
            // screen gives 0.
            int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
            return range <= 0 ? 0 : clamp(rv.computeVerticalScrollOffset() / (float) range);
        }

        @Override
        public float calculateScrollProgress(MotionEvent event) {
            // The handle is centred under the finger: with a height of 1000 and a handle of 100,
            // travel is 900, so a touch at y 500 gives (500 − 50) / 900 = 0.5. Touches above or
            // below the track clamp to 0 or 1.
            float travel = getHeight() - handle.getHeight();
            return travel <= 0 ? 0 : clamp((event.getY() - handle.getHeight() / 2f) / travel);
        }
    };

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            moveHandleTo(progress.calculateScrollProgress(rv));
        }
    };

    public VerticalRecyclerViewFastScroller(Context context) {
        this(context, null);
    }

    public VerticalRecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = context.getResources().getDisplayMetrics().density;
        bar = new View(context);
        bar.setBackgroundColor(Color.argb(0x40, 0x80, 0x80, 0x80));
        // The track is 4dp wide and full height; the handle, 8 by 48 dp, is laid out at the top
        // and only moved by translation.
        addView(bar, new LayoutParams((int) (4 * dp), LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL));
        handle = new View(context);
        handle.setBackgroundColor(Color.argb(0xC0, 0x60, 0x60, 0x60));
        addView(handle, new LayoutParams((int) (8 * dp), (int) (48 * dp), Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    @Override
    public RecyclerView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    @Override
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void scrollTo(float ratio, boolean triggerScroll) {
        moveHandleTo(ratio);
        // The handle always moves; the list moves only when triggerScroll is set and an adapter is
        // attached.
        if (!triggerScroll || recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        int count = recyclerView.getAdapter().getItemCount();
        if (count == 0) {
            return;
        }
        // The ratio maps to an item by flooring, capped at the last one: with 50 items, 0.5 gives
        // 25 and 1.0 gives 50, capped to 49.
        int position = Math.min(count - 1, (int) (ratio * count));
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // With a LinearLayoutManager and offset 0, the item is placed at the top; scrollToPosition
        // only brings it into view.
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Stops parents from taking over the gesture while dragging; this is released again on
            // up or cancel.
            getParent().requestDisallowInterceptTouchEvent(true);
            // Each down and each move jumps straight to the touched point.
            scrollTo(progress.calculateScrollProgress(event), true);
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveHandleTo(float progress) {
        // Translation moves the handle without a new layout pass.
        handle.setTranslationY(progress * (getHeight() - handle.getHeight()));
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }
}
