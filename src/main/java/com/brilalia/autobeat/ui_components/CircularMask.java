/*
 * Draws a view-sized layer of a background color with a circular hole cut through it and a
 * gradient ring just inside the hole's edge, so content behind the view shows only inside the
 * circle. Each frame is composed on an offscreen bitmap that onSizeChanged keeps at the view's
 * size, then copied onto the view's canvas. The ring's shader comes from a ShaderFactory set by
 * resetBorder or setBorderColors and resized to the view whenever the size changes.
 */
package com.brilalia.autobeat.ui_components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.autobeat.utils.ColorUtils;

public class CircularMask extends View {
    private Paint mPaint, mErasePaint, mPaintOutline;
    private PaintDrawable mPaintOutlineD;
    private ShapeDrawable.ShaderFactory mShaderFactory;
    private Canvas bitmapCanvas;
    private Bitmap bitmap;
    /**
     * Fill color around the hole, read from the transparent color resource in init.
     */
    private int mBackground;
    public CircularMask(Context context) {
        super(context);
        init();
    }

    public CircularMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularMask(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(0xFFFF0000);
        mPaint.setStyle(Paint.Style.FILL);

        mErasePaint = new Paint();
        mErasePaint.setColor(0xFFFFFFFF);
        // CLEAR mode wipes pixels to full transparency instead of painting white; this cuts a real
        // hole because it draws onto the offscreen bitmap, not the view's canvas.
        mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mPaintOutline = new Paint();
        mPaintOutline.setStyle(Paint.Style.STROKE);
        mPaintOutline.setStrokeWidth(10);
        mPaintOutline.setAntiAlias(true);
        mPaintOutline.setDither(true);
        mBackground = ez.getColor(R.color.transparent);
    }

    public void resetBorder(){
        int accent = ez.getColor(R.color.colorAccent);
        int dark = ez.getColor(R.color.colorAccent);
        int light = ez.getColor(R.color.colorAccent);

        mShaderFactory = ColorUtils.getGradientShaderFactory(
                dark,
                accent,
                dark,
                accent,
                dark,
                light
        );
        // Before the first layout getWidth and getHeight may be zero; onSizeChanged resizes the
        // shader again once the real size is known.
        mPaintOutline.setShader(mShaderFactory.resize(getWidth(),getHeight()));
        invalidate();
    }
    public void setBorderColors( int startColor,
                                 int midColor,
                                 int endColor,
                                 int startColor2,
                                 int midColor2,
                                 int endColor2){
        // Each of the six colors is passed through ColorUtils.adjustAlpha with this factor before
        // the gradient is built.
        float alpha = 0.85f;
        mShaderFactory = ColorUtils.getGradientShaderFactory(
                ColorUtils.adjustAlpha(startColor,alpha),
                ColorUtils.adjustAlpha(midColor,alpha),
                ColorUtils.adjustAlpha(endColor,alpha),
                ColorUtils.adjustAlpha(startColor2,alpha),
                ColorUtils.adjustAlpha(midColor2,alpha),
                ColorUtils.adjustAlpha(endColor2,alpha)
        );
        mPaintOutline.setShader(mShaderFactory.resize(getWidth(),getHeight()));
        invalidate();
    }
    @Override
    protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        // Zero sizes are skipped; the bitmap is rebuilt only when the size really changed, but the
        // shader is created or resized on each positive call.
        if (newWidth > 0 && newHeight > 0) {
            if (newWidth != oldWidth || newHeight != oldHeight) {
                bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
                bitmapCanvas = new Canvas(bitmap);
            }
            if (mShaderFactory == null) {
                resetBorder();
            } else {
                mPaintOutline.setShader(mShaderFactory.resize(newWidth, newHeight));
                invalidate();
            }
        }
    }

    private void drawCircularMask(Canvas canvas, int xc, int yc, int radius) {
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
        }
        // Clearing first stops the background, drawn with normal blending, from building up over
        // earlier frames when it is translucent.
        bitmap.eraseColor(0x00000000);

        bitmapCanvas.drawColor(mBackground);
        bitmapCanvas.drawCircle(xc, yc, radius, mErasePaint);
        bitmapCanvas.drawCircle(xc, yc, radius - 10, mPaintOutline);
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int xc = getWidth() / 2;
        int yc = getHeight() / 2;
        // The radius follows the width only, e.g. a 200 by 200 view gives center (100,100), a hole
        // of radius 100 and a 10-pixel ring centered at radius 90, covering 85 to 95.
        int radius = getWidth() / 2;
        drawCircularMask(canvas, xc, yc, radius);
    }
}
