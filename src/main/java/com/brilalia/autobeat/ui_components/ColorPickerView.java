package com.brilalia.autobeat.ui_components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A clickable colour swatch: the colour is its background (set by the theme bindings); a thin grey
 * outline keeps a swatch visible when its colour is that of the screen behind it.
 */
public class ColorPickerView extends View {

    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        outline.setStyle(Paint.Style.STROKE);
        outline.setColor(Color.GRAY);
        outline.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = outline.getStrokeWidth() / 2;
        canvas.drawRect(w, w, getWidth() - w, getHeight() - w, outline);
    }
}
