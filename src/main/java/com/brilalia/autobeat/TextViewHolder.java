/*
 * A RecyclerView holder whose item view is a plain TextView built from the given context.
 */
package com.brilalia.autobeat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

public class TextViewHolder extends RecyclerView.ViewHolder {

    /**
     * Field initializers run after the super constructor, so itemView is already set when this
     * cast runs.
     */
    TextView textView = (TextView) itemView;

    public TextViewHolder(Context context) {
        super(new TextView(context));
    }
}
