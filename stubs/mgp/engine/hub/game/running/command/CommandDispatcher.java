/* Stand-in for a SUD MGP SDK internal (mgp.engine.hub.game.running.command, SDK not served): routes a game command to the handler registered for it. */
package mgp.engine.hub.game.running.command;

import java.util.HashMap;
import java.util.Map;

import mgp.engine.hub.game.running.unity.core.CommandContext;

public class CommandDispatcher {
    private final Map<String, Handler> handlers = new HashMap<>();

    public void register(String cmd, Handler handler) {
        handlers.put(cmd, handler);
    }

    /** Hands the command to its handler; false when no handler is registered for cmd. */
    public boolean dispatch(String cmd, String param, String state, String dataJson, CommandContext ctx) {
        Handler handler = handlers.get(cmd);
        if (handler == null) return false;
        handler.handle(param, state, dataJson, ctx);
        return true;
    }

    public interface Handler {
        void handle(String param, String state, String dataJson, CommandContext ctx);
    }
}
