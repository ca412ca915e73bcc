// Stand-in for Play Billing's PurchasesUpdatedListener, which no registry here serves in the version the app calls:
// told the outcome of a purchase flow.
package playbilling;

import java.util.List;

public interface PurchaseUpdateListener {

    void onPurchasesUpdated(ResponseResult billingResult, List purchases);
}
