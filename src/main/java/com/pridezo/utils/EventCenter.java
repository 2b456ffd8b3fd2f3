/*
 * Holds an integer event code and a generic payload, both set once in the constructor and exposed
 * only through getters.
 */
package com.pridezo.utils;

/**
 * 事件（EventBus、RxBus2传递的对象）
 */
public class EventCenter<T> {

    /**
     * 事件码
     */
    private int eventCode;

    /**
     * 事件数据
     */
    private T data;

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
