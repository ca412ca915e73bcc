/*
 * Maps the Dashboard's button indices to actions. Indices 0, 3, 6 and 10 open the languages,
 * plugins, rating and animals screens. Every other index looks up its category in CATEGORIES and
 * asks the Dashboard to open that category's list.
 */
package listeners;

import android.view.View;

import com.jalrarel.indiandrivingcheatcodes.Animals;
import com.jalrarel.indiandrivingcheatcodes.Dashboard;
import com.jalrarel.indiandrivingcheatcodes.Langauges;
import com.jalrarel.indiandrivingcheatcodes.Plugins;
import com.jalrarel.indiandrivingcheatcodes.RateUs;

import support.AppBarHelper;

/**
 * The Dashboard's buttons, by index: four open their screens, the others open the cheat-code list
 * of their category.
 */
public class DashboardClickListener implements View.OnClickListener {
    /** The category of each index whose button opens a cheat-code list. */
    private static final String[] CATEGORIES = {
            null, "Others", "Planes", null, "Rgstools", "Recent", null, "Cars", "Bikes", "Trucks", null, "Mods"};
    private final Dashboard dashboard;
    private final int index;

    public DashboardClickListener(Dashboard dashboard, int index) {
        this.dashboard = dashboard;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                AppBarHelper.openActivity(dashboard, Langauges.class);
                break;
            case 3:
                AppBarHelper.openActivity(dashboard, Plugins.class);
                break;
            case 6:
                AppBarHelper.openActivity(dashboard, RateUs.class);
                break;
            case 10:
                AppBarHelper.openActivity(dashboard, Animals.class);
                break;
            default:
                // For example, index 7 passes "Cars" and index 4 passes "Rgstools".
                dashboard.openAfterLoading(CATEGORIES[index]);
        }
    }
}
