/*
 * Shows one plugin passed in through Intent extras: its name and code in text views, its image
 * loaded through Volley's ImageLoader with the built-in icon as fallback, and a button that copies
 * the plugin text to the clipboard. After the views are filled, Firebase Remote Config is fetched
 * and activated. Only when the "indianbike3" value reads "true" does checkStatus call
 * startAdRequesting, which adds an adaptive banner and loads an interstitial. The ad callbacks
 * share the adView and mInterstitialAd fields.
 */
package com.jalrarel.indiandrivingcheatcodes;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class PluginDetails extends AppCompatActivity {
    TextView title_tv, code_tv;
    Button copy_plugin;
    NetworkImageView networkImageView;
    /**
     * Taken from the application singleton when the activity object is built; onCreate fetches it
     * again if it was still null at that point.
     */
    ImageLoader imageLoader= MyApp.instance.getImageLoader();
    AdView adView;
    FirebaseRemoteConfig firebaseRemoteConfig;
    private FrameLayout adContainerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_details);
        if(imageLoader == null)
            imageLoader = MyApp.instance.getImageLoader();
        // getStringExtra returns null for a missing key. Name and code go to the text views,
        // plugins only to the clipboard, and image to the network view.
        Intent in = getIntent();
        String cardName = in.getStringExtra("name");
        String cardCode = in.getStringExtra("code");
        String plugins = in.getStringExtra("plugins");
        String cardImage = in.getStringExtra("image");

        copy_plugin = (Button) findViewById(R.id.copyplugins);
        title_tv = (TextView) findViewById(R.id.name);
        code_tv = (TextView) findViewById(R.id.cheatcode);
        networkImageView =  findViewById(R.id.imageView);
        // The default resource is set first, so the built-in icon shows while the URL loads and
        // stays when no URL is given.
        networkImageView.setDefaultImageResId(R.drawable.indianicon);
        // An empty image string skips setImageUrl, so the view keeps the default icon.
        if (!cardImage.equals("")) {
            networkImageView.setImageUrl(cardImage, imageLoader);
        }

        title_tv.setText(cardName);
        code_tv.setText(cardCode);

        // Copies the plugins extra, not the displayed code, and confirms with a short toast.
        copy_plugin.setOnClickListener(v -> {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(plugins);
            Toast.makeText(PluginDetails.this, "Plugin Copied", Toast.LENGTH_SHORT).show();
        });

        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The XML defaults give getString a value for any key the fetched config lacks.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // The argument is the minimum fetch interval in seconds, so a fetch within 10 seconds of
        // the last one is served from the cached config. A failed fetch never reaches checkStatus,
        // so no ads are requested on this screen.
        firebaseRemoteConfig.fetch(10)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // checkStatus runs once activation completes, whether or not activate
                        // reported success, and reads whatever values are active at that point.
                        firebaseRemoteConfig.activate().addOnCompleteListener(activated -> checkStatus());
                    }
                });
    }

    private void checkStatus() {
        String indianBikeThree = firebaseRemoteConfig.getString("indianbike3");
        // Only the exact lowercase string "true" enables ads; any other value, including an empty
        // one, leaves the ad container empty.
        if(indianBikeThree.equals("true")){
            startAdRequesting();
        }
    }

    /**
     * The AdView is created and attached before loadBanner, which reads the adView field to set
     * the size and load. The interstitial load runs independently and fills mInterstitialAd when
     * it completes.
     */
    private void startAdRequesting() {
        adContainerView =  findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
        loadBanner();
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,
                getResources().getString(R.string.interstitital_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // The callback is attached as soon as the ad loads, so it is in place
                        // before any show.
                        mInterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Closing the interstitial leaves this screen for
                                        // the Dashboard and finishes this activity.
                                        Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError lError) {
                                        Log.d("TAG", "The ad failed to show.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // An interstitial object is shown once, so the reference
                                        // is dropped as soon as it appears.
                                        mInterstitialAd = null;
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load leaves the field null, and no retry is made here.
                        mInterstitialAd = null;
                    }
                });

    }

    /**
     * Set only by the load callback, and cleared when the ad is shown or fails to load.
     */
    InterstitialAd mInterstitialAd;

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Dividing pixels by density gives the width in dp, truncated: 1080 px at density 2.75 is
        // 392.7, so 392 dp is requested.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Needs adView to exist and be attached, so it is called only from startAdRequesting after the
     * view is added.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the ad size on the AdView.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

}
