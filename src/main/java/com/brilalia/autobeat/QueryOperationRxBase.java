/*
 * Runs executeBlocking on RxJava's io scheduler instead of through a loader, then delivers the
 * cursor on the Android main thread. A result goes to the listener's onSuccess and an error to
 * onFailure. No cancellation signal is passed.
 */
package com.brilalia.autobeat;

import android.content.Context;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.RxJava.BaseObserver;
import com.brilalia.sqlight.Mapper.TypedCursor;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class QueryOperationRxBase<T> extends QueryOperationBase<T> {

    @Override
    public void execute(final Context context, final OperationListener<TypedCursor<T>> listener) {
        Observable.create(new Observable.OnSubscribe<TypedCursor<T>>() {
            @Override
            public void call(Subscriber<? super TypedCursor<T>> subscriber) {
                // An exception thrown here is delivered to onError below.
                TypedCursor<T> res = executeBlocking(context);
                subscriber.onNext(res);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new BaseObserver<TypedCursor<T>>() {
            @Override
            public void call(TypedCursor<T> res) {
                listener.onSuccess(res);
            }

            @Override
            public void onError(Throwable e) {
                listener.onFailure(e);
            }
        });
    }


}
