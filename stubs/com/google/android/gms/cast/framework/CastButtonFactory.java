// Stand-in for the Cast SDK's com.google.android.gms.cast.framework.CastButtonFactory
// (play-services-cast-framework): hands back the menu's cast item (its action view is the
// mediarouter stand-in's MediaRouteButton).
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        if (item == null) {
            throw new IllegalArgumentException("menu item not found: " + menuResourceId);
        }
        return item;
    }
}
