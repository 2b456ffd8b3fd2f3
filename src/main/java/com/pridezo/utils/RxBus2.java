/*
 * Process-wide event bus built on an RxJava2 PublishSubject. Subscribers get a stream filtered to
 * one event type from toObservable.
 */
package com.pridezo.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 基于RxJava2的事件总线
 */
public class RxBus2 {

    /**
     * volatile with the double check in getInstance lets several threads race on first use while
     * only one instance is created and seen fully built.
     */
    private static volatile RxBus2 instance;

    /**
     * toSerialized makes emissions from several threads safe. A PublishSubject passes on only
     * events emitted after a subscription starts, with no replay.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus2 getInstance() {
        if (instance == null) {
            synchronized (RxBus2.class) {
                if (instance == null) {
                    instance = new RxBus2();
                }
            }
        }
        return instance;
    }

    /**
     * 订阅某一类型的事件
     *
     * @param eventType 事件类型
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType filters and casts, so a subscriber sees only instances of eventType and its
        // subclasses.
        return bus.ofType(eventType);
    }
}
