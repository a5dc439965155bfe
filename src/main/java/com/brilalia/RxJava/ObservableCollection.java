package com.brilalia.RxJava;

import com.brilalia.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Pairs a stream of items with a change bus and hands each subscriber batched item lists plus
 * change messages.
 */
public class ObservableCollection<T> {
    public static final int BUFFER_SIZE = 100;
    public static final int MAX_CACHE_SIZE = 200000;
    /**
     * Holds one subscription pair per observer.
     */
    HashMap<CollectionObserver, SubscriptionWrapper> mSubscriptions = new HashMap<>();
    private final Observable<T> mItems;
    private final RxEventBus mChanges;

    public Observable<T> getItems() {
        return mItems;
    }

    public RxEventBus getChanges() {
        return mChanges;
    }

    public ObservableCollection(Observable<T> items, RxEventBus changeEventBus) {
        // Holds up to MAX_CACHE_SIZE items for slow consumers; exceeding that is signalled as an
        // error.
        mItems = items.onBackpressureBuffer(MAX_CACHE_SIZE);
        mChanges = changeEventBus;
    }

    /**
     * Not implemented, always returns null.
     */
    public Subscription subscribe(DataObserver ds) {
        return null;
    }

    /**
     * Not implemented, always returns null.
     */
    public Subscription subscribe(ChangeObserver cs) {
        return null;
    }

    /**
     * Same as subscribe using a specific buffer size, but specifically designed to use together on data and changes (like release stats)
     */
    public SubscriptionWrapper subscribe(CollectionObserver cs, Scheduler scheduler) {
        return subscribe(cs, BUFFER_SIZE, scheduler);
    }

    /**
     * Same as subscribe using a specific buffer size, but specifically designed to use together on data and changes (like release stats)
     */
    public SubscriptionWrapper subscribe(CollectionObserver cs, int bufferSize, Scheduler scheduler) {
        return subscribe(cs, bufferSize, false, null, scheduler);
    }

    /**
     * Same as subscribe using a specific buffer size, but specifically designed to use together on data and changes (like release stats)
     */
    public SubscriptionWrapper subscribe(CollectionObserver cs, int bufferSize, boolean includeNull, Func1 transformer, Scheduler scheduler) {
        // Milliseconds before a partly filled batch is delivered.
        final long TIMEOUT = 75;

        // Subscribing the same observer again returns the first wrapper; the bufferSize,
        // transformer and scheduler of the later call are ignored.
        if (mSubscriptions.containsKey(cs))
            return mSubscriptions.get(cs);

        Observable<T> items = mItems;

        if (!includeNull)
            items = items.onBackpressureBuffer(50000).filter(new Func1<T, Boolean>() {
                @Override
                public Boolean call(T t) {
                    return t != null;
                }
            });

        if (transformer != null)
            items = items.map(transformer);

        // Change messages arrive on the given scheduler. Item batches below do not; they arrive on
        // the timer's io thread or on the producing thread.
        Subscription eventSubscription = mChanges.subscribe(new BaseObserver<RxEventBus.Message>() {
            @Override
            public void call(RxEventBus.Message message) {
                cs.onDataChanged(message);
            }
        }, scheduler);

        //Collect items into lists, emitted on timeout or once bufferSize items are gathered
        Subscription itemSubscription = items.onBackpressureBuffer(50000)
                .lift(new TimeoutBuffer<T>(TIMEOUT, TimeUnit.MILLISECONDS, Schedulers.io(), bufferSize))
                //Final buffer to secure against long blocking main thread processors
                .onBackpressureBuffer(50000)
                .subscribe(new BaseObserver<List<T>>() {
                    @Override
                    public void onNext(List<T> ts) {
                        try {
                            System.currentTimeMillis();
                            // Exceptions from the observer are logged, so one failing batch does
                            // not end the item subscription.
                            cs.onNewData(ts);
                        } catch (Exception e) {
                            Logger.e("!!!!!!!!!!!!!!!!!  E R R O R   O N   N E W   D A T A  !!!!!!!!!!!!!!!!!\n%s", e);
                        }
                    }
                });

        // Both subscriptions are cancelled together through the wrapper.
        SubscriptionWrapper subscription = new SubscriptionWrapper(eventSubscription, itemSubscription);

        mSubscriptions.put(cs, subscription);
        return subscription;
    }

    public void unsubscribe(CollectionObserver co) {
        // Observers that never subscribed are ignored.
        if (mSubscriptions.containsKey(co))
            mSubscriptions.remove(co).unsubscribe();
    }

    public class SubscriptionWrapper {
        private final Subscription mEventSubscription;
        private final Subscription mItemSubscription;

        public SubscriptionWrapper(Subscription eventSubscription, Subscription itemSubscription) {
            mEventSubscription = eventSubscription;
            mItemSubscription = itemSubscription;
        }

        public void unsubscribe() {
            mEventSubscription.unsubscribe();
            mItemSubscription.unsubscribe();
        }
    }

    public interface DataObserver<T> {
        void onNewData(List<T> items);
    }

    public interface ChangeObserver {
        void onDataChanged(RxEventBus.Message changeEvent);
    }

    /**
     * One object that receives both batched items and change messages, as
     * subscribe(CollectionObserver, ...) requires.
     */
    public interface CollectionObserver<T> extends DataObserver<T>, ChangeObserver {
    }
}
