/*
 * Opens the preferences file named after the package and keeps one editor for it. That name is the
 * file Android's default shared preferences use.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences and their editor.
 */
public class PreferenceHelper {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    /** index does not change what this helper holds: the app has one set of preferences. */
    public PreferenceHelper(Context context, int index) {
        this.preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // Edits made through this editor take effect only after commit or apply.
        this.editor = this.preferences.edit();
    }
}
