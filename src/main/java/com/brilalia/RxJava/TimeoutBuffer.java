package com.brilalia.RxJava;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Action0;
import rx.observers.SerializedSubscriber;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Buffers items into lists that are emitted once maxSize items are gathered
 * or when the timeout has elapsed after the first item of a buffer.
 *
 * @param <T> the value type to buffer
 */
public final class TimeoutBuffer<T> implements Observable.Operator<List<T>, T> {

    /** The timespan of each buffer. */
    final long timeout;
    /** The unit of measure of the timeout amount. */
    final TimeUnit unit;
    /** The target scheduler to use for the window emissions. */
    final Scheduler scheduler;

    /**
     * Item count that closes a buffer early, before the timeout.
     */
    final int maxSize;

    public TimeoutBuffer(long timeout, TimeUnit unit, Scheduler scheduler, int maxSize) {
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
        this.maxSize = maxSize;
    }


    @Override
    public Subscriber<? super T> call(Subscriber<? super List<T>> t) {
        // Serialized because the timer thread and the upstream thread can both emit to the
        // downstream.
        BufferSubscriber<T> parent = new BufferSubscriber<T>(new SerializedSubscriber<List<T>>(t), timeout, unit, scheduler.createWorker(), maxSize);
        // Unsubscribing downstream also cancels this subscriber, together with its timer and
        // worker.
        t.add(parent);
        return parent;
    }

    static final class BufferSubscriber<T> extends Subscriber<T> {
        final Subscriber<? super List<T>> actual;

        /** The timespan of each buffer. */
        final long timeout;
        /** The unit of measure of the timeout amount. */
        final TimeUnit unit;

        final Scheduler.Worker w;

        final int maxSize;

        /*
         * The index tracks which of the windows should receive the incoming
         * element. Since there is a single timer, this will help handling
         * the case where the Worker runs on a different thread than the timer().
         * In this case, it is possible that a timeOp is reached after the end
         * of the sequence by the timer thread but this run concurrently with
         * onNext. The index prevents to emit the element to the new buffer in
         * such situation.
         */
        long index;

        /**
         * Holds only the pending timeout; setting a new one cancels the previous one.
         */
        final SerialSubscription timer;

        List<T> buffer;

        public BufferSubscriber(Subscriber<? super List<T>> actual, long timeout, TimeUnit unit, Scheduler.Worker w, int maxSize) {
            this.actual = actual;
            this.timeout = timeout;
            this.unit = unit;
            this.w = w;
            this.maxSize = maxSize;
            this.timer = new SerialSubscription();
            this.buffer = new ArrayList<>();

            // The timer and worker are released when this subscriber unsubscribes.
            add(timer);
            add(w);
        }

        @Override
        public void onNext(T t) {
            boolean startTimer = false;
            long idx;
            List<T> b;
            boolean emit = false;
            // Buffer swap and index change happen under the lock. Delivery happens outside it, so
            // slow downstream work does not hold the lock.
            synchronized (this) {
                b = buffer;
                b.add(t);
                idx = index;

                int n = b.size();
                // The first item of a buffer starts the timer and is never emitted immediately,
                // even when maxSize is 1.
                if (n == 1) {
                    startTimer = true;
                } else {
                    if (n < maxSize) {
                        return;
                    }
                    buffer = new ArrayList<T>();
                    // Bumping the index invalidates the pending timeout. With maxSize 100, the
                    // 100th item emits the buffer; the timer armed at index 4 then finds index 5
                    // and does nothing.
                    idx++;
                    index = idx;
                    emit = true;
                }
            }

            if (startTimer) {
                // first item of a new buffer: schedule its timeout
                final long fidx = idx;
                // The captured index makes the timeout flush only the buffer it was armed for.
                timer.set(w.schedule(new Action0() {
                    @Override
                    public void call() {
                        timeout(fidx);

                    }
                }, timeout, unit));
            }

            // Full buffer: cancel its timeout and deliver it.
            if (emit) {
                // and deliver it
                timer.set(Subscriptions.unsubscribed());
                actual.onNext(b);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Errors are forwarded at once, and buffered items are dropped.
            actual.onError(e);
        }

        @Override
        public void onCompleted() {
            // Stop the timer first so no timeout fires after completion.
            timer.unsubscribe();

            List<T> b;
            synchronized (this) {
                b = buffer;
                // Nulling the buffer and bumping the index make a late timeout see a stale index
                // and return before touching the buffer.
                buffer = null;
                this.index++;
            }
            // A partial final buffer is flushed before completion; an empty one is not emitted.
            if (!b.isEmpty()) {
                actual.onNext(b);
            }
            actual.onCompleted();
        }

        public void timeout(long idx) {
            List<T> b;
            synchronized (this) {
                // skip if the buffer was already emitted
                b = buffer;
                // A stale index means this buffer was already emitted, either because it filled or
                // because the stream completed.
                if (idx != index) {
                    return;
                }
                buffer = new ArrayList<>();
                index++;
            }
            // With a 75 ms timeout, 3 items arriving within that window are delivered together as
            // one list of 3.
            actual.onNext(b);
        }

    }
}
