/*
 * Posted by the Dashboard so that, once it runs, a later BACK starts the exit from the beginning
 * again.
 */
package tasks;

import com.jalrarel.indiandrivingcheatcodes.Dashboard;

/**
 * Disarms the Dashboard's exit, 3 s after the first BACK.
 */
public class IndexedRunnable implements Runnable {
    private final Dashboard dashboard;

    /** index does not change what this task does. */
    public IndexedRunnable(Dashboard dashboard, int index) {
        this.dashboard = dashboard;
    }

    @Override
    public void run() {
        // Only the flag changes; a BACK that has already been handled is not affected.
        dashboard.exitPending = false;
    }
}
