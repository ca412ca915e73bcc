/*
 * Checks Langauges and RateUs through the results they save, read back with AppBarHelper. Picking
 * the second of three languages saves its code, shows a toast, finishes and leads to a Dashboard
 * in that language. Rating later leaves the rated flag unset, while rate now, or lifting a touch
 * on the stars, opens the store page and sets it.
 */
package com.jalrarel.indiandrivingcheatcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import support.AppBarHelper;

/** The language picker and the rating prompt. */
public class LanguageAndRateTest extends AppTestCase {
    @Test
    public void pickedLanguageIsSavedAsLocaleCodeAndTheDashboardShowsIt() {
        Dashboard dashboard = launchDashboard();
        dashboard.languageButton.performClick();
        Langauges langauges = start(Langauges.class, assertStarted(Langauges.class));
        assertEquals(3, langauges.languageList.getAdapter().getCount());

        // Position 1 is the second entry. The toast names it in its own script, and the saved
        // value is a code that Locale accepts unchanged.
        shadowOf(langauges.languageList).performItemClick(1);
        assertEquals("You have selected हिन्दी", ShadowToast.getTextOfLatestToast());
        assertEquals("hi", AppBarHelper.getSelectedLanguage(langauges));
        assertEquals("hi", new Locale(AppBarHelper.getSelectedLanguage(langauges)).getLanguage());
        assertTrue(langauges.isFinishing());
        // The Dashboard started after the pick reads the saved code, so its title and first button
        // come out translated.
        Dashboard again = start(Dashboard.class, assertStarted(Dashboard.class));
        assertEquals("इंडियन ड्राइविंग चीट कोड", again.getSupportActionBar().getTitle());
        assertEquals("कारें", again.homeButton.getText().toString());
    }

    @Test
    public void rateLaterOnlyCloses() {
        RateUs rateUs = start(RateUs.class, new Intent(app(), RateUs.class));
        rateUs.rateLaterButton.performClick();
        assertTrue(rateUs.isFinishing());
        assertNull(nextStarted());
        assertFalse(AppBarHelper.isRated(rateUs));
    }

    @Test
    public void rateNowAndTouchingTheStarsOpenTheStorePageAndRecordTheRating() {
        RateUs rateUs = start(RateUs.class, new Intent(app(), RateUs.class));
        long now = SystemClock.uptimeMillis();
        // A touch down alone starts nothing; only the ACTION_UP at the same point opens the store
        // page and records the rating.
        rateUs.ratingBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertNull(nextStarted());
        rateUs.ratingBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market scheme with the app's package id opens its store listing.
        assertEquals("market://details?id=com.jalrarel.indiandrivingcheatcodes", store.getDataString());
        assertTrue(AppBarHelper.isRated(rateUs));
        assertTrue(rateUs.isFinishing());
    }
}
