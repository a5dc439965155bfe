package com.brilalia.RxJava;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Bus based on RxJava/Reactive Extension.
 * It is meant for relaying data between different modules.
 * Subscribers can receive all messages or only those of one channel (event type).
 */
public class RxEventBus {

    /**
     * Number of messages a slow subscriber may have pending before overflow is reported as an
     * error.
     */
    int message_buffer_size = 20000;

    /**
     * Delivers only messages published after a subscriber attaches; nothing is replayed.
     */
    private PublishSubject<Message> mEventEmitter = PublishSubject.create();

    /**
     * Publishes a message without target-channel.
     *
     * @param msg
     */
    public void publish(Message msg) {
        // Delivered to every subscriber whose channel matches, and to all subscribers that gave no
        // channel.
        mEventEmitter.onNext(msg);
    }

    /**
     * Same as subscribe(String, Scheduler, BaseObserver), but with no channel defined,
     * this means all messages are received.
     *
     * @param subscriber
     * @return
     */
    public Subscription subscribe(BaseObserver<Message> subscriber, Scheduler scheduler) {
        return subscribe(null, scheduler, subscriber);
    }

    /**
     * Subscribe to a particular channel of messages to effectively filter out specifics
     *
     * @param channel
     * @param subscriber
     * @return
     */
    public Subscription subscribe(final String channel,
                                  Scheduler scheduler,
                                  BaseObserver<Message> subscriber) {

        Observable<Message> emitter = mEventEmitter;

        // A null channel means no filtering.
        if (channel != null) {
            emitter = mEventEmitter.filter(new Func1<Message, Boolean>() {
                @Override
                public Boolean call(Message message) {
                    // Exact, case-sensitive match against getEventType.
                    return message.getEventType().equals(channel);
                }
            });
        }

        // The buffer sits before observeOn, so bursts beyond observeOn's own queue are held
        // instead of failing. The subscriber then receives messages on the given scheduler.
        return emitter.onBackpressureBuffer(message_buffer_size)
                .subscribeOn(Schedulers.immediate())
                .observeOn(scheduler)
                .subscribe(subscriber);
    }

    /**
     * Interface for a common message to dispense around
     */
    public interface Message {
        String getEventType();

        Object getData();
    }

    /**
     * Plain message carrying a channel name and any data.
     */
    public static class ChannelMessage implements Message {

        private final String mChannel;
        private final Object mData;

        public ChannelMessage(String channel, Object data) {
            mChannel = channel;
            mData = data;
        }

        @Override
        public String getEventType() {
            return mChannel;
        }

        @Override
        public Object getData() {
            return mData;
        }
    }
}
