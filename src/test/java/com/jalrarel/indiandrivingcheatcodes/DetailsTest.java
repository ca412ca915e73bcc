/*
 * Covers the two server-filled categories and the screens behind their cards. The card helper
 * registers a one-item JSON list at the category's URL, opens the list from the Dashboard, waits
 * for the background fetch to fill the RecyclerView and taps the card; the intent that results
 * then starts ModsDetails or RgsLoadDetails. The player test starts YutubePlayer directly and
 * drives its WebView through the JavaScript bridge registered on it.
 */
package com.jalrarel.indiandrivingcheatcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import ads.AdHelper;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** The fetched Mods and Rgstools lists, their cards' details screens and the player. */
public class DetailsTest extends AppTestCase {
    /** Opens the category's list from the Dashboard, filled by the server, and taps its one card. */
    private static Intent card(String category, Class<?> screen) throws Exception {
        // The item's name becomes the card text and screen title, code is shown by RgsLoadDetails,
        // plugins is the link that is opened or copied, and youtube is passed to the player as the
        // channelid extra.
        CheatCodeServer.serve(CheatCodesList.getCheatCodeUrl(category), "[{\"name\": \"Flying car\", \"code\": \"8100\","
                + " \"plugins\": \"https://example.com/mod\", \"image\": \"\", \"youtube\": \"abc123\"}]");
        Dashboard dashboard = launchDashboard();
        // Only Mods and Rgstools are passed in, so any other name would map to the RGS button.
        CheatCodesList list = openList("Mods".equals(category) ? dashboard.modsButton : dashboard.rgsButton);
        // The adapter is set only after the fetch thread posts its result back, so the test polls
        // rather than idling once.
        idleUntil(() -> list.recyclerView.getAdapter() != null);
        assertEquals("Flying car", firstCard(list.recyclerView));
        list.recyclerView.getChildAt(0).performClick();
        return assertStarted(screen);
    }

    @Test
    public void modsCardOpensModsDetailsWhoseVideoOpensThePlayer() throws Exception {
        // Leaving and returning resumes the screen again; it keeps its two banners.
        ModsDetails details = Robolectric.buildActivity(ModsDetails.class, card("Mods", ModsDetails.class)).setup().pause().resume().get();
        assertEquals("Mod Details", details.getSupportActionBar().getTitle());
        assertEquals("Flying car", details.titleView.getText().toString());
        assertEquals(View.VISIBLE, details.youtubeContainer.getVisibility());
        assertEquals(1, banners(details, R.id.ad));
        assertEquals(1, banners(details, R.id.ad_view_container));

        // The play button opens the plugins link as a view intent's data; the video area starts
        // the player with the youtube id and the card's name.
        details.playButton.performClick();
        assertEquals("https://example.com/mod", nextStarted().getDataString());
        details.youtubeContainer.performClick();
        Intent player = assertStarted(YutubePlayer.class);
        assertEquals("abc123", player.getStringExtra("channelid"));
        assertEquals("Flying car", player.getStringExtra("title"));

        // android.R.id.home is the action bar's up arrow, which finishes the screen.
        details.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(details.isFinishing());
    }

    @Test
    public void rgsToolsCardOpensRgsDetailsWhichCopiesItsPlugin() throws Exception {
        Intent card = card("Rgstools", RgsLoadDetails.class);
        RgsLoadDetails details = Robolectric.buildActivity(RgsLoadDetails.class, card).setup().pause().resume().get();
        assertEquals("RGS Tool Details", details.getSupportActionBar().getTitle());
        assertEquals("8100", details.codeView.getText().toString());
        details.pluginsView.performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/mod", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Plugin Copied", ShadowToast.getTextOfLatestToast());
        details.youtubeContainer.performClick();
        assertEquals("abc123", assertStarted(YutubePlayer.class).getStringExtra("channelid"));
        // Only the total of the two containers is checked, so it does not matter which container
        // holds which banner.
        assertEquals(2, banners(details, R.id.ad) + banners(details, R.id.ad_view_container));

        setPurchased();
        // Building a new screen from the same card intent after the purchase flag is set shows no
        // banner in either container.
        RgsLoadDetails purchased = start(RgsLoadDetails.class, card);
        assertEquals(0, banners(purchased, R.id.ad) + banners(purchased, R.id.ad_view_container));
    }

    /** The web view that the player view holds. */
    private static WebView webView(View view) {
        // Searches depth-first and returns the first WebView found, or null if the tree has none.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView web = webView(((ViewGroup) view).getChildAt(i));
            if (web != null) {
                return web;
            }
        }
        return null;
    }

    @Test
    public void playerLoadsTheVideoWhenReadyAndBackLeavesThroughTheInterstitial() {
        YutubePlayer player = start(YutubePlayer.class, new Intent(app(), YutubePlayer.class)
                .putExtra("channelid", "abc123").putExtra("title", "Flying car"));
        assertEquals("Demo Video", player.getSupportActionBar().getTitle());
        assertEquals(1, banners(player, R.id.ad));
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        WebView web = webView(player.youTubePlayerView);
        ((YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge")).sendReady();
        idle();
        assertEquals("javascript:loadVideo('abc123', 0.0)", shadowOf(web).getLastLoadedUrl());

        player.findViewById(R.id.download).performClick();
        // The download button opens the video's YouTube watch page.
        assertEquals("https://www.youtube.com/watch?v=abc123", nextStarted().getDataString());

        assertNotNull("the player preloads one", AdHelper.interstitialAd);
        // Back shows the preloaded interstitial, then starts the Dashboard and finishes; idle lets
        // those posted steps run.
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertStarted(Dashboard.class);
        assertTrue(player.isFinishing());
    }
}
