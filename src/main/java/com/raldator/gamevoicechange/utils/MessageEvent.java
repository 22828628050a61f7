/*
 * Immutable event: an int type plus an optional payload, left null by the one-argument
 * constructor.
 */
package com.raldator.gamevoicechange.utils;

/**
 * EventBus消息：message为类型，result为携带的数据（可为null）
 */
public class MessageEvent {
    private final int message;
    private final Object result;

    public MessageEvent(int message) {
        this(message, null);
    }

    public MessageEvent(int message, Object result) {
        this.message = message;
        this.result = result;
    }

    public int getMessage() {
        return message;
    }

    public Object getResult() {
        return result;
    }
}
