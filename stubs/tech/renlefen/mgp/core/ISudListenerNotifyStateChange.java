/* Stand-in for the SUD MGP SDK's state-change callback (tech.renlefen.mgp.core, SDK not served). */
package tech.renlefen.mgp.core;

public interface ISudListenerNotifyStateChange {
    void onSuccess(String dataJson);
}
