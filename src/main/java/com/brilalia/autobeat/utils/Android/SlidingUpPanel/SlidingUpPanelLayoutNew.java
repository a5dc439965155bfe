/*
 * Positions the second child by slideOffset, a fraction of slideRange (the inner height less the
 * collapsed panel height), and keeps that fraction, the panel's top and panelState in step.
 * ViewDragHelper drives drags and settle animations: capture sets DRAGGING, each move updates
 * slideOffset and tells the listeners, release picks a stop, and when the helper goes idle the
 * resting offset decides the final state. Before the first layout after attaching or after a new
 * anchor point, a requested state is only recorded, and onLayout then places the panel from it.
 */
package com.brilalia.autobeat.utils.Android.SlidingUpPanel;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout with two children: the main content, then a panel that slides up over it. Collapsed,
 * the panel shows its minimum height (android:minHeight on the panel, 68dp when unset) at the
 * bottom; anchored, it is opened to the anchor point (a fraction of its sliding range); expanded,
 * it covers the layout. The panel is dragged by touch, or moved with setPanelState.
 */
public class SlidingUpPanelLayoutNew extends ViewGroup {

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        DRAGGING
    }

    public interface PanelSlideListener {
        /**
         * @param slideOffset 0 when collapsed, 1 when expanded
         */
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private static final int DEFAULT_PANEL_HEIGHT_DP = 68;
    private static final int MIN_FLING_VELOCITY_DP = 400;

    private final ViewDragHelper dragHelper;
    private final List<PanelSlideListener> listeners = new ArrayList<>();
    /**
     * 68 dp in pixels, rounded: density 2.625 gives 178.5 + 0.5, so 179.
     */
    private final int defaultPanelHeight;
    private PanelState panelState = PanelState.COLLAPSED;
    private float anchorPoint = 1f;
    /**
     * Current position, 0 collapsed to 1 expanded; onLayout places the panel from it.
     */
    private float slideOffset;
    private int slideRange;
    /**
     * While set, the next onLayout derives slideOffset from panelState instead of keeping the
     * current position.
     */
    private boolean firstLayout = true;

    public SlidingUpPanelLayoutNew(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayoutNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayoutNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        defaultPanelHeight = (int) (DEFAULT_PANEL_HEIGHT_DP * density + 0.5f);
        // Sensitivity 0.5 doubles the touch slop a drag must pass before it starts.
        dragHelper = ViewDragHelper.create(this, 0.5f, new DragHelperCallback());
        // Releases slower than this reach onViewReleased with zero velocity, which counts as no
        // fling.
        dragHelper.setMinVelocity(MIN_FLING_VELOCITY_DP * density);
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public float getAnchorPoint() {
        return anchorPoint;
    }

    /**
     * @param anchorPoint a fraction of the sliding range in (0, 1]; other values are ignored
     */
    public void setAnchorPoint(float anchorPoint) {
        if (anchorPoint > 0 && anchorPoint <= 1) {
            this.anchorPoint = anchorPoint;
            // Setting firstLayout makes the coming layout move an ANCHORED panel to the new
            // anchor.
            firstLayout = true;
            requestLayout();
        }
    }

    /** Without an anchor point, ANCHORED opens the panel fully. */
    public void resetAnchorPoint() {
        setAnchorPoint(1f);
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING) {
            throw new IllegalArgumentException("panel state cannot be null or DRAGGING");
        }
        // A running settle animation is stopped first, so the new request replaces it instead of
        // competing with it.
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_SETTLING) {
            dragHelper.abort();
        }
        if (state == panelState) {
            return;
        }
        View panel = getPanel();
        // With no laid-out panel there is nothing to animate; onLayout places the panel from the
        // recorded state.
        if (firstLayout || panel == null) {
            setPanelStateInternal(state);
            return;
        }
        // While animating, the state is DRAGGING, and onViewDragStateChanged sets the final one
        // when the helper goes idle. False when disabled or when the panel already sits at the
        // target, and the state is then set at once.
        if (smoothSlideTo(offsetOf(state))) {
            setPanelStateInternal(PanelState.DRAGGING);
        } else {
            setPanelStateInternal(state);
        }
    }

    private View getPanel() {
        return getChildCount() < 2 ? null : getChildAt(1);
    }

    private int getPanelHeight() {
        View panel = getPanel();
        int h = panel == null ? 0 : ViewCompat.getMinimumHeight(panel);
        // A minHeight of 0 or unset, or a missing panel, falls back to defaultPanelHeight.
        return h > 0 ? h : defaultPanelHeight;
    }

    private float offsetOf(PanelState state) {
        switch (state) {
            case EXPANDED:
                return 1f;
            case ANCHORED:
                return anchorPoint;
            default:
                return 0f;
        }
    }

    private int panelTopFor(float offset) {
        // With height 1000, no padding and a 136 px panel, slideRange is 864: offset 0 gives top
        // 864, anchor 0.5 gives 432 and 1 gives 0. The product is truncated toward zero.
        return getMeasuredHeight() - getPaddingBottom() - getPanelHeight() - (int) (offset * slideRange);
    }

    private float offsetFor(int panelTop) {
        // Inverse of panelTopFor: top 432 gives (864 - 432) / 864 = 0.5. The max avoids dividing
        // by zero when the panel fills the layout.
        return (panelTopFor(0) - panelTop) / (float) Math.max(slideRange, 1);
    }

    private boolean smoothSlideTo(float offset) {
        View panel = getPanel();
        if (!isEnabled() || panel == null) {
            return false;
        }
        if (dragHelper.smoothSlideViewTo(panel, panel.getLeft(), panelTopFor(offset))) {
            ViewCompat.postInvalidateOnAnimation(this);
            return true;
        }
        return false;
    }

    private void setPanelStateInternal(PanelState state) {
        if (panelState == state) {
            return;
        }
        PanelState previous = panelState;
        panelState = state;
        // Iterates over a copy so a listener may add listeners from inside its callback.
        for (PanelSlideListener l : new ArrayList<>(listeners)) {
            l.onPanelStateChanged(getPanel(), previous, state);
        }
    }

    private void onPanelDragged(int newTop) {
        slideOffset = offsetFor(newTop);
        for (PanelSlideListener l : new ArrayList<>(listeners)) {
            l.onPanelSlide(getPanel(), slideOffset);
        }
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation one frame; true means the panel is still moving, so
        // another frame is scheduled.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The spec sizes are taken as they are, whatever the mode, so the layout fills what its
        // parent offers.
        setMeasuredDimension(width, height);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        int panelHeight = getPanelHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // the content stops above the collapsed panel; the panel can cover everything
            int h = i == 0 ? Math.max(innerHeight - panelHeight, 0) : innerHeight;
            child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        // How far the panel's top can travel, from showing panelHeight at the bottom to reaching
        // the top padding; a panel taller than the inner height gives 0.
        slideRange = Math.max(innerHeight - panelHeight, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // During a drag the current slideOffset is kept, so a relayout mid-drag leaves the panel
        // under the finger.
        if (firstLayout && panelState != PanelState.DRAGGING) {
            slideOffset = offsetOf(panelState);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Only the second child slides; the content and any further children sit at the top
            // padding.
            int top = i == 1 ? panelTopFor(slideOffset) : getPaddingTop();
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        firstLayout = false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View panel = getPanel();
        if (panel != null) {
            // touches on the panel never fall through to the content below it
            panel.setClickable(true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A re-attached layout is placed again from panelState on its next layout.
        firstLayout = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View panel = getPanel();
        if (!isEnabled() || panel == null) {
            return false;
        }
        // A press outside the panel's vertical span goes to the content, and any drag in progress
        // is dropped.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !isOnPanel(ev)) {
            dragHelper.cancel();
            return false;
        }
        // The helper intercepts once a drag on the panel passes its touch slop, taking the gesture
        // from the panel's children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getPanel() == null) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        // Returning true for presses on the panel, or while a drag or settle runs, keeps the rest
        // of the gesture coming here.
        return isOnPanel(ev) || dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE;
    }

    private boolean isOnPanel(MotionEvent ev) {
        View panel = getPanel();
        // Only y is checked, since the panel spans the full inner width.
        return ev.getY() >= panel.getTop() && ev.getY() < panel.getBottom();
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the panel can be dragged; the content never moves.
            return child == getPanel();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state != ViewDragHelper.STATE_IDLE) {
                return;
            }
            slideOffset = offsetFor(getPanel().getTop());
            // Any rest point between the ends counts as ANCHORED, and a panel settled at anchor
            // point 1 reports EXPANDED.
            if (slideOffset >= 1f) {
                setPanelStateInternal(PanelState.EXPANDED);
            } else if (slideOffset <= 0f) {
                setPanelStateInternal(PanelState.COLLAPSED);
            } else {
                setPanelStateInternal(PanelState.ANCHORED);
            }
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // DRAGGING lasts until the helper goes idle after the release has settled.
            setPanelStateInternal(PanelState.DRAGGING);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            onPanelDragged(top);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // flings go to the next stop in their direction; else the panel settles at the nearest
            float offset = offsetFor(releasedChild.getTop());
            float target;
            // A negative yvel moves up. With anchor 0.5, an upward fling from 0.3 stops at 0.5 and
            // one from 0.6 expands, while a downward fling from 0.6 stops at 0.5. Without a fling
            // the limits are 0.75 and 0.25, so 0.8 expands, 0.3 anchors and 0.2 collapses.
            if (yvel < 0) {
                target = offset >= anchorPoint ? 1f : anchorPoint;
            } else if (yvel > 0) {
                target = offset > anchorPoint ? anchorPoint : 0f;
            } else if (offset >= (1f + anchorPoint) / 2) {
                target = 1f;
            } else if (offset >= anchorPoint / 2) {
                target = anchorPoint;
            } else {
                target = 0f;
            }
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), panelTopFor(target));
            invalidate();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A nonzero range lets the helper treat vertical movement as a drag; it is 0 when the
            // panel cannot slide.
            return slideRange;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps the top between the expanded position (the smaller y) and the collapsed one.
            return Math.min(Math.max(top, panelTopFor(1f)), panelTopFor(0f));
        }
    }
}
