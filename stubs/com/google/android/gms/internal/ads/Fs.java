// Stand-in for Play Billing's purchase-query time-out callback, which no registry here serves in the version the
// app calls: when the query has not answered in time the listener hears SERVICE_TIMEOUT and no purchases.
package com.google.android.gms.internal.ads;

import com.google.android.gms.internal.play_billing.T_2;

import playbilling.BillingConnection;
import playbilling.PurchasesResponseListener;
import playbilling.ResponseResult;
import playbilling.ResponseResults;

public class Fs implements Runnable {

    private static final int REASON_TIMED_OUT = 24;
    private static final int OPERATION_QUERY_PURCHASES = 9;

    private final BillingConnection client;
    private final PurchasesResponseListener listener;

    public Fs(BillingConnection client, int callbackIndex, PurchasesResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        ResponseResult result = ResponseResults.SERVICE_TIMEOUT;
        client.logResult(REASON_TIMED_OUT, OPERATION_QUERY_PURCHASES, result);
        listener.onResult(result, T_2.z);
    }
}
