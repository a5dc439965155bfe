/*
 * Gives the rest of the app static entry points for analytics, grouped by area, each forwarding to
 * one GATrackerWrapper method. getTracker builds a fresh wrapper on every call from the
 * application's default tracker. When the global context is not the app class, it logs an error
 * and returns a wrapper over null, whose methods send nothing, so callers need no null check.
 */
package com.brilalia.autobeat.tracking;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.utils.Android.ez.Log;

public class Tracker {
    private static GATrackerWrapper getTracker(){
        if(AutobeatApp.getContext() instanceof AutobeatApp){
            return new GATrackerWrapper(((AutobeatApp) AutobeatApp.getContext()).getDefaultTracker());
        }else{
            Log.e("ga tracker could not be retrieved");
            return new GATrackerWrapper(null);
        }
    }

    public static class Theme{
        public static void show() {
            getTracker().designerOpened();
        }

        public static void modifyColor(String theme,String colorName){
            getTracker().onModifyThemeColor(theme,colorName);
        }

        public static void displaySave() {

        }

        public static void selected(String theme) {
            getTracker().onThemeSelected(theme);
        }

        public static void saved(String theme) {
            getTracker().onThemeSaved(theme);
        }

        public static void colorModified(String theme,String colorName,int newColor) {
            getTracker().onThemeColorModified(theme,colorName,newColor);
        }
    }

    public static class Social {
        public static void shared(TrackAdapter track) {
            getTracker().shared(track);
        }

        public static void openedLink(String link) {
            getTracker().openedLink(link);
        }
    }
    public static class Search{
        public static void query(String query,String service) {getTracker().search(query,service);}
        /**
         * The artist name is sent as the search query; note the service-first argument order,
         * unlike query.
         */
        public static void artist(String service,String artist){
            getTracker().search(artist,service);
        }
    }
    public static class Playback{
        /**
         * The service name becomes the label of a play event.
         */
        public static void play(String service) {getTracker().playback(service);}
    }
    public static class View{
        public static void show(String label) {getTracker().changedView(label);}
    }
    public static class Activity{
        /**
         * Only the action goes out, as a screen name through changedView; label is not used.
         */
        public static void show(String action,String label) {getTracker().changedView(action);}
    }
}
