/*
 * Holds a fixed palette of hex color strings and turns any array of such strings into Android
 * packed ARGB integers, index for index, through Color.parseColor.
 */
package com.brilalia.autobeat.modules.SDK.Constants;

import android.graphics.Color;

public class Colors {
    /**
     * Common Palette colors
     */
    public static final String[] ColorStrings = {
            "#EF5350",
            "#EC407A",
            "#AB47BC",
            "#42A5F5",
            "#29B6F6",
            "#26C6DA",
            "#26A69A",
            "#66BB6A",
            "#9CCC65",
            "#D4E157",
            "#FFEE58",
            "#FFCA28",
            "#FFA726",
            "#FF7043",
            "#8D6E63",
            "#78909C",
            "#625E65",
            "#272532",
            "#CC9673",
            "#9F9896",
            "#926D66",
            "#D0BfAD",
            "#314250",
            "#3B3B45",
            "#3B3B45",
            "#FF4081",
            "#42C3AF",
            "#019875",
            "#EEE7DA",
    };

    /**
     * Converts the Hex color strings to integer Colors
     * @return Colors using integer representation
     */
    public static Integer[] toColors(String[] stringColors) {
        Integer[] Colors = new Integer[stringColors.length];
        int index = 0;
        for(String ColorString : stringColors) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so one
            // bad entry aborts the whole conversion; a six-digit entry gets full alpha, so #EF5350
            // becomes 0xFFEF5350.
            Colors[index++] = Color.parseColor(ColorString);
        }
        return Colors;
    }
}
