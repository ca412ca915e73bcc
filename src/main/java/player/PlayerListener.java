/*
 * Starts playback when the YouTube player becomes ready, taking the video id from the screen's
 * channelId field.
 */
package player;

import com.jalrarel.indiandrivingcheatcodes.YutubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

/**
 * Loads the screen's video once the player is ready.
 */
public class PlayerListener extends AbstractYouTubePlayerListener {
    private final YutubePlayer activity;

    /** index does not change what this listener does. */
    public PlayerListener(YutubePlayer activity, int index) {
        this.activity = activity;
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        if (activity.channelId != null) {
            // 0f is the start time in seconds. With no id, the player stays idle.
            youTubePlayer.loadVideo(activity.channelId, 0f);
        }
    }
}
