package com.hl.nianliao.databus;

/** Which load of a list an answer belongs to. */
public enum LoadEvent {
    EVENT_LOAD_INIT_OR_RETRY,
    EVENT_PULL_TO_REFRESH,
    EVENT_LOAD_MORE
}
