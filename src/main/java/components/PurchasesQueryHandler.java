/*
 * Handles the result of the purchase query that runs after billing setup succeeds. It logs a
 * failed query and otherwise grants ad-free for the first purchase that matches "ad_free".
 */
package components;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.jalrarel.indiandrivingcheatcodes.AdFree;

import java.util.List;

import playbilling.PurchasesResponseListener;
import playbilling.ResponseResult;

/** Grants ad-free when the purchase query finds an owned "ad_free" purchase. */
public class PurchasesQueryHandler implements PurchasesResponseListener {

    private static final String TAG = "AdFreeBilling";

    private final AdFree adFree;

    public PurchasesQueryHandler(AdFree adFree) {
        this.adFree = adFree;
    }

    @Override
    public void onResult(ResponseResult result, List<Purchase> purchases) {
        // A non-zero code means the query failed; the list is not read then.
        if (result.code != 0) {
            Log.w(TAG, "Purchase query failed: " + result.code + " " + result.debugMessage);
            return;
        }
        // Checks purchases in the order the query returned them and stops at the first match, so a
        // duplicate purchase is granted only once.
        for (Purchase purchase : purchases) {
            if (purchase.a().contains("ad_free")) {
                // grantAdFree opens the dashboard and closes this screen: once is enough.
                adFree.grantAdFree(purchase);
                return;
            }
        }
    }
}
