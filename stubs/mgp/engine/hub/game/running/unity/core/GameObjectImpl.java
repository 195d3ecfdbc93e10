/* Stand-in for a SUD MGP SDK internal (mgp.engine.hub.game.running.unity.core, SDK not served): the app-side handle of the game's SudMGSDK object. */
package mgp.engine.hub.game.running.unity.core;

import app.dorvebex.GameObjectHandle;
import mgp.engine.hub.game.running.command.CommandDispatcher;

public class GameObjectImpl implements GameObjectHandle {
    public long handle;
    public boolean destroyed;
    public CommandDispatcher commandHandler;

    public GameObjectImpl(long handle, CommandDispatcher commandHandler) {
        this.handle = handle;
        this.commandHandler = commandHandler;
    }
}
