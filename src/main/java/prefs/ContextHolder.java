/*
 * A mutable holder for the Context that the ad-free screen stores its purchase flag through.
 */
package prefs;

import android.content.Context;

/** Holds the context the ad-free screen stores its purchase flag through. */
public class ContextHolder {

    public Context context;
}
