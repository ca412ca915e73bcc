// Stand-in for Play Billing's background purchase-query task, which no registry here serves in the version the app
// calls: it reads the owned purchases of one product type and answers on the connection's main-looper handler.
package tasks;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.concurrent.Callable;

import playbilling.BillingConnection;
import playbilling.PurchasesResponseListener;
import playbilling.ResponseResults;

public class QueryPurchasesTask implements Callable<Void> {

    private final BillingConnection client;
    private final String productType;
    private final PurchasesResponseListener listener;

    public QueryPurchasesTask(BillingConnection client, String productType, PurchasesResponseListener listener) {
        this.client = client;
        this.productType = productType;
        this.listener = listener;
    }

    @Override
    public Void call() {
        List<Purchase> owned = client.queryOwnedPurchases(productType);
        if (Thread.currentThread().isInterrupted()) {
            // Cancelled on time-out: the time-out action answers instead.
            return null;
        }
        client.getHandler().post(() -> listener.onResult(ResponseResults.OK, owned));
        return null;
    }
}
