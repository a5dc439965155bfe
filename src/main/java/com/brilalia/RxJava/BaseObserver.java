/*
 * Observer that logs completion and errors and lets subclasses handle each item by overriding call
 * or callSafe; only callSafe's exceptions are caught, logged and dropped.
 */
package com.brilalia.RxJava;

import com.brilalia.Logger;

import rx.Observer;

public class BaseObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {
        Logger.d("call to onCompleted()");
    }

    @Override
    public void onError(Throwable e) {
        Logger.e("!!!!!!!!!!!!!!!!!  E R R O R  !!!!!!!!!!!!!!!!!\n%s", e);
    }

    @Override
    public void onNext(T t) {
        // Runs first and outside the try, so an exception here leaves onNext and callSafe is
        // skipped for that item.
        call(t);

        //This method will never fail early, can be used when resuming on main thread
        try {
            callSafe(t);
        } catch (Exception e) {
            Logger.e("!!!!!!!!!!!!!!!!!  C A L L B A C K   E R R O R  !!!!!!!!!!!!!!!!!\n%s", e);
        }
    }

    public void call(T item) {
    }

    public void callSafe(T item) {
    }
}
