// Stand-in for Knob (it.beppi:knoblibrary), which no registry here serves: a plain rotary knob with
// a number of states (kNumberOfStates, default 6) spread over a 300 degree turn, starting at
// kDefaultState (default 0). Turning it with a finger moves it to the nearest state and tells the
// listener.
package it.beppi.knoblibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class Knob extends View {

    public interface OnStateChanged {
        void onState(int state);
    }

    private static final float SWEEP = 300f;

    private final Paint bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int numberOfStates;
    private int state;
    private OnStateChanged listener;

    public Knob(Context context) {
        this(context, null);
    }

    public Knob(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Knob);
        numberOfStates = Math.max(2, a.getInt(R.styleable.Knob_kNumberOfStates, 6));
        state = Math.max(0, Math.min(a.getInt(R.styleable.Knob_kDefaultState, 0), numberOfStates - 1));
        a.recycle();
        bodyPaint.setColor(Color.DKGRAY);
        indicatorPaint.setColor(Color.WHITE);
        indicatorPaint.setStrokeWidth(6f);
        indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnStateChanged(OnStateChanged listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, bodyPaint);
        double angle = Math.toRadians(-SWEEP / 2 + SWEEP * state / (numberOfStates - 1));
        float length = radius * 0.8f;
        canvas.drawLine(cx, cy, cx + (float) (length * Math.sin(angle)), cy - (float) (length * Math.cos(angle)),
                indicatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (action != MotionEvent.ACTION_MOVE) {
            return action == MotionEvent.ACTION_UP;
        }
        // the finger's angle from straight up, clockwise, kept within the knob's turn
        double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        angle = Math.max(-SWEEP / 2, Math.min(angle, SWEEP / 2));
        int newState = (int) Math.round((angle + SWEEP / 2) / SWEEP * (numberOfStates - 1));
        if (newState != state) {
            state = newState;
            invalidate();
            if (listener != null) {
                listener.onState(state);
            }
        }
        return true;
    }
}
