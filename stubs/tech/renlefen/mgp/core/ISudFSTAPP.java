/* Stand-in for the SUD MGP SDK's ISudFSTAPP (tech.renlefen.mgp.core, SDK not served): the loaded game, as the app holds it. */
package tech.renlefen.mgp.core;

import android.view.View;

public interface ISudFSTAPP {
    View getGameView();

    void notifyStateChange(String state, String dataJson);

    void destroyMG();
}
