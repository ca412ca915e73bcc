/*
 * Shows the cheat codes of one category in a two-column grid, with a loading placeholder, an
 * optional banner ad and an options menu. onCreate takes the category from the launching intent,
 * shows a shimmer or a progress bar depending on API level, adds a banner unless the purchase flag
 * is set, and posts a LoadTask to a private HandlerThread, choosing its mode by whether a network
 * with Wi-Fi, cellular or Ethernet transport is active. loadCheatCodes fills the grid from
 * AppListHelper using the lower-cased category and hides whichever placeholder was shown.
 * getCheatCodeUrl maps a category name to its endpoint URL. Back presses and the dashboard menu
 * item both go through openDashboard, which shows a loaded interstitial before leaving, and
 * onDestroy stops the worker thread and releases the ad views.
 */
package com.jalrarel.indiandrivingcheatcodes;

import com.google.android.gms.ads.AdView;

import androidx.core.view.ViewCompat;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.AdHelper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;

import components.FullScreenHandler;
import components.LoadTask;
import listeners.ToolbarInsetsListener;

import support.AppBarHelper;

public class CheatCodesList extends AppCompatActivity {
    //Setup all the global variables
    public ArrayList items;
    /**
     * Set from the "category" intent extra and used for the title, analytics and the code lookup;
     * with no extra the title becomes "null Cheat codes" and loadCheatCodes ends in its catch
     * block.
     */
    public String category = null;
    public RecyclerView recyclerView;
    /**
     * Worker thread started in onCreate so LoadTask runs off the main thread; onDestroy quits it.
     */
    public HandlerThread backgroundThread;
    /**
     * Handler bound to the worker thread's looper, created in whichever connectivity branch
     * onCreate takes.
     */
    public Handler backgroundHandler;
    public ProgressBar progressBar;
    /**
     * Used as the placeholder on API 25 and above; progressBar is used at API 24 and below, and
     * loadCheatCodes hides one or the other with the same version test.
     */
    public ShimmerFrameLayout shimmerLayout;
    public AdView adView;
    public FrameLayout adContainer;
    public static final int ZERO = 0;
    public final long createdAtNanos = System.nanoTime();

    /**
     * The match is exact and case-sensitive: "Cars" returns its URL while "cars" or any unlisted
     * name returns null. A null category throws NullPointerException from the string switch.
     */
    public static String getCheatCodeUrl(String category) {
        // Log the category for debugging purposes
        Log.i("IndianBikeDriving", "getCheatCodeApi " + category);
// Determine the API endpoint URL based on the given category
        String url = null;
        switch (category) {
            case "Recent":
                url = "https://script.google.com/macros/s/YOUR_RECENT_SCRIPT_ID/exec";
                break;
            case "Mission":
                url = "https://script.google.com/macros/s/YOUR_MISSION_SCRIPT_ID/exec";
                break;
            case "Planes":
                url = "https://script.google.com/macros/s/YOUR_PLANES_SCRIPT_ID/exec";
                break;
            case "Challenges":
                url = "https://script.google.com/macros/s/YOUR_CHALLENGES_SCRIPT_ID/exec";
                break;
            case "Trucks":
                url = "https://script.googleusercontent.com/macros/echo?user_content_key=YOUR_USER_CONTENT_KEY&lib=YOUR_LIBRARY_ID";
                break;
            case "Properties":
                url = "https://script.google.com/macros/s/YOUR_PROPERTIES_SCRIPT_ID/exec";
                break;
            case "Animals":
                url = "https://script.google.com/macros/s/YOUR_ANIMALS_SCRIPT_ID/exec";
                break;
            case "Bikes":
                url = "https://script.google.com/macros/s/YOUR_BIKES_SCRIPT_ID/exec";
                break;
            case "Others":
                url = "https://script.google.com/macros/s/YOUR_OTHERS_SCRIPT_ID/exec";
                break;
            case "Player":
                url = "https://script.google.com/macros/s/YOUR_PLAYER_SCRIPT_ID/exec";
                break;
            case "Buildings":
                url = "https://script.google.com/macros/s/YOUR_BUILDINGS_SCRIPT_ID/exec";
                break;
            case "Cars":
                url = "https://script.google.com/macros/s/YOUR_CARS_SCRIPT_ID/exec";
                break;
            case "Rgstools":
                url = "https://script.google.com/macros/s/YOUR_RGSTOOLS_SCRIPT_ID/exec";
                break;
            case "Plugins":
                url = "https://script.google.com/macros/s/YOUR_PLUGINS_SCRIPT_ID/exec";
                break;
            case "Mods":
                url = "https://script.google.com/macros/s/YOUR_MODS_SCRIPT_ID/exec";
                break;
        }
        return url;
    }

    // Sets up the toolbar, list, banner ad and starts loading the cheat codes of the selected category.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_list);
        category = getIntent().getStringExtra("category");
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        // The toolbar must become the support action bar before getSupportActionBar below,
        // otherwise requireNonNull would throw.
        setSupportActionBar(toolbar);
        // Set up system bars and window decoration for edge-to-edge layout on Android API level 34 (Android 14)
        if (Build.VERSION.SDK_INT >= 34) {
            try {
                AppBarHelper.setDecorFitsSystemWindows(getWindow(), false);
                View rootView = findViewById(R.id.inset);
                ToolbarInsetsListener windowInsetsListener = new ToolbarInsetsListener(toolbar, ZERO);
                ViewCompat.setOnApplyWindowInsetsListener(rootView, windowInsetsListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ActionBar actionBar = getSupportActionBar();

        Objects.requireNonNull(actionBar);
        // For example, category "Cars" gives the title "Cars Cheat codes".
        actionBar.setTitle(category + " Cheat codes");
        String category_data = category;
        String language = AppBarHelper.getSelectedLanguage(this);
        // The category and the selected language are reported together as one screen-view event.
        AppBarHelper.logScreenView(getApplicationContext(), category_data, language);

// Initialize various UI components
        recyclerView = findViewById(R.id.recycler_view);
        shimmerLayout = findViewById(R.id.shimmerFrameLayout);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        backgroundThread = new HandlerThread("BackgroundThread");
        // The thread is started here because backgroundHandler at the end of onCreate is built on
        // its looper, which a thread that has not started cannot supply.
        backgroundThread.start();

// Start the animation for shimmer effect (if supported)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            shimmerLayout = findViewById(R.id.shimmerFrameLayout);
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmerAnimation();
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar = findViewById(R.id.progress_bar);
            shimmerLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

// Set up RecyclerView properties
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Two cells per row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mGridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        items = new ArrayList();

// Show a banner ad only if the ad-free version has not been purchased
        if (AppBarHelper.isPurchased(this)) {
            // Ad-free purchase: no banner
            Log.i("IndianBikeDriving", "In App Purchased");
        } else {
            Log.i("IndianBikeDriving", "No In App Purchased");
            // Show an ad banner if no purchases
            try {
                // The banner is created in code and attached to the container before loadBanner
                // runs; any failure is logged and the screen continues without a banner. adView is
                // set only on this path, which is why onPause, onResume and onDestroy check it for
                // null.
                adContainer = findViewById(R.id.ad_view_container);
                adView = AdHelper.createBanner(this);
                adContainer.addView(adView);
                AdHelper.loadBanner(CheatCodesList.this, adContainer, false);
                AdHelper.preloadAd(CheatCodesList.this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            } catch (
                    Exception e) {
                Log.i("IndianBikeDriving", "Exception " + e);
            }
        }

// Check if the device has an active internet connection and load data accordingly
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Stays false when no connectivity service is available, which leads to the offline task
        // and the toast.
        boolean isConnected = false; // Default to false

// If a connectivity manager is found, use it to check for an active network connection
        if (connectivityManager != null) {
            // For Android API level 23+, use the modern approach with Network and NetworkCapabilities
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork != null) {
                    // Only Wi-Fi, cellular or Ethernet transport counts; a network with only
                    // another transport, such as Bluetooth, leaves isConnected false.
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    // Check if the network has WiFi, mobile data, or Ethernet transport
                    isConnected = networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
                }
            } else {
                // For older APIs (before M), check the active NetworkInfo and its connection state
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            }
        }

// Post the matching load task to the background thread
        if (isConnected) {
            // Create a new handler for background operations and post the task
            backgroundHandler = new Handler(backgroundThread.getLooper());
            backgroundHandler.post(new LoadTask(this, 0));
        } else {
            // No connection: post the other load task and warn the user
            backgroundHandler = new Handler(backgroundThread.getLooper());
            backgroundHandler.post(new LoadTask(this, 1));
            Toast.makeText(CheatCodesList.this, "Internet is required to load images", Toast.LENGTH_SHORT).show();
        }
    }

    // Loads the locally stored cheat codes of the selected category into the list
    public final void loadCheatCodes() {

        // Logging the current category for debugging purposes.
        Log.i("IndianBikeDriving", "setBackup " + category);
        try {

            // Initializing an adapter to display cheat codes.
            CustomAdapters cheatadapter = new CustomAdapters(getApplicationContext(), AppListHelper.retrieveCodes(getApplicationContext(), category.toLowerCase()));
            recyclerView.setAdapter(cheatadapter);

            // Disabling recycling of views in the RecyclerView
            RecyclerView.RecycledViewPool recycledViewPool = recyclerView.getRecycledViewPool();
            int viewType = ZERO;
            // A pool size of 0 for view type 0 means item views scrolled off screen are discarded
            // instead of reused, so each bind gets a newly created view.
            recycledViewPool.setMaxRecycledViews(viewType, ZERO);

            // Hiding the shimmer layout if the Android version is above 24 (Nougat)
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(View.GONE);
            } else {
                // Hiding the progress bar on Android 24 (Nougat) and below
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure here, including a null category, is only logged, and the shimmer or
            // progress bar stays visible.
            Log.i("IndianBikeDriving", "Exception " + e);
        }
    }


    // Inflates the options menu matching the user's in-app purchase status.
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
// Check if the app is purchased to determine which menu options to show
        if (AppBarHelper.isPurchased(this)) {
            // If the app has been purchased, show the purchased menu options
            getMenuInflater().inflate(R.menu.option_menu_purchased, menu);
        } else {
            // If the app hasn't been purchased, show the default menu options
            getMenuInflater().inflate(R.menu.option_menu, menu);
        }
        return true;
    }

    // Handles the options menu items: dashboard, language change and, without purchase, the ad-free screen.
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
// Check if the ad-free version has not been purchased
        if (!AppBarHelper.isPurchased(this)) {
            // If not, check which menu item was selected
            if (itemId == R.id.dashboard) {
                // And call a specific method to handle that action
                openDashboard();
            } else if (itemId == R.id.langauge_change) {
                // Or open the language selection screen
                startActivity(new Intent(this.getApplicationContext(), Langauges.class));
            } else if (itemId == R.id.others_in_app) {
                // A failure opening AdFree is logged, so the tap does nothing instead of ending
                // the app.
                try {
                    // Open the ad-free purchase screen
                    AppBarHelper.openActivity(CheatCodesList.this, AdFree.class);
                } catch (Exception e) {
                    // Log any exceptions that occur during this process
                    Log.i("IndianBikeDriving", "Exception " + e);
                }
            }
        } else if (itemId == R.id.dashboard) {
            // Purchased: open the dashboard
            openDashboard();
        } else if (itemId == R.id.langauge_change) {
            startActivity(new Intent(this.getApplicationContext(), Langauges.class));
        }
        return super.onOptionsItemSelected(item);
    }

    // Method to handle keyboard events and navigate to the dashboard activity.
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
// Check if the pressed key is the back button (KeyEvent.KEYCODE_BACK)
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If it's the back button, open the Dashboard activity and return true to indicate success
            openDashboard();
            return true;
        }
        return false;
    }

    // Opens the dashboard, showing the interstitial ad first if one is loaded.
    public final void openDashboard() {
        // Reads the interstitial shared in AdHelper. When one exists, FullScreenHandler is
        // attached before show so it receives the ad's full-screen events, and this activity is
        // not finished here; without one, Dashboard opens and this activity finishes at once.
        try {
            InterstitialAd interstitialAd = AdHelper.interstitialAd;
            // Check if the interstitial ad has been loaded
            boolean hasInterstitial = interstitialAd != null;
            if (hasInterstitial) {
                if (interstitialAd != null) {
                    FullScreenHandler fullScreenContentCallback =
                            new FullScreenHandler(2, CheatCodesList.this, Dashboard.class);
                    // Pass the callback to the loaded ad before showing it
                    interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                    AdHelper.interstitialAd.show(CheatCodesList.this);
                } else {
                    // Directly start the Dashboard activity
                    startActivity(new Intent(CheatCodesList.this, Dashboard.class));
                }
                // If the interstitial ad hasn't been loaded yet, handle an alternative action.
            } else {
                AppBarHelper.openActivity(this, Dashboard.class);
                // Finish the current activity
                finish();
            }
            // Catch any exceptions that might occur during ad handling or navigation
        } catch (ActivityNotFoundException | NullPointerException e) {
            Log.i("IndianBikeDriving", "Exception " + e);
        }


    }

    @Override
    public final void onPause() {
        // adView is null when the app is purchased or when banner creation failed, so the ad is
        // paused only when it exists.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        if (adView != null) {
            // Resumes the banner paused in onPause, under the same null rule.
            adView.resume();
        }
        super.onResume();
    }

    // Nullify all variables on destroy
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clean up the background thread handler
        if (backgroundHandler != null) {
            // Passing null removes every queued task and message; quitSafely then stops the looper
            // once nothing already due remains.
            backgroundHandler.removeCallbacksAndMessages(null);
            backgroundHandler = null;
        }

        // Safely quit the background thread
        if (backgroundThread != null) {
            backgroundThread.quitSafely();
            backgroundThread = null;
        }

        // Release the views and data held by the activity
        recyclerView = null;
        shimmerLayout = null;
        items = null;
        progressBar = null;
        category = null;


        // Destroy the ad view if it exists to release system resources
        if (adView != null) {
            // The banner is paused and destroyed, then removeAllViews detaches it from its
            // container so neither field keeps the destroyed view attached.
            adView.pause();
            adView.destroy();
            adView = null;
        }

        // Clear the ad container if it exists to release system resources
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
    }
}
