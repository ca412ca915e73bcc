/*
 * Receives the billing connection result; on success it asks AdFree to query existing purchases,
 * which restores an earlier ad-free buy.
 */
package components;

import android.util.Log;

import com.jalrarel.indiandrivingcheatcodes.AdFree;

import playbilling.BillingStateListener;
import playbilling.ResponseResult;

/** Once billing is set up, looks for an ad-free purchase the user already owns. */
public class ConnectionHandler implements BillingStateListener {

    private static final String TAG = "AdFreeBilling";

    private final AdFree adFree;

    public ConnectionHandler(AdFree adFree) {
        this.adFree = adFree;
    }

    @Override
    public void onBillingSetupFinished(ResponseResult r) {
        // Code 0 is success; any other code stops here, so no purchase query runs.
        if (r.code != 0) {
            Log.w(TAG, "Billing setup failed: " + r.code + " " + r.debugMessage);
            return;
        }
        adFree.queryPurchases();
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Nothing reconnects here, so the screen has no billing until it sets up billing again.
        Log.w(TAG, "Billing service disconnected");
    }
}
