/*
 * Holds the app's current theme colors in one data-binding observable and pushes theme changes to
 * bound views. getInstance lazily creates a shared instance, and its constructor copies the stored
 * theme's colors, or ThemeBase defaults when theme support is off, then runs avoidOverdraw to
 * clear backgrounds that match the layer beneath. applyTheme later copies a ThemeBase into the
 * fields through setters, and each setter calls notifyPropertyChanged so layouts bound to the
 * @Bindable getters refresh. The static @BindingAdapter methods turn bound attributes into widget
 * calls, such as tinting tabs, drawing font glyphs into bitmaps or resetting typefaces.
 */
package com.brilalia.autobeat.themes;

import android.content.res.ColorStateList;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.text.TextPaint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.SettingsHelper;
import com.brilalia.autobeat.model.AutobeatStorage;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.Android.ez.Typefaces;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.autobeat.utils.Android.ez.ezToast;

/**
 * Fields are public, but writing one directly fires no change notification; only the setters
 * update bound views.
 */
public class ColorViewModel extends BaseObservable {
    public int accent;
    public int iconColor;

    public int navbarColor;
    public int navbarTextColor;

    // entry (song/artist/album) background and text color
    public int entryBackground;
    public int entryTextColor;
    public int entryImageBackgroundColor;

    // mini player
    public int miniplayerBackground;
    public int miniplayerTextColor;
    public int miniplayerControlsColor;

    // big player
    public int playerBackground;
    public int playerTextColor;
    public int playerArtistTextColor;
    public int playerControlsColor;
    public int playerSeekbarColor;

    // other
    public int subTitleColor;
    public int noBackground;

    /**
     * -1 means no custom typeface, because the bind:font adapter resets the TextView for -1 and
     * assigns a typeface for any other value.
     */
    int font;
    /**
     * Set by applyTheme to true only when the applied theme's name equals
     * FuturisticTheme.THEME_NAME.
     */
    private boolean usesIconFont;

    /**
     * Glyphs from the bundled icon font, built once in the constructor and rendered by the
     * bind:fontIcon adapter.
     */
    public FontIcon playIcon, pauseIcon, nextIcon, previousIcon,
            shuffleIcon,
            repeatOneIcon, repeatAllIcon;

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static ColorViewModel instance;

    /**
     * Theme read at construction; currentTheme starts as this same object until applyTheme
     * replaces it.
     */
    ThemeBase defaultTheme;

    /**
     * Read by resetPlayerBackground, so it must hold the last applied theme.
     */
    public ThemeBase currentTheme;

    /**
     * -1 marks "not computed yet" for getDefaultBackgroundColor; a real result of opaque white
     * (also -1 as an int) is therefore recomputed on every call.
     */
    private int backgroundDefault = -1;
    private int background;
    /**
     * Exposed as the toolbarColor property through getToolbarColor and setToolbarColor.
     */
    private int toolbar;
    private int toolbarIconColor;

    /**
     * Private, so instances come only from getInstance or getMockCopy. SettingsHelper is read once
     * here: with theme support on, the stored theme supplies the colors, otherwise a new ThemeBase
     * does.
     */
    private ColorViewModel() {
        defaultTheme = (SettingsHelper.isThemeSupportActivated())
                ? AutobeatStorage.getCurrentTheme() : new ThemeBase();

        currentTheme = defaultTheme;
        background = defaultTheme.background.color();
        accent = defaultTheme.accent.color();
        iconColor = defaultTheme.icon_color.color();
        toolbar = defaultTheme.toolbar_background.color();
        this.toolbarIconColor = defaultTheme.toolbar_icons.color();
        navbarColor = defaultTheme.navbar_background.color();
        navbarTextColor = defaultTheme.navbar_text.color();

        entryBackground = defaultTheme.entry_background.color();
        entryTextColor = defaultTheme.entry_text.color();
        entryImageBackgroundColor = defaultTheme.entry_image_background.color();

        miniplayerBackground = defaultTheme.mini_player_background.color();
        miniplayerTextColor = defaultTheme.mini_player_text.color();
        miniplayerControlsColor = defaultTheme.mini_player_controls.color();

        playerBackground = defaultTheme.player_background.color();
        playerTextColor = defaultTheme.player_text.color();
        // Artist text and subtitle colors come from a fixed color resource, not from the theme,
        // and applyTheme never changes them.
        playerArtistTextColor = ez.getColor(R.color.blue);
        playerControlsColor = defaultTheme.player_controls.color();
        playerSeekbarColor = defaultTheme.player_seekbar.color();

        subTitleColor = ez.getColor(R.color.blue);

        noBackground = 0x00000000; // ensure zero alpha
        // The constructor ignores defaultTheme.font and leaves usesIconFont false, so a stored
        // theme's typeface and icon font take effect only once applyTheme runs.
        font = -1;

        usesIconFont = false;

        playIcon = new FontIcon("fonts/Pe-icon-7-stroke.ttf", String.valueOf('\ue624'));
        pauseIcon = new FontIcon("fonts/Pe-icon-7-stroke.ttf", String.valueOf('\ue65a'));
        nextIcon = new FontIcon("fonts/Pe-icon-7-stroke.ttf", String.valueOf('\ue62d'));
        previousIcon = new FontIcon("fonts/Pe-icon-7-stroke.ttf", String.valueOf('\ue620'));
        shuffleIcon = new FontIcon("fonts/Pe-icon-7-stroke.ttf", String.valueOf('\ue614'));
        repeatOneIcon = new FontIcon("fonts/Pe-icon-7-stroke.ttf", String.valueOf('\ue61c'));
        repeatAllIcon = new FontIcon("fonts/Pe-icon-7-stroke.ttf", String.valueOf('\ue6c2'));
        // Runs only here, on raw field values before any listener is attached. applyTheme does not
        // repeat it, so colors applied later keep duplicate backgrounds.
        avoidOverdraw();
    }

    /**
     * Passes force, so the defaults are applied even when theme support is off and the toast
     * branch is skipped.
     */
    public void deactivateThemes() {
        applyTheme(new ThemeBase(), true);
    }

    public void applyTheme(ThemeBase theme) {
        applyTheme(theme, false);
    }

    /**
     * Without force, nothing changes and only a toast is shown unless theme support is on. Each
     * setter fires its own change event, so bound views may refresh once per color; only
     * setBackground skips the event when the value is unchanged.
     */
    public void applyTheme(ThemeBase theme, boolean force) {

        if (SettingsHelper.isThemeSupportActivated() || force) {

            setBackground(theme.background.color());
            setAccent(theme.accent.color());

            setIconColor(theme.icon_color.color());
            setToolbarColor(theme.toolbar_background.color());
            setToolbarIconColor(theme.toolbar_icons.color());
            setNavbarColor(theme.navbar_background.color());
            setNavbarTextColor(theme.navbar_text.color());

            setEntryBackground(theme.entry_background.color());
            setEntryTextColor(theme.entry_text.color());
            setEntryImageBackgroundColor(theme.entry_image_background.color());

            setMiniplayerBackground(theme.mini_player_background.color());
            setMiniplayerTextColor(theme.mini_player_text.color());
            setMiniplayerControlsColor(theme.mini_player_controls.color());

            setPlayerBackground(theme.player_background.color());
            setPlayerTextColor(theme.player_text.color());
            setPlayerControlsColor(theme.player_controls.color());
            setPlayerSeekbarColor(theme.player_seekbar.color());
            Log.e("set font to %d", theme.font);
            setFont(theme.font);
            // Assigned after the setters, so the name check below and later resetPlayerBackground
            // calls see the new theme.
            currentTheme = theme;

            // Requires a non-null theme name. For example, applying a FuturisticTheme sets
            // usesIconFont to true, and any other name sets it back to false.
            setUsesIconFont(currentTheme.name.equals(FuturisticTheme.THEME_NAME));

        } else {

            ezToast.showToast(R.string.activate_theme_engine);
        }
    }

    @Bindable
    public int getAccent() {
        return accent;
    }

    public void setAccent(int accent) {
        this.accent = accent;
        notifyPropertyChanged(BR.accent);
    }

    @Bindable
    public int getIconColor() {
        return iconColor;
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
        notifyPropertyChanged(BR.iconColor);
    }

    @Bindable
    public int getToolbarColor() {
        return toolbar;
    }

    public void setToolbarColor(int toolbarColor) {
        toolbar = toolbarColor;
        notifyPropertyChanged(BR.toolbarColor);
    }

    @Bindable
    public int getToolbarIconColor() {
        return toolbarIconColor;
    }

    public void setToolbarIconColor(int toolbarIconColor) {
        this.toolbarIconColor = toolbarIconColor;
        notifyPropertyChanged(BR.toolbarIconColor);
    }

    @Bindable
    public int getNavbarColor() {
        return navbarColor;
    }

    public void setNavbarColor(int navbarColor) {
        this.navbarColor = navbarColor;
        notifyPropertyChanged(BR.navbarColor);
    }


    @Bindable
    public int getNavbarTextColor() {
        return navbarTextColor;
    }

    public void setNavbarTextColor(int navbarTextColor) {
        this.navbarTextColor = navbarTextColor;
        notifyPropertyChanged(BR.navbarTextColor);
    }


    @Bindable
    public int getEntryTextColor() {
        return entryTextColor;
    }

    public void setEntryTextColor(int entryTextColor) {
        this.entryTextColor = entryTextColor;
        notifyPropertyChanged(BR.entryTextColor);
    }

    @Bindable
    public int getEntryImageBackgroundColor() {
        return entryImageBackgroundColor;
    }

    public void setEntryImageBackgroundColor(int entryImageBackgroundColor) {
        this.entryImageBackgroundColor = entryImageBackgroundColor;
        notifyPropertyChanged(BR.entryImageBackgroundColor);
    }

    @Bindable
    public int getMiniplayerTextColor() {
        return miniplayerTextColor;
    }

    public void setMiniplayerTextColor(int miniplayerTextColor) {
        this.miniplayerTextColor = miniplayerTextColor;
        notifyPropertyChanged(BR.miniplayerTextColor);
    }

    @Bindable
    public int getPlayerTextColor() {
        return playerTextColor;
    }

    public void setPlayerTextColor(int playerTextColor) {
        this.playerTextColor = playerTextColor;
        notifyPropertyChanged(BR.playerTextColor);
    }


    @Bindable
    public int getMiniplayerControlsColor() {
        return miniplayerControlsColor;
    }

    public void setMiniplayerControlsColor(int miniplayerControlsColor) {
        this.miniplayerControlsColor = miniplayerControlsColor;
        notifyPropertyChanged(BR.miniplayerControlsColor);
    }

    @Bindable
    public int getPlayerControlsColor() {
        return playerControlsColor;
    }

    public void setPlayerControlsColor(int playerControlsColor) {
        this.playerControlsColor = playerControlsColor;
        notifyPropertyChanged(BR.playerControlsColor);
    }

    @Bindable
    public int getPlayerSeekbarColor() {
        return playerSeekbarColor;
    }

    public void setPlayerSeekbarColor(int playerSeekbarColor) {
        this.playerSeekbarColor = playerSeekbarColor;
        notifyPropertyChanged(BR.playerSeekbarColor);
    }

    @Bindable
    public int getBackground() {
        return background;
    }

    /**
     * The only setter that filters out unchanged values: the color is still stored, but no
     * BR.background event fires when it is equal.
     */
    public void setBackground(int background) {
        // filter no change
        boolean isNewColor = this.background != background;

        this.background = background;
        if (isNewColor) {
            notifyPropertyChanged(BR.background);
        }
    }

    public void setBackgroundRes(@ColorRes int res) {
    }

    @Bindable
    public int getMiniplayerBackground() {
        return miniplayerBackground;
    }

    public void setMiniplayerBackground(int miniplayerBackground) {
        this.miniplayerBackground = miniplayerBackground;
        notifyPropertyChanged(BR.miniplayerBackground);
    }

    @Bindable
    public int getPlayerBackground() {
        return playerBackground;
    }

    public void setPlayerBackground(int playerBackground) {
        this.playerBackground = playerBackground;
        notifyPropertyChanged(BR.playerBackground);
    }

    @Bindable
    public int getFont() {
        return font;
    }

    public void setFont(int font) {
        this.font = font;
        notifyPropertyChanged(BR.font);
    }


    /**
     * Restores the applied theme's player background, undoing any value set directly through
     * setPlayerBackground since then.
     */
    public void resetPlayerBackground() {
        setPlayerBackground(currentTheme.player_background.color());
    }

    public void resetBackground() {
    }

    @Bindable
    public int getEntryBackground() {
        return entryBackground;
    }

    public void setEntryBackground(int entryBackground) {
        this.entryBackground = entryBackground;
        notifyPropertyChanged(BR.entryBackground);
    }

    @Bindable
    public boolean getUsesIconFont() {
        return usesIconFont;
    }

    public void setUsesIconFont(boolean usesIconFont) {
        this.usesIconFont = usesIconFont;
        notifyPropertyChanged(BR.usesIconFont);
    }

    /**
     * Despite its name, this sets a Drawable directly; the setFontIcon adapters fall back to it
     * when the icon font is off.
     */
    @BindingAdapter("bind:srcCompat")
    public static void setColorResource(ImageView image, Drawable imageDrawable) {
        image.setImageDrawable(imageDrawable);
    }

    @BindingAdapter("bind:tabIndicatorColor")
    public static void setTabIndicatorColor(android.support.design.widget.TabLayout tl, @ColorInt int color) {
        tl.setSelectedTabIndicatorColor(color);
    }

    /**
     * The bound color is used for unselected tabs, while the selected tab and the indicator take
     * the accent from getInstance. The accent therefore comes from the shared instance even when a
     * layout binds another view model, such as a mock copy.
     */
    @BindingAdapter("bind:customtabTextColor")
    public static void setTabTextColor(android.support.design.widget.TabLayout tl, int color) {
        tl.setTabTextColors(color, getInstance().accent);
        tl.setSelectedTabIndicatorColor(getInstance().accent);
    }

    /**
     * Routes the app:tabTextColor attribute to the same logic.
     */
    @BindingAdapter("app:tabTextColor")
    public static void setTabTextColor2(android.support.design.widget.TabLayout tl, int color) {
        setTabTextColor(tl, color);
    }

    @BindingAdapter("bind:backgroundTint")
    public static void setBackgroundTint(View v, int color) {
        ez.setBackgroundTint(v, color);
    }

    /**
     * fontToUse only chooses between reset and assign. Any value other than -1, such as 1 from
     * FuturisticTheme, leads to assignTypeface, and the value itself is not passed on.
     */
    @BindingAdapter("bind:font")
    public static void setFont(TextView tv, int fontToUse) {
        if (fontToUse == -1) {
            Typefaces.resetTypeface(tv);
        } else {
            TextView[] tvs = {tv};
            Typefaces.assignTypeface(tvs);
        }
    }

    /**
     * Inner (non-static) class, so each FontIcon is tied to the ColorViewModel that created it.
     */
    public class FontIcon {
        public String code;
        public String font;

        public FontIcon(String font, String code) {
            this.font = font;
            this.code = code;
        }

    }

    /**
     * Chooses between drawing the glyph and showing the drawable; when useIconFont is false, the
     * icon argument is ignored.
     */
    @BindingAdapter({"bind:fontIcon", "bind:srcCompat", "bind:useIconFont"})
    public static void setFontIcon(ImageView image, FontIcon icon, Drawable imageDrawable, boolean useIconFont) {
        if (useIconFont) {
            setFontIcon(image, icon);
        } else {
            setColorResource(image, imageDrawable);
        }
    }

    /**
     * This two-attribute form always shows the drawable, because it passes false for useIconFont.
     */
    @BindingAdapter({"bind:fontIcon", "bind:srcCompat"})
    public static void setFontIcon(ImageView image, FontIcon icon, Drawable imageDrawable) {
        setFontIcon(image, icon, imageDrawable, false);
    }

    /**
     * Renders the glyph into a new 60dp square ARGB_8888 bitmap on every call, with text sized
     * 60sp and horizontally centered. The baseline is height/2 - (descent + ascent)/2, where
     * ascent is negative: for example, height 180, ascent -150 and descent 40 give 90 - (-55) =
     * 145. No color is set on the paint, so theme colors do not tint the glyph here.
     */
    @BindingAdapter("bind:fontIcon")
    public static void setFontIcon(ImageView image, FontIcon icon) {
        int mDrawableHeight = (int) ez.pxFromDp(60f);
        int mDrawableWidth = (int) ez.pxFromDp(60f);
        Bitmap mDrawableBitmap = Bitmap.createBitmap(mDrawableWidth, mDrawableHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mDrawableBitmap);

        TextPaint textPaint = new TextPaint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        textPaint.setTextSize(ez.pxFromSp(60f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typefaces.get("fonts/Pe-icon-7-stroke.ttf"));

        int mXPosition = canvas.getWidth() / 2;
        int mYPosition = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));
        canvas.drawText(icon.code, mXPosition, mYPosition, textPaint);
        image.setImageBitmap(mDrawableBitmap);
    }

    /**
     * Colors the whole SeekBar background rather than its progress track or thumb.
     */
    @BindingAdapter("bind:seekbarColor")
    public static void setSeekbarColor(SeekBar sb, @ColorInt int color) {
        sb.setBackgroundColor(color);
    }

    /**
     * A single empty state set matches every state, so each item icon gets the same color whether
     * or not it is checked.
     */
    @BindingAdapter("app:itemIconTint")
    public static void setNavDrawerIconColor(android.support.design.widget.NavigationView nav, @ColorInt int color) {
        ColorStateList colors = new ColorStateList(
                new int[][]{
                        new int[]{}
                },
                new int[]{color}
        );
        nav.setItemIconTintList(colors);
    }

    /**
     * Replaces a layer's color with fully transparent when it equals the layer drawn beneath it,
     * so the same color is not painted twice. The order matters because later checks see earlier
     * changes: if background, playerBackground and miniplayerBackground are all 0xfff9f7f7, the
     * mini player is cleared first (it equals the player), and then the player is cleared (it
     * equals the background).
     */
    private void avoidOverdraw() {
        if (this.entryImageBackgroundColor == this.entryBackground)
            this.entryImageBackgroundColor = 0x00000000;

        if (this.entryBackground == this.background)
            this.entryBackground = 0x00000000;

        if (this.miniplayerBackground == this.playerBackground)
            this.miniplayerBackground = 0x00000000;

        if (this.playerBackground == this.background)
            this.playerBackground = 0x00000000;

        if (this.navbarColor == this.background)
            this.navbarColor = 0x00000000;

        if (this.toolbar == this.background)
            this.toolbar = 0x00000000;
    }

    /**
     * Creates the instance on the first call; later calls return the same object, whose colors
     * change only through the setters and applyTheme.
     */
    public static ColorViewModel getInstance() {
        if (instance == null) {
            instance = new ColorViewModel();
        }
        return instance;
    }

    /**
     * Builds a separate instance with the same startup colors; changes to it do not reach the one
     * returned by getInstance.
     */
    public static ColorViewModel getMockCopy() {
        return new ColorViewModel();
    }

    /**
     * -1 marks "not loaded yet"; the value is cached after the first getDefaultTextColor call.
     */
    int defaultTextColor = -1;

    public int getDefaultTextColor() {
        if(defaultTextColor == -1) {
            defaultTextColor = ThemeColor.defaultTextColor().color();
        }
        return defaultTextColor;
    }

    /**
     * Reads the background that a new FrameLayout gets from the app context. A null or
     * non-ColorDrawable background yields Color.TRANSPARENT, and that result (0) is cached like
     * any other.
     */
    @ColorInt
    public int getDefaultBackgroundColor() {
        if (backgroundDefault == -1) {
            Drawable backgroundAbc = new FrameLayout(AutobeatApp.getContext()).getBackground();
            backgroundDefault = (backgroundAbc instanceof ColorDrawable)
                    ? ((ColorDrawable) backgroundAbc).getColor() : Color.TRANSPARENT;
        }
        return backgroundDefault;
    }
}
