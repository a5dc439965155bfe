package com.brilalia.autobeat;

import android.content.Context;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.RxJava.BaseObserver;
import com.brilalia.sqlight.Operation;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of the app's operations: subclasses implement executeBlocking, and execute runs it on the
 * RxJava io scheduler and hands the result, or the exception it threw, to the listener on the main
 * thread.
 */
public abstract class OperationBase<T> implements Operation<T> {

    @Override
    public void execute(final Context context, final OperationListener<T> listener) {
        Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() {
                return executeBlocking(context);
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new BaseObserver<T>() {
            @Override
            public void call(T result) {
                listener.onSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                listener.onFailure(e);
            }
        });
    }

    /**
     * An operation that is done already and gives value.
     */
    public static <T> OperationBase<T> just(final T value) {
        return new OperationBase<T>() {
            @Override
            public T executeBlocking(Context context) {
                return value;
            }
        };
    }

    /**
     * An operation that has failed already. It carries value, which executeBlocking returns, and
     * execute reports a failure.
     */
    public static <T> OperationBase<T> failed(final T value) {
        return new OperationBase<T>() {
            @Override
            public T executeBlocking(Context context) {
                return value;
            }

            @Override
            public void execute(Context context, OperationListener<T> listener) {
                listener.onFailure(new IllegalStateException("operation failed"));
            }
        };
    }
}
