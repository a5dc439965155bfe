/*
 * Draws a play triangle or two pause bars, centred in the padded content area and sized from its
 * shorter side. showPlayIcon and showPauseIcon switch the icon and the content description and
 * then redraw; setColor recolours the icon.
 */
package com.brilalia.autobeat.ui_components.PlayPauseMaterialButton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round button that draws a play triangle or two pause bars in one colour.
 */
public class PlayPauseView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The path is reused and reset on each draw.
     */
    private final Path path = new Path();
    private boolean showingPlay = true;

    public PlayPauseView(Context context) {
        this(context, null);
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        setClickable(true);
    }

    public void showPlayIcon() {
        showingPlay = true;
        setContentDescription("Play");
        invalidate();
    }

    public void showPauseIcon() {
        showingPlay = false;
        setContentDescription("Pause");
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the shorter content side: a 100 × 80 content area gives a size of 40, so h is 20
        // and the icon is 40 px tall.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float h = size / 2;
        path.reset();
        if (showingPlay) {
            // The triangle runs from cx − 0.8h to cx + h, which is 16 px left and 20 px right of
            // centre when h is 20.
            path.moveTo(cx - h * 0.8f, cy - h);
            path.lineTo(cx + h, cy);
            path.lineTo(cx - h * 0.8f, cy + h);
            path.close();
        } else {
            // Each bar is 0.6h wide, with its outer edge at cx ± h; when h is 20 the bars are 12
            // px wide with a 16 px gap between them.
            float bar = h * 0.6f;
            path.addRect(cx - h, cy - h, cx - h + bar, cy + h, Path.Direction.CW);
            path.addRect(cx + h - bar, cy - h, cx + h, cy + h, Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
    }
}
