/*
 * Wraps one queued payload; only this package can construct it.
 */
package com.hl.nianliao.layout.svgaanim;

public class Msg<T> {
    T data;

    /**
     * @param data 消息对象
     */
    Msg(T data) {
        this.data = data;
    }
}
