/*
 * Launches the app as the launcher does, with native graphics on a 360x640dp xhdpi screen. It
 * checks that MyApp ran, that the Dashboard shows its title and twelve labelled, visible buttons,
 * and that the language picker starts only on the first launch. It also draws the Dashboard's
 * window into a PNG under target.
 */
package com.jalrarel.indiandrivingcheatcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The launcher starts MyApp and the Dashboard; README's start command runs this test. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends AppTestCase {
    @Test
    public void launcherOpensDashboardWithTitleButtonsAndPickerOnlyOnFirstLaunch() throws IOException {
        // Unlike launchDashboard, this leaves the picker's intent in the queue so the test can
        // assert it.
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, launcher()).setup().get();
        idle();
        assertSame(app(), MyApp.instance);
        assertEquals("Indian Driving Cheat Codes", dashboard.getSupportActionBar().getTitle());
        Button[] buttons = {dashboard.homeButton, dashboard.ruleButton, dashboard.cheatButton, dashboard.roadButton,
                dashboard.signalButton, dashboard.modsButton, dashboard.rgsButton, dashboard.accidentButton,
                dashboard.vehicleButton, dashboard.parkingButton, dashboard.languageButton, dashboard.rateButton};
        String[] labels = {"Cars", "Bikes", "Trucks", "Planes", "Others", "Mods", "RGS Tools", "Recent", "Animals",
                "RGS Plugins", "Language", "Rate Us"};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(labels[i], buttons[i].getText().toString());
            assertEquals(View.VISIBLE, buttons[i].getVisibility());
        }
        assertStarted(Langauges.class);

        View screen = dashboard.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size: 360x640dp at xhdpi's factor of 2 gives
        // 720x1280 pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The relative path resolves against the working directory; if the target folder is
        // missing, opening the file throws.
        try (FileOutputStream out = new FileOutputStream("target/dashboard.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // A second launch in the same test finds the first launch's record already saved, so no
        // picker is started.
        Robolectric.buildActivity(Dashboard.class, launcher()).setup();
        idle();
        assertNull(nextStarted());
    }
}
