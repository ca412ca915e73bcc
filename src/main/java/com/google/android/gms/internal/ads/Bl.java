package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preference helper, under the name its build gave it: w holds the app's
 * SharedPreferences and x their editor.
 */
public class Bl {
    public final SharedPreferences w;
    public final SharedPreferences.Editor x;

    /** index is the case number that the decompiled build gave this helper, which has one case. */
    public Bl(Context context, int index) {
        this.w = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        this.x = this.w.edit();
    }
}
