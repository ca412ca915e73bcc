/*
 * Opens the current video's YouTube watch page for the id held in channelId, outside the player.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalrarel.indiandrivingcheatcodes.YutubePlayer;

/**
 * The player's download button: opens the video's own page, where it can be saved.
 */
public class ClickHandler implements View.OnClickListener {
    private final YutubePlayer activity;

    /** index does not change what this handler does. */
    public ClickHandler(YutubePlayer activity, int index) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The id is read at click time, so the page matches the video the player is showing.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/watch?v=" + activity.channelId)));
    }
}
