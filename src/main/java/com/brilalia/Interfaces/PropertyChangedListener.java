/*
 * Callback given both the previous and the new value whenever a value changes.
 */
package com.brilalia.Interfaces;

public interface PropertyChangedListener<T> {
    void onChange(T oldValue, T newValue);
}
