// Stand-in for Play Billing's internal empty purchase list, which no registry here serves in the version the app
// calls: the purchases a failed query reports.
package com.google.android.gms.internal.play_billing;

public final class T_2 {

    public static final z_2 z = C_2.w;

    private T_2() {
    }
}
