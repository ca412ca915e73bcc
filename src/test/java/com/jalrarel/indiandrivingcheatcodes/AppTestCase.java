/*
 * Base for the app's Robolectric tests. Before each test it clears the static interstitial, the
 * billing connection and the local HTTP server, so no test sees another test's ad, purchase or
 * served lists. The helpers start a screen through Robolectric, drain the main looper so posted
 * work such as delayed launches runs, then take started intents one at a time from the shadow
 * application's queue. launchDashboard, openList and the subclasses' card helpers chain these
 * steps: start a screen, idle, take the next intent, start the screen it names.
 */
package com.jalrarel.indiandrivingcheatcodes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.AdHelper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playbilling.BillingConnection;

/** What the app's tests share: a fresh start, the launcher, and the screens that get started. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Each line resets static state that an earlier test may have left set; CheatCodeServer.reset
     * also starts the server on its first call.
     */
    @Before
    public void resetSharedState() throws IOException {
        AdHelper.interstitialAd = null;
        BillingConnection.reset();
        CheatCodeServer.reset();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static Intent launcher() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** Starts the app as the launcher does; the first launch's language picker is taken off. */
    static Dashboard launchDashboard() {
        // The one nextStarted call removes the picker's intent from the queue, so later
        // assertStarted calls see only the intents the test itself causes.
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, launcher()).setup().get();
        idle();
        nextStarted();
        return dashboard;
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs create, start and resume and makes the view visible; idle then runs whatever
        // those steps posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps a Dashboard button that opens a category and starts the list it opens. */
    static CheatCodesList openList(View button) {
        button.performClick();
        // The Dashboard waits one second before starting a category list, so the looper clock is
        // moved forward by exactly that much.
        idleFor(Duration.ofSeconds(1));
        return start(CheatCodesList.class, assertStarted(CheatCodesList.class));
    }

    /** Lays the list out and gives the name on its first card. */
    static String firstCard(RecyclerView list) {
        // Measuring with 0,0 (unspecified) and then laying out at 1080x1920 makes the RecyclerView
        // bind its first children; without a layout, getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent assertStarted(Class<?> screen) {
        Intent intent = nextStarted();
        // Full class names are compared. If nothing was started, the null intent throws a
        // NullPointerException here rather than failing the assertion.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Runs the main looper until the condition holds, for results posted from other threads. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Wall time is used, not the looper's clock, because fetch threads run in real time: the
        // loop sleeps 20 ms, drains the main looper and gives up after 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            idle();
        }
    }

    static void setPurchased() {
        // commit writes before it returns, so the next screen built in the test reads the purchase
        // flag.
        app().getSharedPreferences("InAppPrefs", Context.MODE_PRIVATE).edit().putBoolean("IsPurchase", true).commit();
    }

    /**
     * Only direct AdView children of the container are counted; a banner nested deeper is not, and
     * a missing container id throws.
     */
    static int banners(Activity activity, int containerId) {
        FrameLayout container = activity.findViewById(containerId);
        int count = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof AdView) {
                count++;
            }
        }
        return count;
    }
}
