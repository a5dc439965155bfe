/*
 * Draws a horizontal level meter: a translucent green-to-red band across the full width with an
 * opaque bar of the same gradient whose length is the last intensity times the view width.
 * updateVisualizer stores the value and requests a redraw, and onDraw paints grid lines, then the
 * background band, then the bar.
 */
package com.brilalia.autobeat.activities.Equalizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class VolumeVisualizerView extends View {
    private Paint mPaint;
    private Paint mForeground;
    private Paint mPaintOutline;
    private Rect mRect = new Rect();
    private double mVolume;

    public VolumeVisualizerView(Context context) {
        super(context);
        init();
    }

    public VolumeVisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VolumeVisualizerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Both paints share a horizontal gradient over 1500 pixels, mirrored beyond it; the background
     * colours have alpha 100 and the bar colours are opaque.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);

        int green = Color.argb(  100, 1, 152, 117);
        int red = Color.argb(  100, 100, 0, 0);
        int width = 1500;
        mPaint.setShader(new LinearGradient(0, 0, width, 0,
                green,
                red,
                Shader.TileMode.MIRROR));

        mForeground = new Paint();
        mForeground.setStyle(Paint.Style.FILL);
        int _green = Color.rgb(1,152,117);
        int _red = Color.rgb(100, 0, 0);
        mForeground.setShader(new LinearGradient(0, 0, width, 0,
                _green,
                _red,
                Shader.TileMode.MIRROR));

        mPaintOutline = new Paint();
        mPaintOutline.setStyle(Paint.Style.STROKE);
        mPaintOutline.setColor(Color.BLACK);

    }


    /**
     * intensity is a fraction of the width: 0.5 on an 800-pixel view draws a 400-pixel bar.
     */
    public void updateVisualizer(double intensity) {
        mVolume = intensity;
        // Update canvas
        invalidate();
    }

    private void drawGrid(Canvas canvas){
        int gridSegments = 10;
        // getWidth() / gridSegments is integer division, so the step is whole pixels: 1005 pixels
        // give 100, and widths under 10 give 0.
        double gridSegmentWidth = getWidth() / gridSegments;
        // too narrow for a grid; a zero step would never advance
        if (gridSegmentWidth < 1) {
            return;
        }
        for (int x = 0; x < getWidth(); x += gridSegmentWidth){
            canvas.drawLine(x, 0, x, getHeight(), mPaintOutline);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mRect.set(0, 0, getWidth(), getHeight());


        // The grid goes first, so the translucent background is painted over its lines.
        drawGrid(canvas);

        Rect r = new Rect(0, 0, getWidth(), getHeight());
        canvas.drawRect(r, mPaint);
        // The cast truncates, so 0.333 on a 1000-pixel view gives 333.
        Rect rIntensity = new Rect(0, 0, (int)(mVolume * getWidth()), getHeight());
        canvas.drawRect(rIntensity, mForeground);
    }
}
