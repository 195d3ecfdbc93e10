/* Stand-in for a SUD MGP SDK internal (mgp.engine.hub.common, SDK not served): the app only creates it. */
package mgp.engine.hub.common;

public class CommandSender {
}
