// Stand-in for the Google Mobile Ads SDK's internal loaded-interstitial class, which no registry
// here serves: it exposes the remote controller that one screen reaches for directly.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import remote.AdController;

public final class ka extends InterstitialAd {
    public final AdController c = new AdController(this);
}
