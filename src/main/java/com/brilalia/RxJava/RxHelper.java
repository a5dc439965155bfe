/*
 * Starts an OnSubscribe on its own new thread and subscribes with an observer that discards every
 * item and logs any error. The Subscription is returned so the caller can cancel it.
 */
package com.brilalia.RxJava;

import com.brilalia.Logger;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class RxHelper {
    public static Subscription executeAsyncTask(Observable.OnSubscribe longRunningMethod) {
        // Schedulers.newThread creates a fresh thread for each call rather than reusing a pool.
        return Observable.create(longRunningMethod).subscribeOn(Schedulers.newThread()).subscribe(new Observer() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.e("Async task failed:\n %s", e);
            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    /**
     * Runs the task on a new thread and observes its result on the given scheduler.
     *
     * @param scheduler
     * @param longRunningMethod
     * @return
     */
    public static Subscription executeAsyncTask(Scheduler scheduler, Observable.OnSubscribe longRunningMethod) {
        Observable observable = Observable.create(longRunningMethod)
                .subscribeOn(Schedulers.newThread());

        // Only delivery moves to the given scheduler: items are dropped there and errors are
        // logged on it, while the work still runs on the new thread.
        observable = observable.observeOn(scheduler);

        return observable.subscribe(new Observer() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.e("Async task failed:\n %s", e);
            }

            @Override
            public void onNext(Object o) {

            }
        });

    }

    public static Observable newAsyncTask(Observable.OnSubscribe onSubscribe) {
        return null;
    }
}
