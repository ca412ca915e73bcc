// Stand-in for the Google Mobile Ads SDK's internal remote ad controller, which no registry
// here serves: it sets a wrapped callback on the ad it is bound to.
package remote;

import android.os.RemoteException;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdController {
    private final InterstitialAd ad;

    public AdController(InterstitialAd ad) {
        this.ad = ad;
    }

    public void setCallback(CallbackWrapper wrapper) throws RemoteException {
        ad.setFullScreenContentCallback(wrapper.callback);
    }
}
