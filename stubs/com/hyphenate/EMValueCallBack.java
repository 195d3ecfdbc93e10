/* Stand-in for the Easemob IM SDK (com.hyphenate), device-only when served: callback of an operation with a result. */
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String error);
}
