/*
 * Plays a demo video in a YouTube player view, using the channel id, a source tag and a title from
 * the launching intent. onCreate sets up the toolbar, window insets on newer Android versions and
 * screen-view logging. Unless the app reports a purchase, it also adds a banner ad, then attaches
 * a player listener. The back key shows a loaded interstitial whose callback is built with
 * Dashboard, or else goes back normally. onDestroy drops the view and string references the other
 * methods share.
 */
package com.jalrarel.indiandrivingcheatcodes;

import androidx.core.view.ViewCompat;

import ads.AdHelper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import components.FullScreenHandler;
import listeners.ToolbarInsetsListener;

import player.PlayerListener;

import ui.ClickHandler;

import support.AppBarHelper;

public class YutubePlayer extends AppCompatActivity {

    public String videoTitle;
    public String channelId;

    public YouTubePlayerView youTubePlayerView;

    public LottieAnimationView lottieView;

    public FrameLayout adContainer;

    public static final int DEFAULT_VALUE = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_yutube_player);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        lottieView = findViewById(R.id.download);


        setSupportActionBar(toolbar);


        channelId = getIntent().getStringExtra("channelid");


        // Edge-to-edge drawing and the toolbar inset listener are applied only from API 34 (Upside
        // Down Cake) upward; any exception here is printed and onCreate carries on.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                AppBarHelper.setDecorFitsSystemWindows(getWindow(), false);
                final View root = findViewById(R.id.inset);
                ViewCompat.setOnApplyWindowInsetsListener(root, new ToolbarInsetsListener(toolbar, 7));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        lottieView.setOnClickListener(new ClickHandler(this, 4));
        channelId = getIntent().getStringExtra("channelid");
        String from = getIntent().getStringExtra("from");
        videoTitle = getIntent().getStringExtra("title");
        // Objects.requireNonNull throws here when the action bar is null, so onCreate stops before the
        // player is set up.
        Objects.requireNonNull(getSupportActionBar()).setTitle("Demo Video");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        youTubePlayerView = findViewById(R.id.ytlayer);
        // Register the player view with the activity's lifecycle
        getLifecycle().addObserver(youTubePlayerView);

        // The selected language is read and passed, together with the intent's title, to the
        // screen-view log.
        String language = AppBarHelper.getSelectedLanguage(YutubePlayer.this);

        AppBarHelper.logScreenView(getApplicationContext(), videoTitle, language);

        // Purchasers skip all ad work; otherwise the banner view is added to the container before
        // it is loaded, and an interstitial is preloaded.
        if (AppBarHelper.isPurchased(this)) {
            Log.i("IndianBike", "In App Purchased");
        } else {
            Log.i("IndianBike", "No In App Purchased");

            try {

                // Any exception or OutOfMemoryError from the ad calls is only logged, so a failed
                // ad never stops the player listener below from being attached.
                adContainer = findViewById(R.id.ad);

                adContainer.addView(AdHelper.createBanner(this));
                AdHelper.loadBanner(this, adContainer, true);
                AdHelper.preloadAd(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

            } catch (OutOfMemoryError | Exception e) {
                Log.d("IndianBike", "AnimalsSlideshow startAdRequesting NullPointerException" + e);
            }
        }


        // Listen for player events
        youTubePlayerView.addYouTubePlayerListener(new PlayerListener(this, 2));

    }

    /**
     * Only the back key is handled; every key, back included, returns false, so the event is not
     * reported as consumed.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            // A NullPointerException or ActivityNotFoundException raised while showing the ad or
            // going back is logged and otherwise ignored.
            try {

                // With an interstitial loaded, the callback is set before show so it is in place
                // when the ad is dismissed; with none, the activity goes back and finishes at
                // once.
                if (AdHelper.interstitialAd != null) {

                    if (AdHelper.interstitialAd != null) {
                        FullScreenHandler callback = new FullScreenHandler(3, this, Dashboard.class);
                        // Set the full-screen content callback on the loaded interstitial
                        AdHelper.interstitialAd.setFullScreenContentCallback(callback);
                        AdHelper.interstitialAd.show(YutubePlayer.this);
                    } else {
                        Intent intent = new Intent(YutubePlayer.this, Dashboard.class);
                        startActivity(intent);
                    }
                } else {
                    onBackPressed();
                    finish();
                }

            } catch (NullPointerException | ActivityNotFoundException e) {
                Log.d("IndianBike", "Uplayer  onKeyDown NullPointerException " + e);
            }
        }
        return false;
    }

    /**
     * References are cleared and banner views detached before super.onDestroy runs; the null
     * checks make each step a no-op for fields never set, such as adContainer after a purchase.
     */
    @Override
    public final void onDestroy() {

        if (youTubePlayerView != null) {
            youTubePlayerView = null;
        }
        if (channelId != null) {
            channelId = null;
        }
        if (videoTitle != null) {
            videoTitle = null;

        }

        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;

        }

        super.onDestroy();
    }

    /**
     * The up arrow enabled in onCreate goes back like the back key but never shows the
     * interstitial; other items get the default handling.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
