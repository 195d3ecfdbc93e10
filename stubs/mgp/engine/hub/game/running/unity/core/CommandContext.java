/* Stand-in for a SUD MGP SDK internal (mgp.engine.hub.game.running.unity.core, SDK not served): the context of one game command. */
package mgp.engine.hub.game.running.unity.core;

public class CommandContext {
    public final long ctxId;
    public final String state;

    public CommandContext(long ctxId, String state) {
        this.ctxId = ctxId;
        this.state = state;
    }
}
