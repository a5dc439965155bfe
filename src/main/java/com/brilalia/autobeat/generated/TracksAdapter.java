/*
 * Lighter wrapper over a Schema_v1.Track that exposes title and artist and keeps a single-argument
 * listener per column in a map keyed by column name. notifyChanged swaps in the object held by
 * another adapter and then reapplies its artist through setArtist, which fires the artist
 * listener.
 */
package com.brilalia.autobeat.generated;

import android.content.Context;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.sqlight.PersistableOperation;

import java.util.WeakHashMap;

public class TracksAdapter {

    /**
     * One ChangedListener per column name; registering again for "artist" replaces the previous
     * one.
     */
    WeakHashMap<String, ChangedListener> propertChangedListeners = new WeakHashMap<>();

    private Schema_v1.Track track;

    public TracksAdapter(Schema_v1.Track track) {
        this.track = track;
    }

    protected Schema_v1.Track _getInstance() {
        return track;
    }

    public String getTitle() {
        return this.track.title;
    }

    public String getArtist() {
        return this.track.artist;
    }

    public PersistableOperation<TracksAdapter> setArtist(String name) {
        track.artist = name;
        notifyPropertyChanged("artist", name);
        return new PersistableOperation<TracksAdapter>() {
            @Override
            public void persist(Context context, OperationListener<TracksAdapter> listener) {
            }
        };
    }

    protected void notifyChanged(TracksAdapter newTrack) {
        swapItem(newTrack);
    }

    private void swapItem(TracksAdapter newTrack) {
        track = newTrack._getInstance();
        setArtist(track.artist);
    }

    private void notifyPropertyChanged(String propertyName, String newValue) {
        if (propertChangedListeners.containsKey(propertyName)) {
            propertChangedListeners.get(propertyName).onChange(newValue);
        }
    }

    public void onTitleChanged(ChangedListener listener) {
    }

    public void onArtistChanged(ChangedListener listener) {
        propertChangedListeners.put("artist", listener);
    }

    /**
     * After the type check, this defers to Object.equals, so two distinct adapters are never
     * equal, even when they wrap the same track.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof TracksAdapter)) {
            return false;
        }

        return super.equals(obj);

    }

    public interface ChangedListener {
        void onChange(String newValue);
    }


}
