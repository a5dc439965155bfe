// Stand-in for ColorPickerView (com.github.danielnilsson9:colorpickerview), which no registry here
// serves: a plain colour picker. Its upper field holds the hues from left to right, from white at the
// top to the full colour at the bottom; the optional bar below it sets the alpha from left to right.
// A touch picks the colour under the finger and tells the listener.
package com.github.danielnilsson9.colorpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int newColor);
    }

    private static final float ALPHA_BAR_SHARE = 0.2f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = new float[]{0f, 0f, 1f};
    private int alpha = 0xFF;
    private boolean alphaSliderVisible;
    private OnColorChangedListener listener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3f);
        markerPaint.setColor(Color.BLACK);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public void setAlphaSliderVisible(boolean visible) {
        alphaSliderVisible = visible;
        invalidate();
    }

    public void setColor(int color) {
        setColor(color, false);
    }

    /** Sets the colour; with callback the listener hears of it. */
    public void setColor(int color, boolean callback) {
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
        invalidate();
        if (callback && listener != null) {
            listener.onColorChanged(color);
        }
    }

    /**
     * Private in this stub, while the library's ColorPickerView offers a public getColor(); here
     * the colour is only learned through the listener.
     */
    private int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    private float fieldBottom() {
        return alphaSliderVisible ? getHeight() * (1 - ALPHA_BAR_SHARE) : getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float field = fieldBottom();
        if (w <= 0 || field <= 0) {
            return;
        }
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        Shader hueShader = new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP);
        Shader whiteShader = new LinearGradient(0, 0, 0, field, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        paint.setShader(new ComposeShader(hueShader, whiteShader, PorterDuff.Mode.SRC_OVER));
        canvas.drawRect(0, 0, w, field, paint);
        canvas.drawCircle(hsv[0] / 360f * w, hsv[1] * field, 10f, markerPaint);

        if (alphaSliderVisible) {
            int opaque = Color.HSVToColor(hsv);
            paint.setShader(new LinearGradient(0, 0, w, 0, opaque & 0x00FFFFFF, opaque, Shader.TileMode.CLAMP));
            canvas.drawRect(0, field, w, getHeight(), paint);
            float x = alpha / 255f * w;
            canvas.drawLine(x, field, x, getHeight(), markerPaint);
        }
        paint.setShader(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return action == MotionEvent.ACTION_UP;
        }
        float x = Math.max(0, Math.min(event.getX(), getWidth())) / Math.max(1, getWidth());
        float field = fieldBottom();
        if (event.getY() < field) {
            hsv[0] = Math.min(x * 360f, 359.9f);
            hsv[1] = Math.max(0, Math.min(event.getY() / field, 1f));
            // A touch always sets brightness to 1 in this stub, so darker colours can only come
            // from setColor, unlike the library's view, whose panel also picks the value.
            hsv[2] = 1f;
        } else {
            alpha = Math.round(x * 255);
        }
        invalidate();
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
        return true;
    }
}
