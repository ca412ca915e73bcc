/*
 * Fills CheatCodesList either from the bundled list or from JSON fetched through the app's Volley
 * queue. With index 0 it builds the category URL and sends a GET request. On success it parses the
 * body into Codes, puts them in a new CustomAdapters, links Mods and Rgstools to their details
 * screens and hides the shimmer and progress bar. On a network error, an unparsable body or a
 * missing recycler view it falls back to activity.loadCheatCodes.
 */
package components;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.jalrarel.indiandrivingcheatcodes.CheatCodesList;
import com.jalrarel.indiandrivingcheatcodes.Codes;
import com.jalrarel.indiandrivingcheatcodes.CustomAdapters;
import com.jalrarel.indiandrivingcheatcodes.ModsDetails;
import com.jalrarel.indiandrivingcheatcodes.MyApp;
import com.jalrarel.indiandrivingcheatcodes.RgsLoadDetails;

import java.util.List;

/**
 * Fills CheatCodesList: 0 fetches the category's list and falls back to the bundled one when that
 * fails; 1 shows the bundled list.
 */
public class LoadTask implements Runnable {
    private final CheatCodesList activity;
    private final int index;

    public LoadTask(CheatCodesList activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 1) {
            // Posted to the UI thread because loadCheatCodes touches views and this runnable may
            // run elsewhere.
            activity.runOnUiThread(activity::loadCheatCodes);
            return;
        }
        String url = CheatCodesList.getCheatCodeUrl(activity.category);
        // Volley delivers both callbacks on the main thread, so show and the fallback may touch
        // views directly.
        StringRequest request = new StringRequest(Request.Method.GET, url, this::show, error -> activity.loadCheatCodes());
        MyApp.instance.getRequestQueue().add(request);
    }

    private void show(String response) {
        List<Codes> codes;
        try {
            // The anonymous TypeToken keeps the generic type List<Codes>, which a plain class
            // literal would lose. Gson returns null for an empty body, which the check below
            // catches.
            codes = new Gson().fromJson(response, new TypeToken<List<Codes>>() {
            }.getType());
        } catch (JsonParseException e) {
            // Not a JSON list, such as an error page.
            codes = null;
        }
        if (codes == null || activity.recyclerView == null) {
            activity.loadCheatCodes();
            return;
        }
        CustomAdapters adapter = new CustomAdapters(activity.getApplicationContext(), codes);
        // Only these two categories get a details screen; cards of other categories are not
        // clickable.
        if ("Mods".equals(activity.category)) {
            adapter.detailsScreen = ModsDetails.class;
        } else if ("Rgstools".equals(activity.category)) {
            adapter.detailsScreen = RgsLoadDetails.class;
        }
        activity.recyclerView.setAdapter(adapter);
        // Keeps no recycled holders for view type 0, so each card is inflated fresh rather than
        // reused.
        activity.recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        activity.shimmerLayout.stopShimmerAnimation();
        activity.shimmerLayout.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
    }
}
