/*
 * Click listener for ModsDetails. Mode 1 passes value as a video id to the player, with the
 * screen's title; every other mode opens value as a URI in whatever app handles it.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalrarel.indiandrivingcheatcodes.ModsDetails;

import support.AppBarHelper;

/**
 * ModsDetails' clicks: mode 0, the play button, opens the mod's plugins link; mode 1, the video,
 * opens the player.
 */
public class ModsDetailsClickListener implements View.OnClickListener {
    private final ModsDetails activity;
    private final String value;
    private final int mode;

    public ModsDetailsClickListener(ModsDetails activity, String value, int mode) {
        this.activity = activity;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 1) {
            // The title is read when the click happens, so the player gets what the title view
            // shows then.
            AppBarHelper.openVideo(activity, value, activity.titleView.getText());
        } else {
            // Any mode other than 1 takes this branch, not only 0.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(value)));
        }
    }
}
