// Stand-in for Play Billing's PurchasesResponseListener, which no registry here serves in the version the app calls:
// told the owned purchases a query found.
package playbilling;

import java.util.List;

import com.android.billingclient.api.Purchase;

public interface PurchasesResponseListener {

    void onResult(ResponseResult result, List<Purchase> purchases);
}
