// Stand-in for Play Billing's internal logger, which no registry here serves in the version the app calls:
// f logs a warning.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class p0_2 {

    private p0_2() {
    }

    public static void f(String tag, String msg) {
        Log.w(tag, msg);
    }
}
