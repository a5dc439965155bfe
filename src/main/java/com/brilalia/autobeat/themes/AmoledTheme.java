/*
 * A theme preset that starts from the ThemeBase defaults and overrides a few colors: black
 * background, near-white text, a dark mini player and a fully transparent (alpha 0) big-player
 * background.
 */
package com.brilalia.autobeat.themes;

public class AmoledTheme extends ThemeBase {
    public static final String AMOLED_THEME_NAME = "AMOLED Black";


    public AmoledTheme() {
        name = AMOLED_THEME_NAME;
        accent.setColor(0xff318880);
        background.setColor(0xff000000);
        text_color.setColor(0xfff9f9f9);


        entry_image_background.setColor(0xbf000000);
        entry_text.setColor(0xff9a9a9a);

        mini_player_background.setColor(0xff232323);

        player_seekbar.setColor(0x66ffffff);
        player_background.setColor(0x00ffffff);
    }
}
