/*
 * Offers a one-time purchase that removes ads and records that purchase in shared preferences.
 * onCreate reads the saved language and skips billing setup when the purchase flag is already
 * stored; otherwise setupBillingClient builds a connection with this activity as its purchase
 * listener and starts connecting through ConnectionHandler. Billing results arrive in
 * onPurchasesUpdated, which grants the entitlement for acknowledged purchases, sends
 * unacknowledged ones to the client for acknowledgment and logs a named event for other result
 * codes. queryPurchases runs an in-app purchase query and reports any failure directly to
 * PurchasesQueryHandler. billingClient is shared by these paths, so setupBillingClient must have
 * run before queryPurchases or an acknowledgment uses it.
 */
package com.jalrarel.indiandrivingcheatcodes;

import callbacks.AcknowledgeCallback;

import prefs.ContextHolder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.Fs;
import com.google.android.gms.internal.play_billing.C_2;
import com.google.android.gms.internal.play_billing.T_2;
import com.google.android.gms.internal.play_billing.p0_2;
import com.google.android.gms.internal.play_billing.z_2;

import billingparams.AcknowledgeRequest;
import billingparams.ClientBuilder;

import androidx.appcompat.app.AppCompatActivity;

import pending.PendingPurchasesOption;

import java.util.List;

import components.AdFreeClickHandler;
import components.ConnectionHandler;
import components.PurchasesQueryHandler;

import playbilling.BillingConnection;
import playbilling.ExtendedBillingConnection;
import playbilling.PurchaseUpdateListener;
import playbilling.ResponseResult;
import playbilling.ResponseResults;

import support.AppBarHelper;

import tasks.QueryPurchasesTask;

public class AdFree extends AppCompatActivity implements PurchaseUpdateListener {

    public static final int ZERO = 0;

    /**
     * Assigned only inside setupBillingClient, so it stays null for the life of this activity when
     * onCreate found the purchase flag already set; queryPurchases and the acknowledgment call
     * both dereference it.
     */
    public BillingConnection billingClient;
    /**
     * Holds this activity so grantAdFree can write the InAppPrefs flag through it; onDestroy
     * clears the holder.
     */
    public ContextHolder contextHolder;
    /**
     * Language code from the saved settings, defaulting to "en"; it is attached to almost every
     * analytics event this screen logs.
     */
    public String language;
    public boolean billingSetupStarted = false;

    /**
     * Called when the activity is first created. This is where you should do all of your normal setup:
     * create views, bind data to lists, and so on. This method is passed a Bundle object containing the
     * activity's previous state, if that state was captured (see onSaveInstanceState(Bundle)).
     * @param savedInstanceState If the activity is being re-initialized after previously being shut
     *                           down then this Bundle contains the data it most recently supplied in
     *                           onSaveInstanceState(Bundle). Note: Otherwise it is null.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492892);

        // Initialize UI components
        Button buyButton = (Button) findViewById(R.id.buyBtn);
        Button closeButton = (Button) findViewById(R.id.closeBtn);

        // Retrieve language preference from SharedPreferences
        language = getSharedPreferences("languageSettingPrefName", MODE_PRIVATE).getString("selectedlang", "en");

        // Record the screen visit together with the current language
        AppBarHelper.logScreenView(getApplicationContext(), "AdFree", language);

        // Initialize the context holder for later use
        contextHolder = new ContextHolder();
        // The holder keeps this activity as its context, which is the context grantAdFree later
        // reads before writing the purchase flag.
        contextHolder.context = this;

        // Check if user has already made an in-app purchase; if so, log it
        if (getSharedPreferences("InAppPrefs", MODE_PRIVATE).getBoolean("IsPurchase", false)) {
            AppBarHelper.logScreenView(getApplicationContext(), "IAP_Already_Purchased", language);
        } else {
            // Setup billing client for purchases
            setupBillingClient();
        }

        // Attach the click handlers of both buttons
        buyButton.setOnClickListener(new AdFreeClickHandler(this, 0));
        closeButton.setOnClickListener(new AdFreeClickHandler(this, 1));
    }

    /**
     * Sets up the billing client with this activity as the purchases listener and starts the
     * connection to the billing service.
     */
    public final void setupBillingClient() {
        // A connection is built only while this flag is false.
        if (!billingSetupStarted) {
            // Create a builder object for initializing the billing client
            ClientBuilder builder = new ClientBuilder(AdFree.this);
            builder.listener = AdFree.this;
            builder.pendingPurchases = new PendingPurchasesOption(4);

            // Both fields were assigned just above, so these checks pass on this path; they only
            // throw if those assignments are removed or set to null.
            if (builder.listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (builder.pendingPurchases == null) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }

            // Build the billing client instance with the provided listener and pending purchases option
            BillingConnection baseClient;
            if (builder.listener != null) {
                PendingPurchasesOption pendingPurchases = (PendingPurchasesOption) builder.pendingPurchases;
                PurchaseUpdateListener listener = (PurchaseUpdateListener) builder.listener;

                // usesExtendedClient decides which connection type is built; both types receive
                // the same pending-purchases option, this activity and this activity as listener.
                baseClient = builder.usesExtendedClient() ? new ExtendedBillingConnection(pendingPurchases, AdFree.this, listener) : new BillingConnection(pendingPurchases, AdFree.this, listener);
            } else {
                PendingPurchasesOption pendingPurchases = (PendingPurchasesOption) builder.pendingPurchases;

                baseClient = builder.usesExtendedClient() ? new ExtendedBillingConnection(pendingPurchases, AdFree.this) : new BillingConnection(pendingPurchases, AdFree.this);
            }
            // Stored before connect is called, so anything that runs once the connection completes
            // already finds billingClient set.
            billingClient = baseClient;

            // Establish a connection to the billing service
            baseClient.connect(new ConnectionHandler(AdFree.this));
        }
    }


    /**
     * Grants ad-free functionality to the user.
     * This method is called when a successful purchase is detected, and it updates the app's state
     * to reflect that the user has in-app purchases.
     * @param purchase The successful purchase object containing product details.
     */
    public final void grantAdFree(Purchase purchase) {
        // Logged before the product check, so the success event is recorded even when no entry in
        // the list matches "ad_free".
        AppBarHelper.logScreenView(getApplicationContext(), "IAP_Purchase_successful", language);
        Log.d("IndianBikeDriving", "Purchase successful: " + purchase.a());
        List<String> products = purchase.a();
        // Only the entry "ad_free" grants anything; other entries are ignored. Because finish and
        // startActivity run inside the loop, a list holding "ad_free" twice starts Dashboard
        // twice.
        for (String productId : products) {
            // Check if the purchased item is our ad-free entitlement
            if (productId.equals("ad_free")) {
                Log.d("IndianBikeDriving", "Granting entitlement for product: " + productId);
                // When the holder's context is null only the InAppPrefs write is skipped; the
                // Showmsg flag below is still written and Dashboard still opens.
                Context context = contextHolder.context;
                if (context != null) {
                    SharedPreferences prefs = context.getSharedPreferences("InAppPrefs", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("IsPurchase", true);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the next onCreate sees the flag even before the disk write
                    // completes.
                    editor.apply();
                }
                // Additionally, update the activity-level shared preference (sp) to reflect the purchase
                SharedPreferences sp = getSharedPreferences("Showmsg", MODE_PRIVATE);
                SharedPreferences.Editor spEditor = sp.edit();
                // A second flag in a separate preferences file, written regardless of whether the
                // InAppPrefs write above happened.
                spEditor.putBoolean("inapppurchased", true);
                spEditor.apply();
                // Navigate to the Dashboard activity
                startActivity(new Intent(AdFree.this.getApplicationContext(), Dashboard.class));
                AdFree.this.finish();
            }
        }
    }

    // This callback function is called by the billing library when purchases are updated.
    @Override
    public final void onPurchasesUpdated(ResponseResult billingResult, List purchases) {
        // Every result is recorded first under its numeric code, for example code 7 logs
        // "billResult_7", before the named event chosen below.
        String messageText = "billResult_" + billingResult.code;
        AppBarHelper.logScreenView(getApplicationContext(), messageText, "");
        // Handle successful purchase update
        if (billingResult.code == 0 && purchases != null) {
            // Iterate through each purchase and acknowledge it if necessary
            for (Purchase purchase : (List<Purchase>) purchases) {
                // A JSON purchase state of 4 maps to pending (2), anything else to purchased (1)
                int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
                // A missing purchaseState defaults to 1 and counts as purchased; a stored value of
                // 4 maps to 2, so the purchase is logged and skipped.
                if (purchaseState != 1) {
                    Log.d("IndianBikeDriving", "Purchase not completed: " + purchaseState);
                    continue;
                }
                Log.d("IndianBikeDriving", "handlePurchase Purchase.PurchaseState.PURCHASED");
                // A missing acknowledged key defaults to true, so such a purchase goes straight to
                // grantAdFree without an acknowledgment request.
                boolean isAcknowledged = purchase.c.optBoolean("acknowledged", true);
                if (!isAcknowledged) {
                    // The token key is preferred; purchaseToken is read only when token is absent.
                    String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    } else {
                        // Build an acknowledgment parameter object and send it to the billing client for acknowledgment
                        AcknowledgeRequest acknowledgeParams = new AcknowledgeRequest();
                        acknowledgeParams.purchaseToken = purchaseToken;
                        // The callback is handed this activity and the purchase; this loop itself
                        // never calls grantAdFree for an unacknowledged purchase.
                        AcknowledgeCallback callback = new AcknowledgeCallback(AdFree.this, 8, purchase);
                        // Send acknowledgment request
                        billingClient.acknowledge(acknowledgeParams, callback);
                    }
                    continue;
                }
                // If already acknowledged, grant ad-free entitlements immediately
                grantAdFree(purchase);
            }
            // Returning here keeps successful updates out of the named-event chain, so they are
            // only recorded as billResult_0.
            return;
        } else if (billingResult.code == 1) {
            // Each remaining branch logs one named event with the language; a code not listed,
            // such as 6, is recorded only by the billResult_ event above.
            String mText = language;
            AppBarHelper.logScreenView(getApplicationContext(), "IAP_USER_CANCELED", mText);
        } else if (billingResult.code == 8) {
            String mText = language;
            AppBarHelper.logScreenView(getApplicationContext(), "IAP_ITEM_NOT_OWNED", mText);
        } else if (billingResult.code == 3) {
            String mText = language;
            AppBarHelper.logScreenView(getApplicationContext(), "IAP_BILLING_UNAVAILABLE", mText);
        } else if (billingResult.code == 5) {
            String mText = language;
            AppBarHelper.logScreenView(getApplicationContext(), "IAP_DEVELOPER_ERROR", mText);
        } else if (billingResult.code == 0) {
            String mText = language;
            AppBarHelper.logScreenView(getApplicationContext(), "IAP_BILLING_OK", mText);
        } else if (billingResult.code == 4) {
            String mText = language;
            AppBarHelper.logScreenView(getApplicationContext(), "IAP_ITEM_UNAVAILABLE", mText);
        } else if (billingResult.code == 12) {
            String mText = language;
            AppBarHelper.logScreenView(getApplicationContext(), "IAP_NETWORK_ERROR", mText);
        } else if (billingResult.code == -1) {
            String mText = language;
            AppBarHelper.logScreenView(getApplicationContext(), "IAP_SERVICE_DISCONNECTED", mText);
        } else if (billingResult.code == 2) {
            String mText = language;
            AppBarHelper.logScreenView(getApplicationContext(), "IAP_SERVICE_UNAVAILABLE", mText);
        } else if (billingResult.code == 7) {
            String mText = language;
            AppBarHelper.logScreenView(getApplicationContext(), "IAP_ITEM_ALREADY_OWNED", mText);
        }
    }

    // This query retrieves user's past purchases to verify their eligibility for ad-free benefits.
    public final void queryPurchases() {
        // Read without a null check, so this method needs setupBillingClient to have run first.
        BillingConnection client = AdFree.this.billingClient;
        PurchasesQueryHandler listener = new PurchasesQueryHandler(AdFree.this);
        // Check if the billing client is ready before initiating a request
        ResponseResult billingResult;
        // Three outcomes follow: client not ready, invalid product type, or a submitted query
        // task. Only a successful submit returns early; the other paths set billingResult and fall
        // through to the listener call at the end.
        if (!client.isReady()) {
            billingResult = ResponseResults.NOT_READY;
            client.logResult(2, 9, billingResult);
            z_2 purchaseHistoryResponse = C_2.w;
        } else if (TextUtils.isEmpty("inapp")) {
            p0_2.f("BillingClient", "Please provide a valid product type.");
            billingResult = ResponseResults.INVALID_PRODUCT_TYPE;
            client.logResult(50, 9, billingResult);
            z_2 purchaseHistoryResponse = C_2.w;
        } else {
            QueryPurchasesTask queryTask = new QueryPurchasesTask(client, "inapp", listener);
            long time = 30000;
            int callbackIndex = 7;
            // A null return from submit means the task was not scheduled; the client's failure
            // result is then logged and reported.
            if (BillingConnection.submit(queryTask, time, new Fs(client, callbackIndex, listener), client.getHandler(), client.getExecutor()) != null) {
                return;
            }
            billingResult = client.getFailureResult();
            // All three failure paths log with operation type 9 and differ only in the first
            // argument: 2, 50 or 25.
            int failureReason = 25;
            int operationType = 9;
            client.logResult(failureReason, operationType, billingResult);
            z_2 purchaseHistoryResponseFuture = C_2.w;
        }
        // Reached only on a failure path, so the listener receives the failure result together
        // with T_2.z instead of a query result.
        listener.onResult(billingResult, T_2.z);
    }

    @Override
    public final void onDestroy() {
        // Clears the shared fields; any callback that still runs afterwards finds billingClient,
        // contextHolder and language null.
        super.onDestroy();
        billingClient = null;
        contextHolder = null;
        language = null;
    }

}
