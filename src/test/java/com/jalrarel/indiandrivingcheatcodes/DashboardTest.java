/*
 * Drives the Dashboard launched as from the launcher. The tests cover each button's target screen,
 * the one-second delay before category lists, the rating prompt after ten lists, the options menu
 * with and without a purchase, the double-back exit, the banner, and the process foreground hook
 * that preloads an interstitial. Each test reads the queue of started intents in order, so every
 * started screen must be taken off before the next check.
 */
package com.jalrarel.indiandrivingcheatcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.Button;

import ads.AdHelper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/** The Dashboard's buttons, menus, leaving, banner and foreground. */
public class DashboardTest extends AppTestCase {
    @Test
    public void eachButtonOpensItsScreenOrItsCategoryAfterOneSecond() {
        Dashboard dashboard = launchDashboard();
        // Each row holds a button, the screen it should start and the expected category extra;
        // null means the screen opens at once and carries no category.
        Object[][] expected = {
                {dashboard.languageButton, Langauges.class, null}, {dashboard.rateButton, RateUs.class, null},
                {dashboard.vehicleButton, Animals.class, null}, {dashboard.parkingButton, Plugins.class, null},
                {dashboard.homeButton, CheatCodesList.class, "Cars"}, {dashboard.ruleButton, CheatCodesList.class, "Bikes"},
                {dashboard.cheatButton, CheatCodesList.class, "Trucks"}, {dashboard.roadButton, CheatCodesList.class, "Planes"},
                {dashboard.signalButton, CheatCodesList.class, "Others"}, {dashboard.modsButton, CheatCodesList.class, "Mods"},
                {dashboard.rgsButton, CheatCodesList.class, "Rgstools"}, {dashboard.accidentButton, CheatCodesList.class, "Recent"}};
        for (Object[] row : expected) {
            ((Button) row[0]).performClick();
            if (row[2] != null) {
                // A category tap starts nothing at first; the list appears only after the clock
                // moves one second, and the category must have a fetch URL.
                assertNull("waits a second", nextStarted());
                idleFor(Duration.ofSeconds(1));
                assertNotNull(CheatCodesList.getCheatCodeUrl((String) row[2]));
            }
            Intent intent = assertStarted((Class<?>) row[1]);
            // For screens without a category, row[2] is null and getStringExtra also returns null,
            // so one check covers both kinds of row.
            assertEquals(row[2], intent.getStringExtra("category"));
        }
    }

    @Test
    public void unratedUsersAreSentToRateUsAfterTenListsAndRatedOnesNever() {
        Dashboard dashboard = launchDashboard();
        // Ten taps open lists normally. The eleventh goes to RateUs instead, and the null check
        // after it shows that no list starts as well.
        for (int i = 0; i < 10; i++) {
            dashboard.homeButton.performClick();
            idleFor(Duration.ofSeconds(1));
            assertStarted(CheatCodesList.class);
        }
        dashboard.homeButton.performClick();
        idleFor(Duration.ofSeconds(1));
        RateUs rateUs = start(RateUs.class, assertStarted(RateUs.class));
        assertNull(nextStarted());

        rateUs.rateNowButton.performClick();
        // Rate now starts the store page, and that intent is dropped here; after rating, the
        // twelfth tap opens a list again.
        nextStarted();
        dashboard.homeButton.performClick();
        idleFor(Duration.ofSeconds(1));
        assertStarted(CheatCodesList.class);
    }

    @Test
    public void menuOpensLanguageAndAdFreeAndPurchasersHaveNoAdFreeItem() {
        Dashboard dashboard = launchDashboard();
        // RoboMenu lets the test inflate the menu and pick items without a real action bar.
        Menu menu = new RoboMenu(dashboard);
        dashboard.onCreateOptionsMenu(menu);
        dashboard.onOptionsItemSelected(menu.findItem(R.id.langauge_change));
        assertStarted(Langauges.class);
        dashboard.onOptionsItemSelected(menu.findItem(R.id.others_in_app));
        assertStarted(AdFree.class);

        setPurchased();
        Menu purchased = new RoboMenu(dashboard);
        dashboard.onCreateOptionsMenu(purchased);
        // A fresh menu built after the purchase lacks the ad-free item, while the language item
        // still starts its screen.
        assertNull(purchased.findItem(R.id.others_in_app));
        dashboard.onOptionsItemSelected(purchased.findItem(R.id.langauge_change));
        assertStarted(Langauges.class);
    }

    @Test
    public void backTwiceWithinThreeSecondsOpensExitWhoseYesClosesTheApp() {
        Dashboard dashboard = launchDashboard();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and only shows the toast. After three seconds the window has
        // closed, so the second press counts as a new first press and starts nothing.
        assertTrue(dashboard.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        idleFor(Duration.ofSeconds(3));
        dashboard.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertNull(nextStarted());

        // This third press comes right after the second, so it falls inside the window and opens
        // Exit.
        dashboard.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        Exit exit = start(Exit.class, assertStarted(Exit.class));
        exit.findViewById(R.id.yes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void bannerOnlyForNonPurchasers() {
        // Each launch builds a new Dashboard, so the second one reads the purchase flag set in
        // between.
        assertEquals(1, banners(launchDashboard(), R.id.ad));
        setPurchased();
        assertEquals(0, banners(launchDashboard(), R.id.ad));
    }

    @Test
    public void processStartReachesOnMoveToForegroundOnceWhichPreloadsTheInterstitial() {
        // Registering androidx.startup's provider initializes ProcessLifecycleOwner, which is what
        // reaches MyApp's foreground callback.
        Robolectric.setupContentProvider(InitializationProvider.class);
        launchDashboard();
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        assertNotNull(AdHelper.interstitialAd);

        // The generated adapter is called directly with one shared MethodCallsLogger. The logger
        // records the first ON_START call, so a second call with the same logger skips the method
        // and no interstitial is loaded.
        MyApp_LifecycleAdapter adapter = new MyApp_LifecycleAdapter(MyApp.instance);
        MethodCallsLogger logger = new MethodCallsLogger();
        AdHelper.interstitialAd = null;
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, false, logger);
        idle();
        assertNotNull(AdHelper.interstitialAd);
        AdHelper.interstitialAd = null;
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, false, logger);
        idle();
        assertNull(AdHelper.interstitialAd);
    }
}
