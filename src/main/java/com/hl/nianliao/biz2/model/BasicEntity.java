package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

/**
 * Server answer whose payload is a single value: {errCode, errMsg, time, data}.
 */
public class BasicEntity<T> extends BaseModel {

    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
