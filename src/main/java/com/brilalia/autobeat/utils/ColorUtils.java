package com.brilalia.autobeat.utils;

import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.ShapeDrawable;

public class ColorUtils {

    /**
     * "#AARRGGBB", the form Color.parseColor reads back: 0x80FF0000 gives "#80FF0000".
     */
    public static String toHexString(int color) {
        return String.format("#%08X", color);
    }

    /**
     * Replaces the alpha with alpha (0 to 1) and keeps the RGB.
     */
    public static int setAlpha(int color, float alpha) {
        return (color & 0x00FFFFFF) | (Math.round(alpha * 255) << 24);
    }

    /**
     * Scales the existing alpha by factor: alpha 0x80 with 0.5 gives 0x40.
     */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * A gradient that sweeps once around the centre of the given size through the six colors in
     * turn, evenly spaced: the first start, mid and end over one half of the turn, the second
     * three over the other. Made for ring outlines, whose stroke then passes through all six.
     */
    public static ShapeDrawable.ShaderFactory getGradientShaderFactory(final int startColor, final int midColor, final int endColor,
                                                                     final int startColor2, final int midColor2, final int endColor2) {
        return new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                return new SweepGradient(width / 2f, height / 2f,
                        new int[]{startColor, midColor, endColor, startColor2, midColor2, endColor2}, null);
            }
        };
    }
}
