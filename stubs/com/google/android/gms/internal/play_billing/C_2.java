// Stand-in for Play Billing's internal holder of the empty immutable list, which no registry here serves in the
// version the app calls.
package com.google.android.gms.internal.play_billing;

public final class C_2 {

    public static final z_2 w = new z_2();

    private C_2() {
    }
}
