// Stand-in for Play Billing's BillingClient.Builder, which no registry here serves in the version the app calls:
// it holds the listener and pending-purchases option the app sets; the app builds the connection itself.
package billingparams;

import android.content.Context;

public class ClientBuilder {

    /** The purchases-updated listener; the app casts it to playbilling.PurchaseUpdateListener. */
    public Object listener;

    /** The pending-purchases option; the app casts it to pending.PendingPurchasesOption. */
    public Object pendingPurchases;

    public ClientBuilder(Context context) {
    }

    /** The stand-in has no extended (alternative billing) client. */
    public boolean usesExtendedClient() {
        return false;
    }
}
