/*
 * Runs when a new purchase has been acknowledged, and calls AdFree.grantAdFree only if billing
 * reported success.
 */
package callbacks;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.jalrarel.indiandrivingcheatcodes.AdFree;

import playbilling.AcknowledgeListener;
import playbilling.ResponseResult;

/** Grants ad-free once the new purchase has been acknowledged. */
public class AcknowledgeCallback implements AcknowledgeListener {

    private static final String TAG = "AdFreeBilling";

    private final AdFree adFree;
    private final Purchase purchase;

    /** index is the caller's callback number; it does not change what this callback does. */
    public AcknowledgeCallback(AdFree adFree, int index, Purchase purchase) {
        this.adFree = adFree;
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(ResponseResult r) {
        // A code other than 0 leaves the purchase unacknowledged and ad-free not granted; the
        // warning is the only trace.
        if (r.code != 0) {
            Log.w(TAG, "Acknowledge failed: " + r.code + " " + r.debugMessage);
            return;
        }
        adFree.grantAdFree(purchase);
    }
}
