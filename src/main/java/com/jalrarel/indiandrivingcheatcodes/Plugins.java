/*
 * Lists plugins in a two-column grid, showing a shimmer placeholder first and then filling the
 * RecyclerView from a JSON array fetched with Volley each time the activity resumes. An HTML
 * reply, a body that does not parse or a network error all switch to setupCheatCodes, which loads
 * the list through AppListHelper; both paths end in stopShimming. Parsed network entries are
 * shuffled with a seed fixed for each activity instance before being handed to a new
 * PluginsAdapters. Ads are requested from onCreate: an adaptive banner and an interstitial that
 * the back key shows, whose dismissal opens the Dashboard and finishes this screen.
 */
package com.jalrarel.indiandrivingcheatcodes;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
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
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Plugins extends AppCompatActivity {
    /**
     * Reused for each network load and cleared before parsing, so repeated resumes don't duplicate
     * entries. The fallback path builds its own list instead.
     */
    private ArrayList<PluginsPojo> codelist;
    RecyclerView recycler_view;
    ShimmerFrameLayout shimmerFrameLayout;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Captured once for each activity instance, so each reload shuffles a list of the same size
     * into the same order.
     */
    long seed = System.nanoTime();
    PluginsAdapters adapter;
    /**
     * Endpoint of the GET request in setupCheatsfromNet; the reply is parsed as a JSON array of
     * objects.
     */
    String car_api = "https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec";
    AdView adView;
    FirebaseRemoteConfig firebaseRemoteConfig;
    private FrameLayout adContainerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_list);
        // Runs right after setContentView because it looks up ad_view_container in that layout.
        // Here ads are requested without the Remote Config check.
        startAdRequesting();
        getSupportActionBar().setTitle("RGS Plugins");
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        shimmerFrameLayout = findViewById(R.id.shimmerFrameLayout);
        // The shimmer stays visible until one of the two loading paths calls stopShimming.
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmerAnimation();
        recycler_view.setHasFixedSize(true);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new GridLayoutManager(this, 2);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        codelist = new ArrayList<PluginsPojo>();
    }

    private void checkStatus() {
        String indianBikeThree = firebaseRemoteConfig.getString("indianbike3");
        if(indianBikeThree.equals("true")){
            startAdRequesting();
        }
    }

    private void startAdRequesting() {
        adContainerView =  findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
        // loadBanner uses the adView field, so it must follow the creation and attach steps above.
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
                        mInterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError lError) {
                                        // A failed show drops the ad, so the next back press
                                        // leaves directly.
                                        mInterstitialAd = null;
                                        Log.d("TAG", "The ad failed to show.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // The reference is cleared once the ad is shown, so a
                                        // later back press goes straight to the Dashboard.
                                        mInterstitialAd = null;
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // With no loaded ad, onKeyDown takes the direct route to the Dashboard.
                        mInterstitialAd = null;
                    }
                });

    }

    /**
     * This is the local fallback, used for an HTML response, a body that is not a JSON list and a
     * network error.
     */
    private void setupCheatCodes() {

        // The local list is shown in its stored order; unlike the network list, it is not
        // shuffled.
        ArrayList<PluginsPojo> codeList = (ArrayList<PluginsPojo>) AppListHelper.retrievePlugins(getApplicationContext(), "plugins");
        PluginsAdapters mAdapter = new PluginsAdapters(getApplicationContext(), codeList);
        adapter = mAdapter;
        recycler_view.setAdapter(mAdapter);
        // Keeping zero recycled views of type 0 means rows that scroll off are discarded, and new
        // rows are inflated instead of reused.
        recycler_view.getRecycledViewPool().setMaxRecycledViews(0, 0);
        stopShimming();
    }

    private void stopShimming() {
        shimmerFrameLayout.stopShimmerAnimation();
        shimmerFrameLayout.setVisibility(View.GONE);
    }
    /**
     * Shared between the load callbacks and onKeyDown: non-null means an interstitial is loaded
     * and not yet shown.
     */
    InterstitialAd mInterstitialAd;
    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched on every resume, including the first one after onCreate, so
        // returning to this screen refreshes it.
        setupCheatsfromNet();
    }

    private void setupCheatsfromNet() {
        StringRequest request = new StringRequest(Request.Method.GET, car_api, response -> {
            // An HTML page instead of JSON: fall back to the local plugin list.
            if (response.regionMatches(true, 0, "<!doc", 0, 5)) {
                // The prefix test ignores case, so "<!DOCTYPE" matches too. Any other body is
                // parsed as JSON below.
                setupCheatCodes();
            } else {
                codelist.clear();
                JSONArray jarray;
                try {
                    jarray = new JSONArray(response);
                    // Index 0 is skipped, so an array of 5 objects yields at most 4 entries. An
                    // element that is not an object throws here and sends the whole response to
                    // the fallback.
                    for (int i = 1; i < jarray.length(); i++) {
                        JSONObject job;
                        job = jarray.getJSONObject(i);
                        PluginsPojo q = new PluginsPojo();
                        // An object missing name, code or image is logged and left out, while the
                        // other entries are kept.
                        try {
                            q.setName(job.getString("name"));
                            q.setCode(job.getString("code"));
                            q.setImage(job.getString("image"));
                            codelist.add(q);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // A new Random with the same seed gives the same permutation for lists of
                    // equal length, so the order stays stable across resumes of this instance.
                    Collections.shuffle(codelist, new Random(seed));
                    // A fresh adapter is set on each load rather than notifying the old one.
                    PluginsAdapters mAdapter = new PluginsAdapters(getApplicationContext(), codelist);
                    adapter = mAdapter;
                    recycler_view.setAdapter(mAdapter);
                    recycler_view.getRecycledViewPool().setMaxRecycledViews(0, 0);
                    stopShimming();
                } catch (JSONException e) {
                    e.printStackTrace();
                    setupCheatCodes();
                }
            }
        }, error -> setupCheatCodes()
        );
        // Volley delivers the response and error listeners on the main thread, so they can update
        // the views directly.
        MyApp.instance.getRequestQueue().add(request);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels over density, truncated to whole dp: for example, 720 px at density 2.0 gives 360
        // dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Called only from startAdRequesting, after adView exists and is attached.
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


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow calls onBackPressed, which does not pass through onKeyDown
            // below, so it skips the interstitial and Dashboard handling.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Back key shows the interstitial if one is loaded, otherwise returns to the Dashboard.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. If an ad is loaded, leaving the screen happens in
        // onAdDismissedFullScreenContent; otherwise the Dashboard is started directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(Plugins.this);
                } else {
                    Intent int_back = new Intent(getApplicationContext(), Dashboard.class);
                    startActivity(int_back);
                    finish();
                }
            } catch (ActivityNotFoundException | NullPointerException e) {
                // A failed show or start is only logged, and the key is still reported as handled.
                e.printStackTrace();
            }
            return true;
        }
        // Keys other than back are reported as unhandled without calling super.onKeyDown.
        return false;
    }
}
