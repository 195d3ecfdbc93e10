package com.ning.libnet.net2;

/**
 * The result of a {@link NetWorks} request, delivered on the main thread.
 */
public interface RequestListener<T> {
    void onSuccess(String reqId, T result);

    /** errCode is the server's errCode, the HTTP status, or "-1" when the server could not be reached. */
    void onFailure(String reqId, String errCode, String msg);
}
