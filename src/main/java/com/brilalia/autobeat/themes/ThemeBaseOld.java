/*
 * Holds a full set of named theme colors with default values and converts them into a
 * Schema_v1.Theme. Many toolbar, navbar, mini player and player entries are built with sameAs from
 * background, text_color or icon_color, so those base fields feed several areas. toSchema reads
 * color() from each field and copies the results one by one.
 */
package com.brilalia.autobeat.themes;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.model.Schema_v1;

public class ThemeBaseOld {
    public String   name = "<unknown>";
    public ThemeColor accent = new ThemeColor(R.color.colorAccent);
    public ThemeColor background = ThemeColor.fromColor(0xFFF9F7F7);
    public ThemeColor text_color = ThemeColor.fromColor(0xFF868484);

    public ThemeColor icon_color = new ThemeColor(R.color.icon_tint).setMemoryCritical(true);

    /**
     * Java runs field initializers in textual order and rejects forward references, so each base
     * color must stay declared above the entries built from it.
     */
    public ThemeColor toolbar_background    = ThemeColor.sameAs(background);
    public ThemeColor toolbar_icons         = ThemeColor.sameAs(icon_color);

    public ThemeColor navbar_background     = ThemeColor.sameAs(background);
    public ThemeColor navbar_text           = ThemeColor.sameAs(text_color);

    public ThemeColor entry_background      = ThemeColor.transparent().supportsAlpha(true);
    public ThemeColor entry_text            = ThemeColor.sameAs(text_color);
    public ThemeColor entry_image_background= ThemeColor.fromColor(0x10555555).supportsAlpha(true);

    public ThemeColor mini_player_background= ThemeColor.sameAs(background);
    public ThemeColor mini_player_text      = ThemeColor.sameAs(text_color);
    /**
     * This chains two levels, since mini_player_text is itself built from text_color, so it must
     * follow both of those declarations.
     */
    public ThemeColor mini_player_controls  = ThemeColor.sameAs(mini_player_text).supportsAlpha(true);

    public ThemeColor player_background     = ThemeColor.sameAs(background);
    public ThemeColor player_text           = ThemeColor.sameAs(text_color);
    public ThemeColor player_controls       = ThemeColor.sameAs(player_text).supportsAlpha(true);
    public ThemeColor player_seekbar        = ThemeColor.fromColor(0x88FFFFFF).supportsAlpha(true);


    /**
     * Copies the color() value of every field, read at call time, into a new Schema_v1.Theme. The
     * name is copied as the same String reference. A null argument or a null color field throws
     * NullPointerException. A field added to the class needs a matching line here, or the schema
     * never receives it.
     */
    public static Schema_v1.Theme toSchema(ThemeBaseOld otherTheme) {
        Schema_v1.Theme theme = new Schema_v1.Theme();
        theme.name = otherTheme.name;

        theme.accent = otherTheme.accent.color();
        theme.background = otherTheme.background.color();
        theme.text_color = otherTheme.text_color.color();
        theme.icon_color = otherTheme.icon_color.color();

        theme.toolbar_background = otherTheme.toolbar_background.color();
        theme.toolbar_icons = otherTheme.toolbar_icons.color();

        theme.navbar_background = otherTheme.navbar_background.color();
        theme.navbar_text = otherTheme.navbar_text.color();

        theme.entry_background = otherTheme.entry_background.color();
        theme.entry_text = otherTheme.entry_text.color();
        theme.entry_image_background = otherTheme.entry_image_background.color();

        theme.mini_player_background = otherTheme.mini_player_background.color();
        theme.mini_player_text = otherTheme.mini_player_text.color();
        theme.mini_player_controls = otherTheme.mini_player_controls.color();

        theme.player_background = otherTheme.player_background.color();
        theme.player_text = otherTheme.player_text.color();
        theme.player_controls = otherTheme.player_controls.color();
        theme.player_seekbar = otherTheme.player_seekbar.color();

        return theme;
    }
}
