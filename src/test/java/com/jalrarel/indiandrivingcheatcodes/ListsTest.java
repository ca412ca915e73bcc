/*
 * Covers CheatCodesList, Animals, Plugins and PluginDetails. Fetched lists fall back to bundled
 * entries when the local server has nothing or sends text that is not JSON; the tests also cover
 * offline use, banners for non-purchasers, and leaving for the Dashboard by back or by the menu
 * through the preloaded interstitial, including when that ad cannot be shown. Lists fill from a
 * background fetch, so each test waits with idleUntil for the adapter before reading cards. Back
 * presses go straight to onKeyDown with one shared key event.
 */
package com.jalrarel.indiandrivingcheatcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import ads.AdHelper;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/** The cheat-code lists, Animals, Plugins and PluginDetails. */
public class ListsTest extends AppTestCase {
    /**
     * One ACTION_DOWN back event is reused by every test in the class.
     */
    private static final KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    @Test
    public void carsListFallsBackToTheBundledCarsWhenTheFetchFails() throws InterruptedException {
        launchDashboard().homeButton.performClick();
        idleFor(Duration.ofSeconds(1));
        // Only create runs at first, so the screen can be checked mid-load: the toast and the
        // shimmer appear before start and resume.
        ActivityController<CheatCodesList> opening = Robolectric.buildActivity(CheatCodesList.class,
                assertStarted(CheatCodesList.class)).create();
        CheatCodesList list = opening.get();
        assertEquals("online: no toast", "Loading..", ShadowToast.getTextOfLatestToast());
        assertEquals("Cars Cheat codes", list.getSupportActionBar().getTitle());
        assertEquals("while loading", View.VISIBLE, list.shimmerLayout.getVisibility());
        opening.start().resume().visible();
        // Nothing is served at the Cars path after reset, so the fetch gets a 404 and the list
        // shows the four bundled cars in two columns.
        idleUntil(() -> list.recyclerView.getAdapter() != null);
        assertEquals(4, list.recyclerView.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals("Sports car", firstCard(list.recyclerView));
        assertEquals(View.GONE, list.shimmerLayout.getVisibility());
        assertEquals(1, banners(list, R.id.ad_view_container));
    }

    @Test
    public void offlineCarsListShowsTheBundledCarsAndTheToast() throws InterruptedException {
        Dashboard dashboard = launchDashboard();
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the default network and the active network info are turned off, so the list sees no
        // connection at all.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CheatCodesList list = openList(dashboard.homeButton);
        assertEquals("Internet is required to load images", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> list.recyclerView.getAdapter() != null);
        assertEquals("Sports car", firstCard(list.recyclerView));
    }

    @Test
    public void backAndTheMenuLeaveForTheDashboardThroughALoadedInterstitial() {
        CheatCodesList list = start(CheatCodesList.class, new Intent(app(), CheatCodesList.class).putExtra("category", "Cars"));
        // Starting the list loads an interstitial into AdHelper's shared field. Showing it on back
        // clears the field at once, before the Dashboard is started from the looper.
        assertNotNull("the list preloads one", AdHelper.interstitialAd);
        list.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertNull("shown once", AdHelper.interstitialAd);
        idle();
        assertStarted(Dashboard.class);
        assertTrue(list.isFinishing());

        CheatCodesList plain = start(CheatCodesList.class, new Intent(app(), CheatCodesList.class).putExtra("category", "Cars"));
        // With no interstitial, the menu's dashboard item leaves at once, without any idling.
        AdHelper.interstitialAd = null;
        Menu menu = new RoboMenu(plain);
        plain.onCreateOptionsMenu(menu);
        plain.onOptionsItemSelected(menu.findItem(R.id.dashboard));
        assertStarted(Dashboard.class);
        assertTrue(plain.isFinishing());
        // The list is already finishing, yet its menu still starts Langauges and AdFree.
        plain.onOptionsItemSelected(menu.findItem(R.id.langauge_change));
        assertStarted(Langauges.class);
        plain.onOptionsItemSelected(menu.findItem(R.id.others_in_app));
        assertStarted(AdFree.class);
    }

    @Test
    public void purchasersGetNoBannerOnTheList() {
        setPurchased();
        CheatCodesList list = start(CheatCodesList.class, new Intent(app(), CheatCodesList.class).putExtra("category", "Cars"));
        assertEquals(0, banners(list, R.id.ad_view_container));
    }

    @Test
    public void animalsShowTheBundledAnimalsAndBackGoesHomeThroughTheInterstitial() throws InterruptedException {
        Dashboard dashboard = launchDashboard();
        dashboard.vehicleButton.performClick();
        Animals animals = start(Animals.class, assertStarted(Animals.class));
        assertEquals("Animals Cheat codes", animals.getSupportActionBar().getTitle());
        idleUntil(() -> animals.recycler_view.getAdapter() != null);
        assertEquals("Horse", firstCard(animals.recycler_view));
        assertEquals(1, banners(animals, R.id.ad_view_container));
        animals.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        idle();
        assertStarted(Dashboard.class);
        assertTrue(animals.isFinishing());
    }

    @Test
    public void animalsAndPluginsFallBackToTheirBundledListsWhenTheServerSendsNoList() throws Exception {
        // The address Animals and Plugins fetch is answered with plain text, so parsing fails and
        // both screens show their bundled first entries.
        CheatCodeServer.serve("https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec", "Service unavailable");
        Animals animals = start(Animals.class, new Intent(app(), Animals.class));
        idleUntil(() -> animals.recycler_view.getAdapter() != null);
        assertEquals("Horse", firstCard(animals.recycler_view));
        Plugins plugins = start(Plugins.class, new Intent(app(), Plugins.class));
        idleUntil(() -> plugins.recycler_view.getAdapter() != null);
        assertEquals("Speed boost", firstCard(plugins.recycler_view));
    }

    /** Marks a loaded interstitial as one that the ads stand-in refuses to show. */
    private static void spent(InterstitialAd ad) throws ReflectiveOperationException {
        // Sets InterstitialAd's private shown field through reflection, because no public method
        // sets it.
        Field shown = InterstitialAd.class.getDeclaredField("shown");
        shown.setAccessible(true);
        shown.set(ad, true);
    }

    @Test
    public void backLeavesForTheDashboardWhenTheLoadedInterstitialFailsToShow() throws Exception {
        CheatCodesList list = start(CheatCodesList.class, new Intent(app(), CheatCodesList.class).putExtra("category", "Cars"));
        spent(AdHelper.interstitialAd);
        // Even when the ad refuses to show, back must still end in starting the Dashboard.
        list.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        list.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertStarted(Dashboard.class);

        Animals animals = start(Animals.class, new Intent(app(), Animals.class));
        // Animals and Plugins keep their own mInterstitialAd fields rather than AdHelper's, so
        // each ad is marked separately.
        spent(animals.mInterstitialAd);
        animals.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        animals.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertStarted(Dashboard.class);

        Plugins plugins = start(Plugins.class, new Intent(app(), Plugins.class));
        spent(plugins.mInterstitialAd);
        plugins.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        plugins.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertStarted(Dashboard.class);
    }

    @Test
    public void pluginCardOpensDetailsWhoseButtonCopiesThePlugin() throws InterruptedException {
        Dashboard dashboard = launchDashboard();
        dashboard.parkingButton.performClick();
        Plugins plugins = start(Plugins.class, assertStarted(Plugins.class));
        assertEquals("RGS Plugins", plugins.getSupportActionBar().getTitle());
        idleUntil(() -> plugins.recycler_view.getAdapter() != null);
        assertEquals("Speed boost", firstCard(plugins.recycler_view));
        // The tap goes to the card's image view, not the card root, and the plugin string travels
        // as the plugins extra.
        plugins.recycler_view.getChildAt(0).findViewById(R.id.imageView).performClick();
        Intent intent = assertStarted(PluginDetails.class);
        assertEquals("speed:2", intent.getStringExtra("plugins"));

        PluginDetails details = start(PluginDetails.class, intent);
        assertEquals("Speed boost", ((TextView) details.findViewById(R.id.name)).getText().toString());
        assertEquals("7100", ((TextView) details.findViewById(R.id.cheatcode)).getText().toString());
        details.findViewById(R.id.copyplugins).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // This screen puts plain text on the clipboard, read back with getText, whereas
        // RgsLoadDetails' clip is read as a ClipData item.
        assertEquals("speed:2", clipboard.getText().toString());
        assertEquals("Plugin Copied", ShadowToast.getTextOfLatestToast());
        assertEquals("remote config defaults to no ads", 0, banners(details, R.id.ad_view_container));

        // Back on the earlier Plugins screen still leaves for the Dashboard once the looper runs.
        plugins.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        idle();
        assertStarted(Dashboard.class);
    }

    @Test
    public void pluginDetailsRequestAdsWhenRemoteConfigSaysTrue() {
        // putServerValue sets the value the app reads for indianbike3; the finally block puts
        // false back so later tests see no PluginDetails banner.
        FirebaseRemoteConfig.putServerValue("indianbike3", "true");
        try {
            PluginDetails details = start(PluginDetails.class, new Intent(app(), PluginDetails.class)
                    .putExtra("name", "Rain").putExtra("image", "").putExtra("plugins", "weather:rain"));
            assertEquals(1, banners(details, R.id.ad_view_container));
        } finally {
            FirebaseRemoteConfig.putServerValue("indianbike3", "false");
        }
    }
}
