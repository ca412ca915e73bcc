/*
 * Interstitial callback for a screen's BACK. It clears the shared AdHelper field as soon as the ad
 * is shown or fails, so each ad is used once. Only the dismissal starts the target screen and
 * finishes the current one.
 */
package components;

import android.app.Activity;
import android.content.Intent;

import ads.AdHelper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Leaves a screen through the interstitial: once the ad is closed, opens the target screen and
 * finishes this one.
 */
public class FullScreenHandler extends FullScreenContentCallback {
    private final Activity activity;
    private final Class<?> target;

    /** index names the calling screen; every screen leaves the same way. */
    public FullScreenHandler(int index, Activity activity, Class<?> target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // A shown ad is spent: the next BACK goes straight on.
        AdHelper.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // An ad that can't be shown is dropped too, so the next BACK goes straight on.
        AdHelper.interstitialAd = null;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The target is started before this screen finishes, so the user lands on the target
        // rather than on whatever lay below.
        activity.startActivity(new Intent(activity, target));
        activity.finish();
    }
}
