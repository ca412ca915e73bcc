/*
 * Robolectric tests of the ad-free purchase. Each test reaches the AdFree screen, either from the
 * Dashboard menu or directly, and sets up BillingConnection with an owned purchase or a purchase
 * that the flow returns. They then check the InAppPrefs flag, which screen is started next, and
 * that the ad-free screen finishes. One test also checks that a granted purchase removes the
 * Dashboard's banners and menu item.
 */
package com.jalrarel.indiandrivingcheatcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

import playbilling.BillingConnection;
import support.AppBarHelper;

/** The ad-free purchase, through the billing stand-in. */
public class AdFreeTest extends AppTestCase {
    /**
     * Builds a purchase for product "ad_free" with a fixed token; the argument sets its
     * acknowledged field in the JSON.
     */
    private static Purchase adFree(boolean acknowledged) throws JSONException {
        return new Purchase("{\"productId\":\"ad_free\",\"purchaseState\":1,\"acknowledged\":" + acknowledged
                + ",\"purchaseToken\":\"token-1\"}");
    }

    /**
     * Goes through the Dashboard's menu item, so the test also covers how the screen is reached.
     */
    private static AdFree openFromTheMenu() {
        Dashboard dashboard = launchDashboard();
        Menu menu = new RoboMenu(dashboard);
        dashboard.onCreateOptionsMenu(menu);
        dashboard.onOptionsItemSelected(menu.findItem(R.id.others_in_app));
        return start(AdFree.class, assertStarted(AdFree.class));
    }

    @Test
    public void buyingEndsUnpaidAndCloseLeaves() throws InterruptedException {
        AdFree screen = openFromTheMenu();
        // The buy button is clicked only after billing reports ready.
        idleUntil(() -> screen.billingClient.isReady());
        screen.findViewById(R.id.buyBtn).performClick();
        // With no flow purchase set, buying grants nothing and starts no screen.
        idle();
        assertFalse(AppBarHelper.isPurchased(screen));
        assertNull(nextStarted());
        screen.findViewById(R.id.closeBtn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aBoughtPurchaseIsAcknowledgedThenAdsAndTheAdFreeItemAreGone() throws Exception {
        AdFree screen = openFromTheMenu();
        idleUntil(() -> screen.billingClient.isReady());
        // An unacknowledged purchase, so the grant must pass through acknowledgement.
        BillingConnection.setFlowPurchase(adFree(false));
        screen.findViewById(R.id.buyBtn).performClick();
        idleUntil(() -> AppBarHelper.isPurchased(app()));
        // Reads the preference directly to pin the file and key that isPurchased depends on.
        assertTrue(app().getSharedPreferences("InAppPrefs", Context.MODE_PRIVATE).getBoolean("IsPurchase", false));
        Intent home = assertStarted(Dashboard.class);
        assertTrue(screen.isFinishing());

        // Starts the Dashboard from the intent the grant sent, so the check sees the state after
        // purchase.
        Dashboard dashboard = start(Dashboard.class, home);
        assertEquals(0, banners(dashboard, R.id.ad));
        Menu menu = new RoboMenu(dashboard);
        dashboard.onCreateOptionsMenu(menu);
        assertNull(menu.findItem(R.id.others_in_app));
    }

    @Test
    public void anOwnedPurchaseIsRestoredByTheQuery() throws Exception {
        // Set before the screen starts so the query after billing setup finds it, and the screen
        // grants without any click.
        BillingConnection.addOwnedPurchase(adFree(true));
        AdFree screen = start(AdFree.class, new Intent(app(), AdFree.class));
        idleUntil(() -> AppBarHelper.isPurchased(app()));
        assertStarted(Dashboard.class);
        assertTrue(screen.isFinishing());
    }
}
