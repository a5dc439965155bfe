package com.brilalia.autobeat.utils;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {

    /** The theme dialog's hex field shows toHexString and parses what it shows back. */
    @Test
    public void hexStringKeepsAlphaAndParsesBack() {
        int color = 0x80123456;
        assertEquals("#80123456", ColorUtils.toHexString(color));
        assertEquals(color, Color.parseColor(ColorUtils.toHexString(color)));
        assertEquals("#00000000", ColorUtils.toHexString(0));
    }

    @Test
    public void alphaIsSetOrScaledAndRgbKept() {
        assertEquals(0xFF123456, ColorUtils.setAlpha(0x00123456, 1.0f));
        assertEquals(0x40123456, ColorUtils.adjustAlpha(0x80123456, 0.5f));
    }
}
