/*
 * Cursor that also yields rows as entities of T, by position or as a whole list.
 */
package com.brilalia.sqlight.Mapper;

import android.database.Cursor;

import java.util.List;

public interface TypedCursor<T> extends Cursor {
    public T getFirstEntity();

    public T getEntity();

    public T getEntity(int pos);

    List<T> toList();

    List<T> toListAndClose();
}
