/*
 * Mirrors the shared TrackQueue in a recycler list: showQueue rebuilds every item from the queue's
 * tracks and then selects the current one. The queue listener is added in onResume and removed in
 * onPause; it rebuilds the list on queue changes and moves the selection when the active track
 * changes. Selections and item clicks go out as Rx streams for the player screen.
 */
package com.brilalia.autobeat.player.SmartQueue;

import android.view.View;

import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.playback.TrackQueue;
import com.brilalia.autobeat.utils.Android.recycler.GenericRecyclerListAdapter;
import com.brilalia.autobeat.utils.Android.recycler.ViewHolderBase;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The upcoming-queue strip of the player: the tracks of the TrackQueue in queue order, with the
 * active one selected. It follows the queue between onResume and onPause.
 */
public class SmartQueueAdapter extends GenericRecyclerListAdapter {

    /**
     * PublishSubjects replay nothing: a subscriber gets only the events that come after it
     * subscribes.
     */
    private final PublishSubject<SmartQueueItem> queueClicks = PublishSubject.create();
    private final PublishSubject<Integer> activeItems = PublishSubject.create();

    private final TrackQueue.QueueListener queueListener = new TrackQueue.QueueListener() {
        @Override
        public void onQueueUpdated() {
            showQueue();
        }

        @Override
        public void onQueueInitialized(TrackAdapter selected) {
            showQueue();
        }

        @Override
        public void onActiveTrackChanged(TrackAdapter selected, int position) {
            showActive(position);
        }
    };

    public Observable<SmartQueueItem> getQueueClicks() {
        return queueClicks.asObservable();
    }

    /**
     * Emits the queue position of the active track whenever it changes.
     */
    public Observable<Integer> getActiveItems() {
        return activeItems.asObservable();
    }

    public void onResume() {
        TrackQueue.getInstance().addQueueListener(queueListener);
        // The list is rebuilt right away, because queue changes made while paused never reached
        // the listener.
        showQueue();
    }

    public void onPause() {
        TrackQueue.getInstance().removeQueueListener(queueListener);
    }

    private void showQueue() {
        TrackQueue queue = TrackQueue.getInstance();
        // Every item is replaced and the whole data set is reported as changed; there is no
        // diffing.
        getItems().clear();
        for (TrackAdapter track : queue.getTracks()) {
            getItems().add(new SmartQueueItem(track));
        }
        notifyDataSetChanged();
        if (queue.getCurrentTrack() != null) {
            // indexOf takes the first equal track. A current track that is not in the list gives
            // -1, which showActive drops.
            showActive(queue.getTracks().indexOf(queue.getCurrentTrack()));
        }
    }

    private void showActive(int position) {
        // Out-of-range positions, such as -1 or a position past a shorter list, select and emit
        // nothing.
        if (position >= 0 && position < getItemCount()) {
            select(position);
            activeItems.onNext(position);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolderBase holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, because items can move after binding;
                // NO_POSITION (-1) is filtered out.
                int pos = holder.getAdapterPosition();
                if (pos >= 0 && pos < getItemCount()) {
                    queueClicks.onNext((SmartQueueItem) get(pos));
                }
            }
        });
    }
}
