/* Stand-in for OpenInstall (com.fm.openinstall.model, not served): the install's channel and bound data ("" when none). */
package com.fm.openinstall.model;

public class AppData {
    public String channel;
    public String data;

    public AppData(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }
}
