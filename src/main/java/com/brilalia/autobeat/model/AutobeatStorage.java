package com.brilalia.autobeat.model;

import com.brilalia.autobeat.generated.ThemeAdapter;
import com.brilalia.autobeat.themes.AmoledTheme;
import com.brilalia.autobeat.themes.AutobeatTheme;
import com.brilalia.autobeat.themes.DarkTheme;
import com.brilalia.autobeat.themes.ThemeBase;
import com.brilalia.autobeat.utils.Storage.StorageUtils;

/**
 * The app's small persistent values, kept in the default preferences.
 */
public class AutobeatStorage {

    private static final String KEY_SAK = "autobeat::sak";
    private static final String KEY_METADATA_RESET = "autobeat::requires_metadata_reset";
    private static final String KEY_CURRENT_THEME = "autobeat::current_theme";
    private static final String KEY_CHANGELOG_VERSION = "autobeat::changelog_version";

    /**
     * The stored SoundCloud client id, or null when none was stored.
     */
    public static String getSAK() {
        return StorageUtils.getStringSimple(KEY_SAK);
    }

    public static void setSAK(String sak) {
        StorageUtils.putSimple(KEY_SAK, sak);
    }

    /**
     * True once a metadata reset was requested and until it is recorded as done.
     */
    public static boolean getRequiresMetadataReset() {
        return StorageUtils.getInt(KEY_METADATA_RESET) == 1;
    }

    public static void setRequiresMetadataReset(boolean requiresReset) {
        StorageUtils.put(KEY_METADATA_RESET, requiresReset ? 1 : 0);
    }

    /**
     * The built-in or user theme chosen last, or the default theme when none was chosen or it is
     * gone.
     */
    public static ThemeBase getCurrentTheme() {
        int themeId = StorageUtils.getInt(KEY_CURRENT_THEME);
        for (ThemeBase builtIn : new ThemeBase[]{new AutobeatTheme(), new DarkTheme(), new AmoledTheme()}) {
            if (builtIn.getId() == themeId) return builtIn;
        }
        ThemeAdapter theme = themeId == -1 ? null : MainRepository.Themes.getUserTheme(themeId);
        return theme == null ? new AutobeatTheme() : new ThemeBase(theme._getInstance());
    }

    public static void setCurrentTheme(int themeId) {
        StorageUtils.put(KEY_CURRENT_THEME, themeId);
    }

    /**
     * The version code whose changelog was shown last, -1 when none was.
     */
    public static int getLastChangelogVersion() {
        return StorageUtils.getInt(KEY_CHANGELOG_VERSION);
    }

    public static void setChangelogRead(int versionCode) {
        StorageUtils.put(KEY_CHANGELOG_VERSION, versionCode);
    }
}
