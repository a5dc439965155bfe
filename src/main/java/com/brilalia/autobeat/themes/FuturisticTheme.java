/*
 * Preset on top of the ThemeBase colors that sets font to 1 and overrides getSKU.
 * ColorViewModel.applyTheme compares the applied theme's name with THEME_NAME to switch icon
 * rendering to the icon font.
 */
package com.brilalia.autobeat.themes;

public class FuturisticTheme extends ThemeBase {
    public static final String SKU = "android.test.purchased";
    public static final String THEME_NAME = "Futuristic I";

    @Override
    public String getSKU() {
        return SKU;
    }

    public FuturisticTheme() {
        name = THEME_NAME;
        font = 1;
        accent.setColor(0xff318880);
        background.setColor(0xff1d1d1d);
        text_color.setColor(0xffb68b69);


        entry_image_background.setColor(0xbf000000);
        entry_text.setColor(0xffb68b69);

        mini_player_background.setColor(0xff232323);

        player_seekbar.setColor(0x66ffffff);
        player_background.setColor(0x00ffffff);
    }
}
