// Stand-in for the Google Mobile Ads SDK's InterstitialAd, which no registry here serves:
// with no ad server, every load succeeds, and showing reports shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class InterstitialAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback loadCallback) {
        // adUnitId and request are ignored, while the SDK fetches an ad over the network.
        InterstitialAd ad = new InterstitialAd() {
        };
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Nothing appears on screen and activity is unused.
     */
    public void show(Activity activity) {
        FullScreenContentCallback cb = callback;
        if (shown) {
            if (cb != null) {
                // 1 is the SDK's code for an ad that was already shown.
                cb.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
            }
            return;
        }
        shown = true;
        if (cb != null) {
            cb.onAdShowedFullScreenContent();
            // The user closing the ad.
            new Handler(Looper.getMainLooper()).post(cb::onAdDismissedFullScreenContent);
        }
    }
}
