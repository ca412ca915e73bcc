/*
 * The rating prompt's buttons. Index 1 marks the app as rated and opens its store listing through
 * a market URI. Every index, 1 included, then closes the prompt.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalrarel.indiandrivingcheatcodes.RateUs;

import support.AppBarHelper;

/**
 * The rating prompt's buttons: 0 rates later, 1 rates now on the app's store page.
 */
public class RateUsClickListener implements View.OnClickListener {
    private final RateUs rateUs;
    private final int index;

    public RateUsClickListener(RateUs rateUs, int index) {
        this.rateUs = rateUs;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (index == 1) {
            // Once rated, the Dashboard stops counting clicks towards this prompt.
            AppBarHelper.setRated(rateUs);
            rateUs.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + rateUs.getPackageName())));
        }
        rateUs.finish();
    }
}
