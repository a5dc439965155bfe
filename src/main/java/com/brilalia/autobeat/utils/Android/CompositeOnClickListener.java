/*
 * Lets one view click reach several handlers. The constructor stores this object on the view under
 * the TAG_COMPOSITE tag. It also seeds the list with a handler that calls the subclass's
 * onClicked, so handlers added later run after it, in the order they were added.
 */
package com.brilalia.autobeat.utils.Android;

import android.view.View;

import com.brilalia.autobeat.R;

import java.util.ArrayList;
import java.util.List;

public abstract class CompositeOnClickListener implements View.OnClickListener {
    List<View.OnClickListener> listeners = new ArrayList<>();

    public CompositeOnClickListener(View v) {
        v.setTag(R.id.TAG_COMPOSITE, this);
        listeners.add(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClicked(v);
            }
        });
    }

    public void addOnClickListener(View.OnClickListener onClickListener) {
        listeners.add(onClickListener);
    }

    public abstract void onClicked(View v);

    /**
     * Final so subclasses cannot skip the fan-out; every listed handler receives the same clicked
     * view.
     */
    @Override
    final public void onClick(View v) {
        for (View.OnClickListener onClickListener : listeners) {
            onClickListener.onClick(v);
        }
    }
}
