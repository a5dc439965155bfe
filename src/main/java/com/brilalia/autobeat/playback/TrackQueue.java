package com.brilalia.autobeat.playback;

import android.support.v4.media.session.MediaSessionCompat;

import com.brilalia.Queue.Queue;
import com.brilalia.autobeat.generated.TrackAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Single shared queue, created on the first getInstance() call; every caller and listener works on
 * this one instance.
 */
public class TrackQueue {
	private static final int MAX_QUEUE_SIZE = 3000;
	private static TrackQueue mInstance;
	private Queue<TrackAdapter> mQueue;
	List<QueueListener> mListener;
	boolean isInitialized = false;
	MediaSessionCompat.QueueItem currentQueueItem;


	private TrackQueue() {
		this.mQueue = new Queue<>();
		this.mListener = new ArrayList<>();
	}

    public List<TrackAdapter> getTracks() {
        return mQueue.getQueue();
    }

    public static TrackQueue getInstance() {
		if (mInstance == null)
			mInstance = new TrackQueue();

		return mInstance;
	}

    /**
	 *
	 * @return a boolean specifying whether the {@link TrackQueue} has more elements to iterate over
	 */
	public boolean hasNext() {
		return mQueue.hasNext();
	}

	/**
	 *
	 * @return a boolean specifying whether the {@link TrackQueue} has a previous element to move back to
	 */
	public boolean hasPrevious() {
		return mQueue.hasPrevious();
	}


    /**
	 * Changes the {@link TrackQueue} mode
	 * @param mode the new mode of the underlying {@link Queue}
	 */
	public void setMode(int mode) {
		mQueue.changeMode(mode);
	}

	/**
	 *
	 * @return an int storing the {@link TrackQueue}'s current mode
	 */
	public int getMode() {
		return mQueue.getMode();
	}

	/**
	 *
	 * @return the current item in the {@link TrackQueue}
	 */
	public TrackAdapter getCurrentTrack () {
		return mQueue.current();
	}

	public int getCount() {
		return getTracks().size();
	}

	public TrackAdapter getAt(int position) {
		return getTracks().get(position);
	}

	/**
	 * Obtains and returns the next item in the {@link TrackQueue}
	 * @return the next item in the {@link TrackQueue}
	 */
	public TrackAdapter next() {
		// Position is read after the move, so listeners get the index of the newly active track.
		TrackAdapter next = mQueue.next();
		notifyActiveTrackChanged(next, mQueue.getPosition());
		return next;
	}

	/**
	 * Obtains and returns the previous item in the {@link TrackQueue}
	 * @return the previous item in the {@link TrackQueue}
	 */
	public TrackAdapter previous() {
		TrackAdapter previous = mQueue.previous();
		notifyActiveTrackChanged(previous, mQueue.getPosition());
		return previous;
	}

	/**
	 * Registers a new queue listener. This listener will be notified of all future queue update and initialize events
	 * @param listener the QueueListener object responsible for responding to queue events
	 * @param notifyOnInit a boolean representing whether this listener should be notified if a queue has already been initialized.
	 *                     Pass in true if you anticipate this class already being initialized
	 */
	public void addQueueListener(QueueListener listener, boolean notifyOnInit) {
		// A late listener gets the queue's current track here, while listeners present at the
		// first updateQueue() get that list's first element.
		mListener.add(listener);
		if (notifyOnInit && isInitialized)
			listener.onQueueInitialized(getCurrentTrack());
	}

    /**
     * This overload never sends onQueueInitialized, even when the queue is already set up.
     */
    public void addQueueListener(QueueListener listener) {
        mListener.add(listener);
    }

	/**
	 * Removes the passed listener from notification. The listener will no longer be notified of future updates.
	 * @param listener the listener to remove
	 */
	public void removeQueueListener(QueueListener listener) {
		mListener.remove(listener);
	}

	/**
	 * Notifies all interested parties that a track has been selected and will now be the chosen track
	 */
	void notifyActiveTrackChanged(TrackAdapter selected, int position) {
        // Iterates over a copy so a listener may add or remove listeners during its callback
        // without breaking the loop.
        List<QueueListener> listeners = new ArrayList<>(mListener);

		for (QueueListener listener : listeners)
			listener.onActiveTrackChanged(selected, position);
	}

	/**
	 * Notifies all registered listeners that the queue containing the track has been updated
	 */
	void notifyUpdated() {
        List<QueueListener> listeners = new ArrayList<>(mListener);

		for (QueueListener listener : listeners)
			listener.onQueueUpdated();
	}

	/**
	 * Notifies all registered listeners that the Queue has been initialized (because no queue had been set yet and
	 * this is the first queue to be set up).
	 * @param selected the current song in the queue for the listeners to show.
	 */
	void notifyInitialized(TrackAdapter selected) {
        List<QueueListener> listeners = new ArrayList<>(mListener);

		for (QueueListener listener : listeners)
			listener.onQueueInitialized(selected);
	}

	/**
	 * Moves the queue's current position to the passed track and notifies listeners of the change.
	 * @param track the track to move the queue to.
	 */
	public void updatePosition(TrackAdapter track) {
		mQueue.setPosition(track);
		notifyActiveTrackChanged(track, mQueue.getPosition());
	}

	public void updateSession(MediaSessionCompat session) {

	}

	/**
	 * Obtains and returns the item to play after the current track has finished playing.
	 * @return the next item in the queue
	 */
	public TrackAdapter onTrackComplete() {
		// Unlike next() and previous(), this does not notify listeners of the new active track.
		TrackAdapter next = mQueue.onComplete();
		return next;
	}

	/**
	 * Replaces the current queue with the passed {@code newQueue}; an empty {@code newQueue} is ignored.
	 */
	public void updateQueue(final List<TrackAdapter> newQueue, final TrackAdapter selectedItem, int queueId) {

		// An empty list leaves the queue, position and listeners untouched, and isInitialized
		// stays false.
		if (!newQueue.isEmpty()) {

            mQueue.setNewQueue(newQueue);
            mQueue.setPosition(selectedItem);

            // Initialization reports the list's first element, not selectedItem.
            final TrackAdapter t = newQueue.get(0);
            // onQueueInitialized fires only for the first non-empty queue, and always before that
            // call's onQueueUpdated.
            if (!isInitialized) {
                notifyInitialized(t);
                isInitialized = true;
            }

            notifyUpdated();
		}
	}

	public void enqueue(TrackAdapter track) {
		// Inserts right after the current track. For example, at position 4 the track goes to
		// index 5.
		int currentIndex = mQueue.getPosition();
		mQueue.put(currentIndex + 1, track);
		notifyUpdated();
	}


	/**
	 * Allows for interested parties to be notified of events concerning AutoBeat's main {@link TrackQueue}'s updates.
	 * To register a listener and know of updates, call {@link TrackQueue#addQueueListener(QueueListener, boolean)}.
	 * To unregister and no longer be notified of updates to the queue, call {@link TrackQueue#removeQueueListener(QueueListener)}
	 */
	public interface QueueListener {
		/**
		 * Called when the contents of the queue have been updated.
		 */
		public void onQueueUpdated();

		/**
		 * Called once when the first queue has been set up.
		 * @param selected- the selected track/item of this queue
		 */
		public void onQueueInitialized(TrackAdapter selected);

		/**
		 * Notifies the controller of the audio player's currently selected item
		 * @param selected - the selected player item
		 * @param position - the queue position of the selected item
		 */
		void onActiveTrackChanged(TrackAdapter selected, int position);
	}
}
