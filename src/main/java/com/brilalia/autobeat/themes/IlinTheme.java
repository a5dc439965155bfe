/*
 * Preset built on AutobeatTheme that replaces the accent, background, text, mini player text and
 * toolbar colors with resource colors.
 */
package com.brilalia.autobeat.themes;

import com.brilalia.autobeat.R;

public class IlinTheme extends AutobeatTheme {
    public IlinTheme() {
        name = "Marlow's Theme";
        accent.set(R.color.purple);
        background.set(R.color.material_red_light);
        text_color.set(R.color.black);

        mini_player_text.set(R.color.blue);

        toolbar_background.set(R.color.dt_background);
    }
}
