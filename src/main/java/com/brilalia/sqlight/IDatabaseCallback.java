/*
 * Defines overridable no-op hooks for insert, update and delete, each receiving the affected list
 * of items.
 */
package com.brilalia.sqlight;

import java.util.List;

public abstract class IDatabaseCallback<T> {
    public void onInsert(List<T> instance, OperationMetadata metadata) {
    }

    public void onUpdate(List<T> instance, String[] columns) {
    }

    public void onDelete(List<T> instance, OperationMetadata metadata) {
    }
}
