/*
 * Fragment base that collects Rx subscriptions registered by subclasses and unsubscribes all of
 * them in onDestroyView, before the view goes away, so they do not outlive it.
 */
package com.brilalia.autobeat.utils.Android.ez;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class FragmentBase extends android.support.v4.app.Fragment {
    private List<Subscription> subscriptions = new ArrayList<>();

    @Override
    public void onDestroyView() {
        unsubscribeAll();
        super.onDestroyView();
    }

    protected final void registerSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    protected final void unsubscribeAll() {
        // The list is cleared after this loop, so each subscription is unsubscribed only once.
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
        subscriptions.clear();
    }
}
