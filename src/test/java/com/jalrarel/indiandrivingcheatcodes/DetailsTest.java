package com.jalrarel.indiandrivingcheatcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import ads.AdHelper;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import player.PlayerListener;

/** Jobs 8, 9, 10 and 13: the details screens and the player, started with the extras a card passes. */
public class DetailsTest extends AppTestCase {
    private static Intent card(Class<?> screen) {
        return new Intent(app(), screen).putExtra("name", "Flying car").putExtra("code", "8100")
                .putExtra("plugins", "https://example.com/mod").putExtra("image", "").putExtra("youtube", "abc123");
    }

    @Test
    public void modsDetailsShowsTheModAndItsVideoOpensThePlayer() {
        ModsDetails details = start(ModsDetails.class, card(ModsDetails.class));
        assertEquals("Mod Details", details.getSupportActionBar().getTitle());
        assertEquals("Flying car", details.titleView.getText().toString());
        assertEquals(View.VISIBLE, details.youtubeContainer.getVisibility());
        assertEquals(1, banners(details, R.id.ad));
        assertEquals(1, banners(details, R.id.ad_view_container));

        details.playButton.performClick();
        assertEquals("https://example.com/mod", nextStarted().getDataString());
        details.youtubeContainer.performClick();
        Intent player = assertStarted(YutubePlayer.class);
        assertEquals("abc123", player.getStringExtra("channelid"));
        assertEquals("Flying car", player.getStringExtra("title"));

        details.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(details.isFinishing());
    }

    @Test
    public void rgsDetailsShowsTheToolAndCopiesItsPlugin() {
        RgsLoadDetails details = start(RgsLoadDetails.class, card(RgsLoadDetails.class));
        assertEquals("RGS Tool Details", details.getSupportActionBar().getTitle());
        assertEquals("8100", details.codeView.getText().toString());
        details.pluginsView.performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/mod", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Plugin Copied", ShadowToast.getTextOfLatestToast());
        details.youtubeContainer.performClick();
        assertEquals("abc123", assertStarted(YutubePlayer.class).getStringExtra("channelid"));
        assertEquals(2, banners(details, R.id.ad) + banners(details, R.id.ad_view_container));

        setPurchased();
        RgsLoadDetails purchased = start(RgsLoadDetails.class, card(RgsLoadDetails.class));
        assertEquals(0, banners(purchased, R.id.ad) + banners(purchased, R.id.ad_view_container));
    }

    @Test
    public void playerLoadsTheVideoWhenReadyAndBackLeavesThroughTheInterstitial() {
        YutubePlayer player = start(YutubePlayer.class, new Intent(app(), YutubePlayer.class)
                .putExtra("channelid", "abc123").putExtra("title", "Flying car"));
        assertEquals("Demo Video", player.getSupportActionBar().getTitle());
        assertEquals(1, banners(player, R.id.ad));
        List<Object[]> loaded = new ArrayList<>();
        YouTubePlayer youTubePlayer = (YouTubePlayer) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {YouTubePlayer.class}, (proxy, method, args) -> {
                    if (method.getName().equals("loadVideo")) {
                        loaded.add(args);
                    }
                    return null;
                });
        new PlayerListener(player, 2).onReady(youTubePlayer);
        assertEquals("abc123", loaded.get(0)[0]);

        player.findViewById(R.id.download).performClick();
        assertEquals("https://www.youtube.com/watch?v=abc123", nextStarted().getDataString());

        assertNotNull("the player preloads one", AdHelper.interstitialAd);
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertStarted(Dashboard.class);
        assertTrue(player.isFinishing());
    }
}
