package com.brilalia.sqlight;

import android.support.annotation.NonNull;

import com.brilalia.sqlight.Utils.Logg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Holds no state itself; SubscriptionManager does all the subscriber tracking.
 */
public class ObservableDB<T> {
    public interface INotifyCallback<T> {
        void notify(T subscriber);
    }

    public static class SubscriptionManager<T> {
        // we use weak hashmap, because when we know the subscriber should be valid for the duration of its life time
        // and if it dies - we just defer this to the garbage collector to get rid of it.

        Set<T> weakSubscribers = Collections.newSetFromMap(new WeakHashMap<T, Boolean>());

        public void register(@NonNull T subscriber) {
            try {
                synchronized (weakSubscribers) {
                    weakSubscribers.add(subscriber);
                }
            } catch (ConcurrentModificationException e) {
                Logg.e(e, "register observer exception");
            }
        }

        public void notifyChanged(T item, INotifyCallback<T> callback) {
            try {
                synchronized (weakSubscribers) {
                    // create copy of the list value since multi thread might manipulate the underlaying collection
                    // while we iterate it
                    List<T> temp = new ArrayList<>(weakSubscribers);
                    for (T weakSubscriber : temp) {
                        // Only subscribers equal to item but not the very same object are told.
                        // The object that raised the change does not hear about its own change.
                        if (weakSubscriber != null && weakSubscriber.equals(item) && weakSubscriber != item) {

                            // the user of an observable needs to be prepared
                            // to handle updates while it is "working on something"

                            callback.notify(weakSubscriber);
                        }
                    }
                }
            } catch (ConcurrentModificationException e) {
                Logg.e(e, "notify observer exception");
            }
        }

        public void notifyAll(INotifyCallback<T> callback) {
            try {
                synchronized (weakSubscribers) {
                    // create copy of the list value since multi thread might manipulate the underlaying collection
                    // while we iterate it
                    List<T> temp = new ArrayList<>(weakSubscribers);
                    for (T weakSubscriber : temp) {
                        if (weakSubscriber != null) {
                            // Every live subscriber is notified regardless of equality, still
                            // under the set's lock.
                            callback.notify(weakSubscriber);
                        }
                    }
                }
            } catch (ConcurrentModificationException e) {
                Logg.e(e, "notify all observer exception");
            }
        }
    }
}
