/*
 * Quartic easing curves: each maps t in [0, d] to a value running from b at t=0 to b+c at t=d.
 */
package com.brilalia.autobeat.utils.EasingLib;

public class Quart {

    public static float easeIn(float t, float b, float c, float d) {
        float tNorm = t/d;
        return c*tNorm*tNorm*tNorm*tNorm + b;
    }

    public static float easeOut(float t, float b, float c, float d) {
        // Shifting by one runs tNorm from -1 to 0, so the result climbs fastest near t=0 and
        // flattens toward t=d.
        float tNorm = t / d - 1;
        return -c *  (tNorm*tNorm*tNorm*tNorm - 1) + b;
    }

    public static float easeInOut(float t, float b, float c, float d) {
        t /= d/2;
        if (t < 1) return c/2*t*t*t*t + b;
        t -= 2;
        return -c/2 * (t*t*t*t - 2) + b;
    }

}
