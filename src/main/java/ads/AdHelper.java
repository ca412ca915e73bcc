/*
 * Builds and loads AdMob banners and keeps one interstitial in a static field that the whole app
 * shares. A screen first adds banners from createBanner or createSecondBanner to a container, then
 * calls loadBanner, which sizes and loads every AdView in that container. MyApp calls preloadAd on
 * each return to the foreground, and FullScreenHandler clears the field once the ad is shown or
 * fails to show.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jalrarel.indiandrivingcheatcodes.R;

/**
 * The app's ads: banners for the screens, and one preloaded interstitial that the screens show on
 * BACK. Callers check the ad-free purchase before they call these.
 */
public class AdHelper {
    /** The loaded interstitial, null until one is loaded and again once it has been shown. */
    public static InterstitialAd interstitialAd;

    /**
     * Sets only the unit id; the size stays unset until loadBanner gives it, and AdMob requires a
     * size before loadAd.
     */
    public static AdView createBanner(Activity activity) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getResources().getString(R.string.banner_ad_unit_id));
        return adView;
    }

    /** The banner for a screen's second ad container. */
    public static AdView createSecondBanner(Activity activity) {
        return createBanner(activity);
    }

    /**
     * Loads the banners in the container at the adaptive size for the screen's width in dp.
     * collapsible is what the screen asks for; banners here are always plain.
     */
    public static void loadBanner(Activity activity, FrameLayout container, boolean collapsible) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Converts pixels to dp, because the adaptive size takes dp; for example, 1080 px at
        // density 2.75 gives 392 after truncation.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        // Only AdView children get a size and a request, so other views in the container are left
        // alone.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof AdView) {
                ((AdView) child).setAdSize(adSize);
                ((AdView) child).loadAd(new AdRequest.Builder().build());
            }
        }
    }

    /**
     * Replaces any held ad only when the new one loads; a failed load empties the field, so
     * screens then leave without an ad.
     */
    public static void preloadAd(Context context, String adUnitId) {
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });
    }
}
