/*
 * The ad-free screen's buttons: index 0 starts the billing flow for the "ad_free" product, index 1
 * closes the screen. Any other index does nothing.
 */
package components;

import android.view.View;

import com.jalrarel.indiandrivingcheatcodes.AdFree;

/** The ad-free screen's buttons: index 0 buys "ad_free", index 1 closes the screen. */
public class AdFreeClickHandler implements View.OnClickListener {

    private final AdFree adFree;
    private final int index;

    public AdFreeClickHandler(AdFree adFree, int index) {
        this.adFree = adFree;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                // Acknowledgement and the ad-free grant come later through AcknowledgeCallback.
                adFree.billingClient.launchBillingFlow(adFree, "ad_free");
                break;
            case 1:
                adFree.finish();
                break;
        }
    }
}
