// Stand-in for Play Billing's internal immutable list type, which no registry here serves in the version the app
// calls: only its empty form is needed, as the answer of a purchase query that could not run.
package com.google.android.gms.internal.play_billing;

import com.android.billingclient.api.Purchase;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class z_2 extends AbstractList<Purchase> implements RandomAccess {

    z_2() {
    }

    @Override
    public Purchase get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
    }

    @Override
    public int size() {
        return 0;
    }
}
