/*
 * Describes a full color theme as ThemeColor slots and converts it to and from the Schema_v1.Theme
 * record. The no-argument constructor fills every slot with defaults, many of them derived from
 * background, text_color or icon_color through ThemeColor.sameAs. The schema constructor runs that
 * constructor first, then overwrites each slot, the name and the font. Copying a theme goes
 * through toSchema and back, so the name, font and every color value carry over into newly built
 * ThemeColor objects.
 */
package com.brilalia.autobeat.themes;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.model.Schema_v1;

public class ThemeBase {

    // global colors
    public String name = "<unknown>";
    /**
     * -1 means no custom typeface; ColorViewModel's bind:font adapter resets the typeface for -1.
     */
    public int font = -1;
    public ThemeColor accent;
    public ThemeColor background;
    public ThemeColor text_color;
    public ThemeColor icon_color;
    public ThemeColor toolbar_background;
    public ThemeColor toolbar_icons;
    public ThemeColor navbar_background;
    public ThemeColor navbar_text;

    // song/album/artist list entry
    public ThemeColor entry_background;
    public ThemeColor entry_text;
    public ThemeColor entry_image_background;

    // mini player
    public ThemeColor mini_player_background;
    public ThemeColor mini_player_text;
    public ThemeColor mini_player_controls;

    // player
    public ThemeColor player_background;
    public ThemeColor player_text;
    public ThemeColor player_controls;
    public ThemeColor player_seekbar;


    /**
     * Order matters here because each sameAs slot is built from a slot created earlier; for
     * example, toolbar_background needs background to exist first.
     */
    public ThemeBase() {

        // global colors
        accent = new ThemeColor(R.color.colorAccent);
        background = ThemeColor.fromColor(0xfff9f7f7);
        text_color = ThemeColor.fromColor(0xff868484);
        icon_color = new ThemeColor(R.color.icon_tint).setMemoryCritical(true);

        toolbar_background = ThemeColor.sameAs(background);
        toolbar_icons = ThemeColor.sameAs(icon_color);
        navbar_background = ThemeColor.sameAs(background);
        navbar_text = ThemeColor.sameAs(text_color);

        entry_background = ThemeColor.transparent().supportsAlpha(true);
        entry_text = ThemeColor.sameAs(text_color);
        entry_image_background = ThemeColor.fromColor(0x10555555).supportsAlpha(true);

        mini_player_background = ThemeColor.sameAs(background);
        mini_player_text = ThemeColor.sameAs(text_color);
        // The controls derive from their section's text slot, which in turn derives from
        // text_color.
        mini_player_controls = ThemeColor.sameAs(mini_player_text).supportsAlpha(true);

        player_background = ThemeColor.sameAs(background);

        player_text = ThemeColor.sameAs(text_color);

        player_controls = ThemeColor.sameAs(player_text).supportsAlpha(true);

        player_seekbar = ThemeColor.fromColor(0x88ffffff).supportsAlpha(true);
    }

    /**
     * Copies through a schema round trip, so otherTheme.name must be non-null because toSchema
     * hashes it.
     */
    public ThemeBase(ThemeBase otherTheme) {
        this(toSchema(otherTheme));
    }

    /**
     * Calls this() first so every slot exists before setColor is called on it.
     */
    public ThemeBase(Schema_v1.Theme theme) {
        this();

        this.name = theme.name;

        accent.setColor(theme.accent);
        background.setColor(theme.background);
        text_color.setColor(theme.text_color);
        icon_color.setColor(theme.icon_color);

        toolbar_background.setColor(theme.toolbar_background);
        toolbar_icons.setColor(theme.toolbar_icons);
        navbar_background.setColor(theme.navbar_background);
        navbar_text.setColor(theme.navbar_text);

        entry_background.setColor(theme.entry_background);
        entry_text.setColor(theme.entry_text);
        entry_image_background.setColor(theme.entry_image_background);

        mini_player_background.setColor(theme.mini_player_background);
        mini_player_text.setColor(theme.mini_player_text);
        mini_player_controls.setColor(theme.mini_player_controls);

        player_background.setColor(theme.player_background);
        player_text.setColor(theme.player_text);
        player_controls.setColor(theme.player_controls);
        player_seekbar.setColor(theme.player_seekbar);

        this.font = theme.font;

    }

    /**
     * Flattens each slot to its current int color. tid is the decimal string of name.hashCode():
     * for example, the name "a" gives tid "97", and names with equal hash codes share a tid.
     */
    public static Schema_v1.Theme toSchema(ThemeBase otherTheme) {
        Schema_v1.Theme toSave = new Schema_v1.Theme();
        toSave.name = otherTheme.name;
        toSave.tid = otherTheme.name.hashCode() + "";
        toSave.accent = otherTheme.accent.color();
        toSave.background = otherTheme.background.color();
        toSave.text_color = otherTheme.text_color.color();
        toSave.icon_color = otherTheme.icon_color.color();

        toSave.toolbar_background = otherTheme.toolbar_background.color();
        toSave.toolbar_icons = otherTheme.toolbar_icons.color();
        toSave.navbar_background = otherTheme.navbar_background.color();
        toSave.navbar_text = otherTheme.navbar_text.color();

        toSave.entry_background = otherTheme.entry_background.color();
        toSave.entry_text = otherTheme.entry_text.color();
        toSave.entry_image_background = otherTheme.entry_image_background.color();

        toSave.mini_player_background = otherTheme.mini_player_background.color();
        toSave.mini_player_text = otherTheme.mini_player_text.color();

        toSave.mini_player_controls = otherTheme.mini_player_controls.color();

        toSave.player_background = otherTheme.player_background.color();
        toSave.player_text = otherTheme.player_text.color();
        toSave.player_controls = otherTheme.player_controls.color();

        toSave.player_seekbar = otherTheme.player_seekbar.color();

        toSave.font = otherTheme.font;

        return toSave;
    }
    /**
     * Uses the same hash as tid in toSchema, but as an int: "a" gives 97, and a null or empty name
     * gives -1.
     */
    public int getId() {
        return (name != null && !name.isEmpty()) ? name.hashCode() : -1;
    }

    /**
     * Default SKU for themes that do not supply their own; FuturisticTheme overrides it.
     */
    public String getSKU() {
        return "android.test.item_unavailable";
    }
}
