/* Stand-in for the SUD MGP SDK's ISudFSMMG (tech.renlefen.mgp.core, SDK not served): the game's calls to the app. */
package tech.renlefen.mgp.core;

public interface ISudFSMMG {
    /** A state of the game changed, such as a tap on one of its buttons; dataJson carries its data. */
    void onGameStateChange(String state, String dataJson);
}
