// Stand-in for Play Billing's BillingClientStateListener, which no registry here serves in the version the app
// calls: told when the connection is set up or lost.
package playbilling;

public interface BillingStateListener {

    void onBillingSetupFinished(ResponseResult r);

    void onBillingServiceDisconnected();
}
