// Stand-in for Play Billing's extended (alternative billing) client, which no registry here serves in the version
// the app calls: it behaves exactly like the plain stand-in connection.
package playbilling;

import android.content.Context;

import pending.PendingPurchasesOption;

public class ExtendedBillingConnection extends BillingConnection {

    public ExtendedBillingConnection(PendingPurchasesOption pendingPurchases, Context context,
            PurchaseUpdateListener listener) {
        super(pendingPurchases, context, listener);
    }

    public ExtendedBillingConnection(PendingPurchasesOption pendingPurchases, Context context) {
        super(pendingPurchases, context);
    }
}
