/* Stand-in for the Easemob IM SDK (com.hyphenate), device-only when served: callback of an operation. */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
