package com.brilalia.autobeat.utils;

/**
 * A smooth curve through the points (x[i], y[i]), x increasing: piecewise cubic with
 * Fritsch-Carlson tangents, so it never overshoots the points (flat where a point is a peak or a
 * dip). Outside the x range it returns the first or last y.
 */
public class Spline {
    private final float[] x, y, m;

    private Spline(float[] x, float[] y, float[] m) {
        this.x = x;
        this.y = y;
        this.m = m;
    }

    public static Spline createSpline(float[] x, float[] y) {
        int n = x.length;
        float[] d = new float[n - 1]; // secant slopes
        float[] m = new float[n];     // tangents
        for (int i = 0; i < n - 1; i++) {
            d[i] = (y[i + 1] - y[i]) / (x[i + 1] - x[i]);
        }
        m[0] = d[0];
        m[n - 1] = d[n - 2];
        for (int i = 1; i < n - 1; i++) {
            m[i] = d[i - 1] * d[i] <= 0 ? 0f : (d[i - 1] + d[i]) * 0.5f;
        }
        for (int i = 0; i < n - 1; i++) {
            if (d[i] == 0f) {
                m[i] = 0f;
                m[i + 1] = 0f;
            } else {
                float a = m[i] / d[i];
                float b = m[i + 1] / d[i];
                float h = (float) Math.hypot(a, b);
                if (h > 3f) {
                    // scales the tangents back into the region that keeps the segment monotone
                    m[i] = 3f / h * a * d[i];
                    m[i + 1] = 3f / h * b * d[i];
                }
            }
        }
        return new Spline(x, y, m);
    }

    public float interpolate(float value) {
        int n = x.length;
        if (value <= x[0]) return y[0];
        if (value >= x[n - 1]) return y[n - 1];
        int i = 0;
        while (value > x[i + 1]) i++;
        // cubic Hermite basis on the segment [x[i], x[i+1]]
        float h = x[i + 1] - x[i];
        float t = (value - x[i]) / h;
        float t2 = t * t, t3 = t2 * t;
        return (2 * t3 - 3 * t2 + 1) * y[i] + (t3 - 2 * t2 + t) * h * m[i]
                + (-2 * t3 + 3 * t2) * y[i + 1] + (t3 - t2) * h * m[i + 1];
    }
}
