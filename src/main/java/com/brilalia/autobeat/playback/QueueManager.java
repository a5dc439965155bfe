/*
 * Connects track list views with the shared TrackQueue. It fills the queue from a view's cursor on
 * the first load of a TracksView or when an entry is clicked. It relays the queue's active-track
 * and initialization events to listeners it holds only weakly. The single instance lives in a
 * static field, is created by the first getInstance call and is cleared by onDestroy.
 */
package com.brilalia.autobeat.playback;

import android.database.Cursor;

import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.viewmodel.TrackEntry;
import com.brilalia.autobeat.views.BaseView;
import com.brilalia.autobeat.views.TracksView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * this class will be the main link from the more general tracks view, and the queue itself;
 */
public class QueueManager {

    public static final int QUEUE_SIZE_LIMIT = 500;

    private static QueueManager instance;

    /**
     * Weak keys mean a listener that nothing else references is dropped by the garbage collector,
     * so callers must keep their own reference for as long as they want events.
     */
    Set<TrackQueue.QueueListener> weakListeners = Collections.newSetFromMap(new WeakHashMap<TrackQueue.QueueListener, Boolean>());

    private TrackQueue.QueueListener queueListener = new TrackQueue.QueueListener() {

        @Override
        public void onActiveTrackChanged(TrackAdapter selected, int position) {
            // Iterates over a copy, so listeners can add or remove themselves during the callback
            // and entries cleared by the collector do not disturb the loop.
            List<TrackQueue.QueueListener> listeners = new ArrayList<>(weakListeners);
            for (TrackQueue.QueueListener listener : listeners) {
                listener.onActiveTrackChanged(selected, position);
            }
        }

        @Override
        public void onQueueInitialized(TrackAdapter selectedTrack) {
            List<TrackQueue.QueueListener> listeners = new ArrayList<>(weakListeners);
            for (TrackQueue.QueueListener listener : listeners) {
                listener.onQueueInitialized(selectedTrack);
            }
        }

        @Override
        public void onQueueUpdated() {
        }

    };

    private QueueManager() {
        TrackQueue.getInstance().addQueueListener(queueListener);
    }


    public static QueueManager getInstance(TrackQueue.QueueListener listener) {
        if(instance == null) {
            instance = new QueueManager();
        }
        // Every call registers its listener, even on an existing instance; the set ignores
        // duplicates.
        instance.weakListeners.add(listener);
        return instance;
    }

    public void removeListener(TrackQueue.QueueListener listener) {
        weakListeners.remove(listener);
    }

    private boolean isInitialized() {
        return TrackQueue.getInstance().isInitialized;
    }


    public void onLoadFinished(Cursor c, BaseView source) {
        if(!isInitialized() && source instanceof TracksView) {
            updateQueueFromView(null, c, source);
        }
    }

    public void onDestroy() {
        TrackQueue.getInstance().removeQueueListener(queueListener);
        // Clearing the static field makes the next getInstance call build a fresh manager that
        // registers with the queue again.
        if(instance == this) {
            instance = null;
        }
    }

    public void onEntryClicked(TrackEntry entry, int position, Cursor cursor, BaseView source) {
        updateQueueFromView(entry.getTrack(), cursor, source);
    }



    protected void updateQueueFromView(TrackAdapter selectedTrack, Cursor cursor, BaseView source) {

        // without a selection, only the first load fills the queue
        if(selectedTrack== null && isInitialized()) { return; }

        long now1 = System.currentTimeMillis();


        // At most QUEUE_SIZE_LIMIT (500) tracks are taken from the cursor; an empty result leaves
        // the queue unchanged.
        List<TrackAdapter> tracks = source.getTracks(cursor, QUEUE_SIZE_LIMIT);
        if(tracks.isEmpty()) {
            return;
        }

        long now2 = System.currentTimeMillis();

        TrackQueue queue = TrackQueue.getInstance();
        List<TrackAdapter> tracksActual = queue.getTracks();

        // avoid data being set twice
        if(isSameQueue(tracksActual, tracks)) {
            return;
        }

        queue.updateQueue(tracks, selectedTrack, 0);

    }

    /**
     * Two lists are equal when they have the same size and the same service ids position by
     * position. For example, [a, b] and [a, c] differ at index 1, so the queue is replaced.
     */
    private boolean isSameQueue(List<TrackAdapter> q1, List<TrackAdapter> q2) {

        if(q1.size() != q2.size()) { return false; }

        for (int i = 0; i <q1.size() ; i++) {
            String id1 = q1.get(i).getServiceId();
            String id2 = q2.get(i).getServiceId();
            if(!id1.equals(id2)) { return false; }
        }
        return true;
    }


    public TrackAdapter getSelected() {
        // Returns null until the queue is initialized, unlike the static getCurrentTrack, which
        // always asks the queue.
        return TrackQueue.getInstance().isInitialized ? TrackQueue.getInstance().getCurrentTrack() : null;
    }

    public static TrackAdapter getCurrentTrack() {
        return TrackQueue.getInstance().getCurrentTrack();
    }
}
