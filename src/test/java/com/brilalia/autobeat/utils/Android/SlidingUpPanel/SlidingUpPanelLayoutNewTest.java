/*
 * Inflates activity_main on its own, places it in a bare activity and drives the panel through
 * setPanelState and synthetic touches. A listener records every slide offset and each state change
 * as "old>new". Animations are advanced by idling the main looper and calling computeScroll, the
 * step a drawn frame would take. Positions are checked against the collapsed top measured in
 * setUp.
 */
package com.brilalia.autobeat.utils.Android.SlidingUpPanel;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.utils.Android.SlidingUpPanel.SlidingUpPanelLayoutNew.PanelState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player panel of activity_main: collapsed it shows its minimum height (64dp) at the bottom,
 * anchored it is open to the anchor point, expanded it covers the screen; a drag and release
 * settles it at a stop.
 */
@RunWith(RobolectricTestRunner.class)
public class SlidingUpPanelLayoutNewTest {

    private SlidingUpPanelLayoutNew layout;
    private View panel;
    private final List<String> changes = new ArrayList<>();
    /**
     * Stays -1 until the first slide callback; the anchor test expects 0.25 at a quarter of the
     * way up.
     */
    private float lastOffset = -1;
    /**
     * Top of the collapsed panel, and also the full slide range, as the expanded panel's top is 0.
     */
    private int collapsedTop;
    private int range;

    @Before
    public void setUp() {
        // The layout's AppCompat attributes need an AppCompat theme on the inflating context.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light_NoActionBar);
        layout = (SlidingUpPanelLayoutNew) LayoutInflater.from(context).inflate(R.layout.activity_main, null);
        panel = layout.findViewById(R.id.fragment_container_player);
        layout.addPanelSlideListener(new SlidingUpPanelLayoutNew.PanelSlideListener() {
            @Override
            public void onPanelSlide(View p, float slideOffset) {
                lastOffset = slideOffset;
            }

            @Override
            public void onPanelStateChanged(View p, PanelState previousState, PanelState newState) {
                changes.add(previousState + ">" + newState);
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(layout);
        // Idling runs the layout pass, so the heights read below are known.
        shadowOf(Looper.getMainLooper()).idle();
        // at mdpi the collapsed panel is 64px high
        collapsedTop = layout.getHeight() - 64;
        range = collapsedTop;
    }

    /** Runs the settle animation frame by frame, as drawing would. */
    private void settle() {
        // 100 frames of 16 ms, 1.6 s in all, with computeScroll after each.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            layout.computeScroll();
        }
    }

    @Test
    public void movesBetweenCollapsedAnchoredAndExpanded() {
        assertEquals(PanelState.COLLAPSED, layout.getPanelState());
        assertTrue(collapsedTop > 0);
        assertEquals(collapsedTop, panel.getTop());
        // The main content above ends where the collapsed panel starts.
        assertEquals(collapsedTop, layout.getChildAt(0).getHeight());

        layout.setAnchorPoint(0.25f);
        shadowOf(Looper.getMainLooper()).idle();
        layout.setPanelState(PanelState.ANCHORED);
        // setPanelState starts an animation, so the state reads DRAGGING until settle() has run
        // it.
        assertEquals(PanelState.DRAGGING, layout.getPanelState());
        settle();
        assertEquals(PanelState.ANCHORED, layout.getPanelState());
        // Anchored at 0.25, the top rises a quarter of the range: a 464px layout gives
        // collapsedTop 400 and an anchored top of 300.
        assertEquals(collapsedTop - range / 4, panel.getTop());
        assertEquals(0.25f, lastOffset, 0.01f);

        // without an anchor, ANCHORED opens the panel all the way
        layout.resetAnchorPoint();
        assertEquals(1f, layout.getAnchorPoint(), 0f);
        shadowOf(Looper.getMainLooper()).idle();
        layout.setPanelState(PanelState.COLLAPSED);
        settle();
        layout.setPanelState(PanelState.ANCHORED);
        settle();
        assertEquals(PanelState.EXPANDED, layout.getPanelState());
        assertEquals(0, panel.getTop());
        // Every move passes through DRAGGING, and ANCHORED requested without an anchor is reported
        // as EXPANDED.
        assertEquals("[COLLAPSED>DRAGGING, DRAGGING>ANCHORED, ANCHORED>DRAGGING, DRAGGING>COLLAPSED, COLLAPSED>DRAGGING, DRAGGING>EXPANDED]",
                changes.toString());
    }

    @Test
    public void aDragDownFromExpandedSettlesCollapsed() {
        layout.setPanelState(PanelState.EXPANDED);
        settle();
        assertEquals(0, panel.getTop());

        long t = SystemClock.uptimeMillis();
        // The drag starts 10px below the expanded panel's top and moves range/20 per step; with
        // range 400 the moves land at 30, 50, … 210.
        touch(t, MotionEvent.ACTION_DOWN, 10);
        for (int i = 1; i <= 10; i++) {
            touch(t + i * 10, MotionEvent.ACTION_MOVE, 10 + i * range / 20);
        }
        assertEquals(PanelState.DRAGGING, layout.getPanelState());
        assertTrue(panel.getTop() > range / 4);
        // Released halfway down, the panel settles collapsed rather than back at the top.
        touch(t + 110, MotionEvent.ACTION_UP, 10 + range / 2);
        settle();
        assertEquals(PanelState.COLLAPSED, layout.getPanelState());
        assertEquals(collapsedTop, panel.getTop());
    }

    private void touch(long time, int action, float y) {
        // Events fall in the horizontal middle of the layout with no meta state, and each is
        // recycled after dispatch.
        MotionEvent ev = MotionEvent.obtain(time, time, action, layout.getWidth() / 2f, y, 0);
        layout.dispatchTouchEvent(ev);
        ev.recycle();
    }
}
