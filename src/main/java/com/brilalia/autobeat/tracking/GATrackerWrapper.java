/*
 * Turns app events into Google Analytics hits: each public method builds one event, or for views
 * one screen view, and sends it through the wrapped tracker. A wrapper made with a null tracker
 * sets deactivated once in the constructor, and every method checks that flag first, so all calls
 * on such a wrapper send nothing. Each event carries a fixed category, an action and sometimes a
 * label assembled from the arguments.
 */
package com.brilalia.autobeat.tracking;

import com.google.android.gms.analytics.HitBuilders;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.utils.ColorUtils;

public class GATrackerWrapper {
    /**
     * Set only in the constructor, from whether the tracker given there was null.
     */
    boolean deactivated = false;
    public com.google.android.gms.analytics.Tracker mTracker;
    public GATrackerWrapper(com.google.android.gms.analytics.Tracker defaultTracker) {
        this.mTracker = defaultTracker;
        if(mTracker == null)
            deactivated = true;
    }
    public void changedMode(String mode){
        if(!deactivated) mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Mode")
                .setAction(mode)
                .build());
    }
    public void changedView(String name){
        if(!deactivated) {
            // The screen name is set on the tracker before the screen view is built, because the
            // hit takes the tracker's current screen name; e.g. name Search is reported as
            // Player~Search.
            mTracker.setScreenName("Player~"+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
    public void changedOrder(String name){
        if(!deactivated) mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Order")
                .setAction(name)
                .build());
    }
    /**
     * The label carries the argument, while the action is always the literal play.
     */
    public void playback(String name){
        if(!deactivated) mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Playback")
                .setAction("play")
                .setLabel(name)
                .build());
    }
    public void search(String query, String service){
        if(!deactivated) mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Search")
                .setAction(query)
                .setLabel(service)
                .build());
    }
    /**
     * The label joins artist and title with a spaced dash, e.g. artist A and title B give "A - B".
     */
    public void shared(TrackAdapter track) {
        if(!deactivated) mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Social")
                .setAction("shared")
                .setLabel(track.getArtist() + " - " + track.getTitle())
                .build());
    }
    public void openedLink(String link) {
        if(!deactivated) mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Social")
                .setAction("opened")
                .setLabel(link)
                .build());
    }
    public void designerOpened() {
        if(!deactivated) mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Theme")
                .setAction("opened")
                .build());
    }

    /**
     * The label joins theme, property and the color's hex string with double colons, e.g. theme
     * Dark and property accent give Dark::accent:: followed by ColorUtils.toHexString(newColor).
     */
    public void onThemeColorModified(String theme, String propertyName, int newColor) {
        if(!deactivated) mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Theme")
                .setAction("color_changed")
                .setLabel(theme+"::"+propertyName+"::"+ColorUtils.toHexString(newColor))
                .build());
    }

    public void onModifyThemeColor(String theme, String colorName) {
        if(!deactivated) mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Theme")
                .setAction("modify_color")
                .setLabel(theme+"::"+colorName)
                .build());
    }

    public void onThemeSaved(String theme) {
        if(!deactivated) mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Theme")
                .setAction("theme_saved")
                .setLabel(theme)
                .build());
    }

    public void onThemeSelected(String theme) {
        if(!deactivated) mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Theme")
                .setAction("theme_selected")
                .setLabel(theme)
                .build());
    }
}
