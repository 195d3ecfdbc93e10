/* Stand-in for OpenInstall (com.fm.openinstall.listener, not served): receives the install parameters. */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter {
    public abstract void onInstall(AppData appData);
}
