/* Stand-in for a SUD MGP SDK internal (mgp.engine.hub.game.running.unity.core, SDK not served): a task held until the game object is ready. */
package mgp.engine.hub.game.running.unity.core;

import app.unityplayer.PlayerExtras;

public class PendingTask implements PlayerExtras {
    private final Runnable task;

    public PendingTask(Runnable task) {
        this.task = task;
    }

    public void execute() {
        task.run();
    }
}
