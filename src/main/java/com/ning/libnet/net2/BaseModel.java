package com.ning.libnet.net2;

import com.hl.nianliao.databus.LoadEvent;

/**
 * The envelope of every server answer: errCode 1 means success; any other code comes with errMsg.
 */
public class BaseModel {
    public int errCode;
    public String errMsg;
    /** Set by list view models: which load (init, refresh, more) the answer belongs to. */
    public LoadEvent event;
    public long time;
}
