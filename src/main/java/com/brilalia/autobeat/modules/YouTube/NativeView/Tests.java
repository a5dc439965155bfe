/*
 * Holds private experiments on the SurfaceView that renders video: detaching it and reattaching it
 * to its parent after a delay, raising its z-order, and finding it with a breadth-first search of
 * a view tree.
 */
package com.brilalia.autobeat.modules.YouTube.NativeView;

import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.brilalia.autobeat.utils.Android.ez.Log;

import java.util.concurrent.ConcurrentLinkedDeque;

public class Tests {
    private void testHotPlug(final SurfaceView sv) {
        /*testing changing parent*/
        final ViewParent parent = sv.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(sv);
            // Reattaches the view to the same parent after 2000 ms, on a Handler tied to the
            // calling thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((ViewGroup) parent).addView(sv);
                }
            }, 2000);
        }
    }

    private void testZOrder(SurfaceView sv) {
        sv.setZOrderOnTop(true);
    }

    private void testAlpha(){
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private SurfaceView getSurfaceView(FrameLayout view) {
        // Used as a FIFO queue, since add appends at the tail and pop removes from the head, which
        // makes the search breadth-first. This deque type needs API 21, hence the annotation.
        ConcurrentLinkedDeque<ViewGroup> q = new ConcurrentLinkedDeque<>();

        q.add(view);

        while (!q.isEmpty()) {
            ViewGroup v = q.pop();
            for (int i = 0; i < v.getChildCount(); ++i) {
                View _v = v.getChildAt(i);
                if (_v instanceof ViewGroup) {
                    q.add((ViewGroup) _v);
                }

                // The first match among a group's children is returned at once; null comes back
                // when no descendant is a SurfaceView. The root itself is never tested.
                if (_v instanceof SurfaceView) {
                    Log.e("surface view found !!!!!");
                    return (SurfaceView) _v;
                }
            }
        }
        return null;
    }
}
