/*
 * Holds one ARGB color for a theme slot, together with flags telling the theme editor whether
 * alpha may be edited and whether the slot is memory critical. A color created with sameAs is
 * registered on its reference, and each setColor on a color passes the value to every color
 * registered on it, recursively. A set of linked colors can therefore change together from a
 * single call.
 */
package com.brilalia.autobeat.themes;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.widget.TextView;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.utils.Android.ez.ez;

import java.util.ArrayList;
import java.util.List;

//--------------------------------------------------------------------------------------------------
// ThemeColor
//--------------------------------------------------------------------------------------------------
/**
 * Color for a theme. These colors can reference each other and form sets of colors that need to
 * changed at once. Nice in this case is the case when we do not want offline colors to have any
 * listeners. Therefor we can just set them to sameAs(refColor).
 */
public class ThemeColor {
    /**
     * Color.WHITE serves as the not-yet-read marker for the cached default text color.
     */
    private static int textColorDefault = Color.WHITE;
    private int color = Color.TRANSPARENT;
    private List<ThemeColor> referencedBy = new ArrayList<>();
    public boolean allowAlpha = false;
    public boolean isMemoryCritical = false;

    private ThemeColor() { }
    public ThemeColor(@ColorRes int resId) { set(resId); }
    /**
     * Copies only the color value; the flags keep their defaults and the copy is not registered on
     * the source.
     */
    public ThemeColor(ThemeColor themeColor) { this.setColor(themeColor.color()); }
    public int  color()                { return color; }
    private void add(ThemeColor themeColor)     { referencedBy.add(themeColor); }
    public void set(@ColorRes int resId) {
        int color = ez.getColor(resId);
        setColor(color);
    }
    public void setColor(@ColorInt int color) {
        this.color = color;
        // Forwards the new value to each follower, which forwards it to its own followers in turn.
        for (ThemeColor referencee : referencedBy) {
            referencee.setColor(color);
        }
    }

    // Factory methods
    //----------------
    public static ThemeColor fromColor(int color) {
        ThemeColor tc = new ThemeColor();
        tc.setColor(color);
        return tc;
    }

    public static ThemeColor sameAs(ThemeColor refColor) {
        // The follower starts with the reference's color and memory flag, but allowAlpha stays
        // false. Later changes to the reference reach the follower, while changes made to the
        // follower do not flow back.
        ThemeColor tc = new ThemeColor();
        tc.setColor(refColor.color);
        tc.isMemoryCritical = refColor.isMemoryCritical;
        refColor.add(tc);
        return tc;
    }

    public static ThemeColor transparent() { return new ThemeColor(R.color.transparent); }
    public static ThemeColor transparentDark() { return new ThemeColor(R.color.transparentLighterDarkGrey); }

    public static ThemeColor defaultTextColor() {
        // The first call reads the text color of a fresh TextView and stores it in the static
        // field, which later calls reuse.
        if (textColorDefault == Color.WHITE) {
            textColorDefault = new TextView(AutobeatApp.getContext()).getCurrentTextColor();
        }
        ThemeColor tc = new ThemeColor();
        tc.setColor(textColorDefault);
        return tc;
    }


    // fluent interface
    //-----------------
    public ThemeColor supportsAlpha(boolean b) { allowAlpha = b; return this; }
    public ThemeColor setMemoryCritical(boolean b) { isMemoryCritical = b; return this; }
}
