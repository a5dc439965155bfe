/*
 * Gives divider spacing only to items at odd adapter positions and none to even ones, so in a pair
 * such as positions 0 and 1 only the second item gets the parent decoration's offsets.
 */
package com.brilalia.autobeat.ui_components;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.brilalia.autobeat.utils.Android.compat.DividerItemDecoration;

public class CustomDividerItemDecoration extends DividerItemDecoration {
    public CustomDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if(itemPosition % 2 == 0) {
            //first item in column of two
            outRect.setEmpty();
        } else {
            //second item in column of two
            super.getItemOffsets(outRect, itemPosition, parent);
        }
    }
}
