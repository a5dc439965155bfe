/*
 * Dark preset layered on the ThemeBase defaults. It overrides the accent, background, text, entry
 * image, toolbar, navbar text, mini player, big-player text and seekbar colors, and every other
 * slot keeps its ThemeBase value.
 */
package com.brilalia.autobeat.themes;

import com.brilalia.autobeat.R;

public class DarkTheme extends ThemeBase {
    public static final String DARK_THEME_NAME = "Black & Gold";

    public DarkTheme() {

        this.name = DARK_THEME_NAME;

        accent.setColor(0xffe5e5e5);

        // Unlike the literal ARGB overrides around it, the background comes from a color resource.
        background.set(R.color.dt_background);

        text_color.setColor(0xff9b9b9b);

        entry_image_background.setColor(0x77555555);


        toolbar_background.setColor(0xff505050);
        toolbar_icons.setColor(0xff9b9b9b);

        navbar_text.setColor(0xff968047);

        mini_player_background.setColor(0xff373737);

        mini_player_text.setColor(0xff968047);

        // big player colors
        player_text.setColor(0xff968047);

        player_seekbar.setColor(0x66ffffff);
    }
}
