// Stand-in for Play Billing's BillingClient, which no registry here serves in the version the app calls:
// a connection to a small in-process "store". With no store app here the connection comes up at once, no purchase
// exists and a purchase flow ends cancelled (code 1), unless a test's own call has set a purchase.
package playbilling;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import billingparams.AcknowledgeRequest;
import pending.PendingPurchasesOption;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONException;

/**
 * Lacks the library client's endConnection, so ready never goes back to false.
 */
public class BillingConnection {

    private static final String TAG = "BillingClient";

    // The stand-in store, shared by every connection (static, so tests must reset() it).
    private static final Object STORE_LOCK = new Object();
    private static final List<Purchase> ownedPurchases = new ArrayList<>();
    private static Purchase flowPurchase;

    private final PurchaseUpdateListener purchaseListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor;
    private volatile boolean ready;

    public BillingConnection(PendingPurchasesOption pendingPurchases, Context context,
            PurchaseUpdateListener listener) {
        this.purchaseListener = listener;
        this.executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "BillingStandIn");
            thread.setDaemon(true);
            return thread;
        });
    }

    public BillingConnection(PendingPurchasesOption pendingPurchases, Context context) {
        this(pendingPurchases, context, null);
    }

    /** Sets the connection up; the listener hears OK on the main looper, by which time the connection is ready. */
    public void connect(BillingStateListener listener) {
        if (ready) {
            Log.v(TAG, "Service connection is valid. No need to re-initialize.");
            listener.onBillingSetupFinished(ResponseResults.OK);
            return;
        }
        // Setup always succeeds after one main-looper post and onBillingServiceDisconnected is
        // never called, while the library binds to the Play Store service and can report errors or
        // a lost connection.
        handler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(ResponseResults.OK);
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Runs the purchase flow for productId. The flow ends with a purchase only if a test has set one with
     * setFlowPurchase; that purchase becomes owned and is handed to the purchases listener. Otherwise the
     * listener hears USER_CANCELED. The returned result says whether the flow could start.
     */
    public ResponseResult launchBillingFlow(Activity activity, String productId) {
        if (!ready) {
            deliverPurchases(ResponseResults.NOT_READY, null);
            return ResponseResults.NOT_READY;
        }
        // No purchase screen opens and activity is unused, while the library shows Google Play's
        // purchase UI over activity.
        Purchase bought;
        synchronized (STORE_LOCK) {
            bought = flowPurchase;
            flowPurchase = null;
            if (bought != null && !ownedPurchases.contains(bought)) {
                ownedPurchases.add(bought);
            }
        }
        if (bought == null) {
            Log.i(TAG, "No purchase of " + productId + " was made: the flow ended cancelled.");
            deliverPurchases(ResponseResults.USER_CANCELED, null);
        } else {
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(bought);
            deliverPurchases(ResponseResults.OK, purchases);
        }
        return ResponseResults.OK;
    }

    /** Marks the owned purchase with the request's token acknowledged; the listener hears the outcome. */
    public void acknowledge(AcknowledgeRequest params, AcknowledgeListener listener) {
        ResponseResult result;
        if (!ready) {
            result = ResponseResults.NOT_READY;
        } else if (params == null || TextUtils.isEmpty(params.purchaseToken)) {
            result = ResponseResults.INVALID_PURCHASE_TOKEN;
        } else if (markAcknowledged(params.purchaseToken)) {
            result = ResponseResults.OK;
        } else {
            result = ResponseResults.ITEM_NOT_OWNED;
        }
        handler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    /** The owned purchases of productType; the stand-in store sells only one-time ("inapp") products. */
    public List<Purchase> queryOwnedPurchases(String productType) {
        List<Purchase> found = new ArrayList<>();
        // Subscription ("subs") queries, which Google Play answers with the owned subscriptions,
        // always come back empty here.
        if ("inapp".equals(productType)) {
            synchronized (STORE_LOCK) {
                found.addAll(ownedPurchases);
            }
        }
        return found;
    }

    public void logResult(int reason, int operation, ResponseResult result) {
        Log.w(TAG, "Billing operation " + operation + " failed (reason " + reason + "): " + result);
    }

    public Handler getHandler() {
        return handler;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    /** The result to report when a task could not be started. */
    public ResponseResult getFailureResult() {
        return ready ? ResponseResults.ERROR : ResponseResults.NOT_READY;
    }

    /**
     * Runs task on executor. If it has not finished after timeoutMillis it is cancelled and onTimeout runs on
     * handler. Returns the task's Future, or null when the executor refuses the task.
     */
    public static Future<?> submit(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler,
            ExecutorService executor) {
        if (executor == null) {
            return null;
        }
        Future<?> future;
        try {
            future = executor.submit(task);
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "The billing task could not be started.", e);
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone() && future.cancel(true) && onTimeout != null) {
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }

    // Only tests call this: the next purchase flow ends with this purchase (once), which then becomes owned.
    public static void setFlowPurchase(Purchase purchase) {
        synchronized (STORE_LOCK) {
            flowPurchase = purchase;
        }
    }

    // Only tests call this: the store holds this purchase as already owned.
    public static void addOwnedPurchase(Purchase purchase) {
        synchronized (STORE_LOCK) {
            ownedPurchases.add(purchase);
        }
    }

    // Only tests call this: empties the store (no flow purchase, nothing owned).
    public static void reset() {
        synchronized (STORE_LOCK) {
            flowPurchase = null;
            ownedPurchases.clear();
        }
    }

    private void deliverPurchases(ResponseResult result, List<Purchase> purchases) {
        if (purchaseListener != null) {
            handler.post(() -> purchaseListener.onPurchasesUpdated(result, purchases));
        }
    }

    private static boolean markAcknowledged(String token) {
        synchronized (STORE_LOCK) {
            for (Purchase purchase : ownedPurchases) {
                if (token.equals(purchase.c.optString("token", purchase.c.optString("purchaseToken")))) {
                    try {
                        purchase.c.put("acknowledged", true);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
