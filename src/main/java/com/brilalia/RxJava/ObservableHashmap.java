/*
 * Map over a ConcurrentHashMap that also announces changes: the first value stored under a key is
 * emitted on a stream of new items, while replacing or removing a value publishes a ChangeEvent on
 * the public bus. getItems joins the current values with that stream, and getObservableItems pairs
 * it with the bus. putQuiet, putAll and edits through the returned views send neither
 * notification.
 */
package com.brilalia.RxJava;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class ObservableHashmap<K, V> implements Map<K, V> {


    public static final int MAX_CACHE_SIZE = 50000;
    /**
     * Hot subject: a subscriber only receives values emitted after it subscribes.
     */
    PublishSubject<V> newItems = PublishSubject.create();
    public RxEventBus changes = new RxEventBus();

    public ObservableHashmap(int size) {

    }

    public ObservableHashmap() {
        this(MAX_CACHE_SIZE);
    }

    public Observable<V> getItems() {
        //Cached items first, followed by items added later
        return Observable.concat(Observable.from(new ArrayList(mCache.values())), newItems);
    }

    public ObservableCollection<V> getObservableItems() {
        Observable<V> allItems = getItems();
        return new ObservableCollection<>(allItems, changes);
    }

    private boolean safeFilter(String property, String query) {
        // Case-insensitive substring test; a null property never matches.
        return property != null && property.toLowerCase().contains(query.toLowerCase());
    }

    /**
     * Filters the cached values; currently no value matches, so the result is always empty.
     *
     * @param query
     * @return
     */
    public Observable<V> query(final String query) {
        Observable<V> results = Observable.from(mCache.values()).filter(new Func1<V, Boolean>() {
            @Override
            public Boolean call(V v) {
                return false;
            }
        });
        return results;
    }

    @Override
    public void clear() {
        mCache.clear();
    }

    @Override
    public boolean containsKey(Object key) {
        return mCache.containsKey(key);
    }

    /**
     * Not implemented, always returns null.
     *
     * @param value
     * @return
     */
    public V getValueByKey(Object value) {
        return null;
    }

    @Override
    public boolean containsValue(Object value) {
        return getValueByKey(value) != null;
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        // Returns the backing map's live view, so edits through it change the cache without any
        // event.
        return mCache.entrySet();
    }

    @Override
    public V get(Object key) {
        return mCache.get(key);
    }

    @Override
    public boolean isEmpty() {
        return mCache.isEmpty();
    }

    @Override
    public Set<K> keySet() {
        return mCache.keySet();
    }

    /**
     * ConcurrentHashMap rejects null keys and values, so a null value makes put throw before any
     * event.
     */
    ConcurrentHashMap<K, V> mCache = new ConcurrentHashMap<>();

    public V put(K key, V value, ChangeEvent updateEvent) {
        V ret;
        ret = mCache.put(key, value);
        // A non-null previous value marks a replacement, which publishes UPDATE with the new value
        // unless a custom event is given; a new key instead emits the value to newItems.
        if (ret != null) {
            //Publish update
            if (updateEvent == null)
                changes.publish(new ChangeEvent(ChangeEvent.EventType.UPDATE, value));
            else
                changes.publish(updateEvent);
        } else {
            // Emitted after the value is stored, so a subscriber reacting at once can find the
            // key with get.
            newItems.onNext(value);
        }

        return ret;
    }

    @Override
    public V put(K key, V value) {
        return put(key, value, null);
    }

    /**
     * Stores without emitting to newItems or publishing a change.
     */
    public V putQuiet(K key, V value) {
        return mCache.put(key, value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        mCache.putAll(map);
    }

    @Override
    public V remove(Object key) {
        V removed = mCache.remove(key);
        // Published even when the key was absent, in which case the event's data is null.
        changes.publish(new ChangeEvent(ChangeEvent.EventType.DELETE, removed));
        return removed;
    }

    @Override
    public int size() {
        return mCache.size();
    }

    @Override
    public Collection<V> values() {
        return mCache.values();
    }
}
