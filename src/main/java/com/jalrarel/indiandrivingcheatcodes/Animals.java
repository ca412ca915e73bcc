/*
 * Shows a two-column grid of animal cheat codes, covered by a shimmer placeholder until a list is
 * bound. Each time the screen resumes, it fetches a JSON list with Volley. A parsed list is
 * shuffled and shown; a network error, an HTML reply or malformed JSON falls back to the bundled
 * list from AppListHelper, and either path ends in stopShimming. A banner and an interstitial ad
 * are loaded at creation. The back key shows the held interstitial, whose dismissal then opens
 * Dashboard, or opens Dashboard at once when none is held.
 */
package com.jalrarel.indiandrivingcheatcodes;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Animals extends AppCompatActivity {
    RecyclerView recycler_view;
    /**
     * Reused across reloads; it is cleared before each remote parse so entries from an earlier
     * resume don't pile up.
     */
    private ArrayList<Codes> codelist;
    CustomAdapters adapter;
    ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Taken once per activity instance, so every reload in onResume shuffles into the same order
     * instead of rearranging the grid on each return to the screen.
     */
    long seed = System.nanoTime();
    String animal_api = "https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec";
    FirebaseRemoteConfig firebaseRemoteConfig;
    AdView adView;
    /**
     * Non-null only between a successful load and the moment the ad is shown or fails to show;
     * onKeyDown branches on it.
     */
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_list);

        // Runs right after setContentView because it looks up ad_view_container in the inflated
        // layout.
        startAdRequesting();
        // requireNonNull throws here if the activity's theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).setTitle("Animals Cheat codes");
        recycler_view =  findViewById(R.id.recycler_view);
        shimmerFrameLayout =  findViewById(R.id.shimmerFrameLayout);
        // The shimmer stays visible until a list is bound; the remote path and the bundled path
        // both end in stopShimming.
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmerAnimation();
        recycler_view.setHasFixedSize(true);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // Stays empty here; it is only filled by the network response requested from onResume,
        // which runs after onCreate.
        codelist = new ArrayList<>();


    }




    private void checkStatus() {
        if (firebaseRemoteConfig.getString("indianbike3").equals("true")) {

            startAdRequesting();
        }
    }

    private void setupCheatCodes() {
        // Bundled fallback: the animals list is shown in file order, unlike the remote list, which
        // is shuffled.
        adapter = new CustomAdapters(getApplicationContext(), AppListHelper.retrieveCodes(getApplicationContext(), "animals"));
        recycler_view.setAdapter(adapter);
        // A maximum of zero for view type 0, the default type, means the pool keeps no item views
        // of that type, so items get freshly created views instead of pooled ones.
        recycler_view.getRecycledViewPool().setMaxRecycledViews(0, 0);
        stopShimming();
    }
    private void startAdRequesting() {
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);

        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
        // The banner is attached to the container first, then sized from the screen width and
        // loaded in loadBanner.
        loadBanner();

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads asynchronously; until a callback runs, mInterstitialAd keeps its previous value,
        // which is null on first creation.
        InterstitialAd.load(this,getResources().getString(R.string.interstitital_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                Animals.this.mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Leaving for the Dashboard waits until the ad is closed, so the
                                // back press only completes here.
                                Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                                startActivity(intent);
                                Animals.this.finish();
                            }



                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // The next back press leaves directly instead of retrying the show.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");

                            }
                        });

            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Keeps the back key on its direct path to the Dashboard when no ad is available.
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Converts the display width from pixels to dp, because the adaptive banner size takes a dp
     * width; for example 1080 px at density 2.75 gives 392 dp, since the cast drops the fraction
     * of 392.7.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning to this screen fetches and
        // rebinds the list again.
        setupCheatsfromNet();
    }
    private void setupCheatsfromNet() {
        StringRequest request = new StringRequest(StringRequest.Method.GET, animal_api, response -> {
            // An HTML page instead of JSON means the remote list is unavailable; use the bundled one.
            if (response.regionMatches(true, 0, "<!doc", 0, 5)) {
                setupCheatCodes();
            } else {
                codelist.clear();
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // Starts at index 1, so the array's first element never becomes a code; a
                    // three-element array yields at most two entries.
                    for (int i = 1; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        Codes codes = new Codes();
                        // An object lacking name, code or image throws before add, so it is
                        // dropped with no partial entry while the rest of the array still loads.
                        try {
                            codes.setName(jsonObject.getString("name"));
                            codes.setCode(jsonObject.getString("code"));
                            codes.setImage(jsonObject.getString("image"));
                            codelist.add(codes);

                        } catch (JSONException ignored) {

                        }
                    }
                    // Seeded with the per-instance seed, so the same response yields the same
                    // order on every resume.
                    Collections.shuffle(codelist, new Random(seed));
                    adapter = new CustomAdapters(getApplicationContext(), codelist);
                    recycler_view.setAdapter(adapter);
                    recycler_view.getRecycledViewPool().setMaxRecycledViews(0, 0);
                    stopShimming();
                } catch (JSONException e) {
                    setupCheatCodes();
                }
            }

        }, error -> setupCheatCodes());
        // Uses the app-wide queue from MyApp; Volley delivers the callbacks on the main thread,
        // where they update the views directly.
        MyApp.instance.getRequestQueue().add(request);
    }

    private void stopShimming() {
        shimmerFrameLayout.stopShimmerAnimation();
        shimmerFrameLayout.setVisibility(View.GONE);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Back is always consumed here; any other key returns false, reporting it as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (mInterstitialAd != null) {
                // Showing does not navigate by itself; Dashboard opens in
                // onAdDismissedFullScreenContent, and if showing fails the callback clears the
                // field so the next back press takes the else branch.
                mInterstitialAd.show(Animals.this);
            } else {
                // Dashboard is started explicitly and this activity finished, rather than relying
                // on the back stack.
                startActivity(new Intent(getApplicationContext(), Dashboard.class));
                Animals.this.finish();
            }
            return true;
        } else {
            return false;

        }

    }
}
