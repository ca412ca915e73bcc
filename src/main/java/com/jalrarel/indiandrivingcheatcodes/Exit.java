/*
 * Shows the exit prompt, and its yes button calls finishAffinity, which finishes this activity and
 * every one below it in the task.
 */
package com.jalrarel.indiandrivingcheatcodes;

import android.app.Activity;
import android.os.Bundle;

/**
 * Asks before leaving: its yes button closes every screen of the app.
 */
public class Exit extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit);
        findViewById(R.id.yes).setOnClickListener(v -> finishAffinity());
    }
}
