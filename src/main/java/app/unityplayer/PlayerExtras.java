/*
 * Empty interface typing the manager's pendingTask, which is cast to PendingTask.
 */
package app.unityplayer;

public interface PlayerExtras {
}
