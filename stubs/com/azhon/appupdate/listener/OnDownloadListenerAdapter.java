/* Stand-in for AppUpdate (com.azhon.appupdate), not served by any registry: only the members this app calls. */
package com.azhon.appupdate.listener;

import java.io.File;

/** OnDownloadListener with empty methods: override what is needed. */
public abstract class OnDownloadListenerAdapter implements OnDownloadListener {
    @Override
    public void start() {
    }

    @Override
    public void downloading(int max, int progress) {
    }

    @Override
    public void done(File apk) {
    }

    @Override
    public void cancel() {
    }

    @Override
    public void error(Throwable e) {
    }
}
