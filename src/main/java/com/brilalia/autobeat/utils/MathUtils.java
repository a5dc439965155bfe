package com.brilalia.autobeat.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

/**
 * Also serves resynclib (Device's pairing pin).
 */
public class MathUtils {
    private static final Random random = new Random();

    /**
     * A random int in [min, max), the max excluded: getRandom(0, len) is a valid row offset. An
     * empty range (max <= min) gives min.
     */
    public static int getRandom(int min, int max) {
        return max > min ? min + random.nextInt(max - min) : min;
    }

    /**
     * Rounds half up to the given decimal places: round(2.25, 1) gives 2.3.
     */
    public static double round(double value, int places) {
        return new BigDecimal(Double.toString(value)).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    public static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}
