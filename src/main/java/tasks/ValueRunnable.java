/*
 * Opens CheatCodesList for one category. The Dashboard runs it after its loading step.
 */
package tasks;

import android.content.Intent;

import com.jalrarel.indiandrivingcheatcodes.CheatCodesList;
import com.jalrarel.indiandrivingcheatcodes.Dashboard;

/**
 * Opens the cheat-code list of a category.
 */
public class ValueRunnable implements Runnable {
    private final Dashboard dashboard;
    private final String category;

    /** index does not change what this task does. */
    public ValueRunnable(Dashboard dashboard, int index, String category) {
        this.dashboard = dashboard;
        this.category = category;
    }

    @Override
    public void run() {
        Intent intent = new Intent(dashboard, CheatCodesList.class);
        // CheatCodesList reads this extra as its category; LoadTask then builds the fetch URL from
        // it.
        intent.putExtra("category", category);
        dashboard.startActivity(intent);
    }
}
