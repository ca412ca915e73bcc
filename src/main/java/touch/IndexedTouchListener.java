/*
 * Turns a finger lifted off the rating bar into a click on the prompt's rate-now button, so rating
 * with the stars acts like that button.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

import com.jalrarel.indiandrivingcheatcodes.RateUs;

/**
 * Touches on the rating bar (index 2 of the prompt's actions): lifting the finger off the stars
 * rates now.
 */
public class IndexedTouchListener implements View.OnTouchListener {
    private final RateUs rateUs;

    public IndexedTouchListener(RateUs rateUs, int index) {
        this.rateUs = rateUs;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // performClick runs whatever listener the rate-now button has, as if it had been
            // tapped.
            rateUs.rateNowButton.performClick();
        }
        // The bar still draws the touched stars.
        return false;
    }
}
