/*
 * Empty interface typing the listener that ActivityBinding holds.
 */
package app.unityplayer;

public interface PlayerCallback {
}
