/*
 * Preset named as the default theme that keeps the ThemeBase colors except for a fixed light
 * toolbar background.
 */
package com.brilalia.autobeat.themes;

public class AutobeatTheme extends ThemeBase {
    public static final String DEFAULT_THEME_NAME = "Default Theme";
    
    public AutobeatTheme() {
        name = DEFAULT_THEME_NAME;
        toolbar_background.setColor(0xfff3f3f3);
    }
}
