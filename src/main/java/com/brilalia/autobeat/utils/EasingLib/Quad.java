/*
 * Quadratic easing curves: each maps t in [0, d] to a value running from b at t=0 to b+c at t=d.
 */
package com.brilalia.autobeat.utils.EasingLib;

public class Quad {

    public static float easeIn(float t, float b, float c, float d) {
        float tNorm = t / d;
        return c*tNorm*tNorm + b;
    }

    public static float easeOut(float t, float b, float c, float d) {
        float tNorm = t / d;
        return -c *tNorm*(tNorm-2) + b;
    }

    public static float easeInOut(float t, float b, float c, float d) {
        // Halving d splits the curve at t=d/2, where both branches give b+c/2.
        t /= d/2;
        if (t < 1) return c/2*t*t + b;
        t--;
        return -c/2 * (t*(t-2) - 1) + b;
    }

}
