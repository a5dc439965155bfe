/*
 * An ArrayList that can tell registered listeners, through onUnderlyingDatasetChanged, that its
 * backing data changed by calling each listener's onDeleted.
 */
package com.brilalia.autobeat.generated;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class ObservableCollection<T> extends java.util.ArrayList<T> implements List<T> {
  private WeakHashMap<String, CollectionChangedListener> collectionChangedListeners;

  public ObservableCollection() {
    collectionChangedListeners = new WeakHashMap<String, CollectionChangedListener>();
  }

  /**
   * Every listener is stored under the same fixed key, so only the most recent registration is
   * kept.
   */
  public void registerObserver(CollectionChangedListener listener) {
    collectionChangedListeners.put("title_raw", listener);
  }

  public void onUnderlyingDatasetChanged() {
    for (CollectionChangedListener collectionChangedListener : collectionChangedListeners.values()) {
      collectionChangedListener.onDeleted();
    }
  }

  public interface CollectionChangedListener {
    void onDeleted();
  }
}
