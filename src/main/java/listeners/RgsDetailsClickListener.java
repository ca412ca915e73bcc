/*
 * Click listener for RgsLoadDetails. Mode 0 plays value as a video with the screen's title. Any
 * other mode puts value on the clipboard as plain text and confirms with a short toast.
 */
package listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.jalrarel.indiandrivingcheatcodes.RgsLoadDetails;

import support.AppBarHelper;

/**
 * RgsLoadDetails' clicks: mode 0, the video, opens the player; mode 1, the plugins view, copies
 * the plugin.
 */
public class RgsDetailsClickListener implements View.OnClickListener {
    private final RgsLoadDetails activity;
    private final String value;
    private final int mode;

    public RgsDetailsClickListener(RgsLoadDetails activity, String value, int mode) {
        this.activity = activity;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Unlike ModsDetailsClickListener, mode 0 here is the video and the other mode copies.
        if (mode == 0) {
            AppBarHelper.openVideo(activity, value, activity.titleView.getText());
        } else {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // "plugin" is only the clip's label; the pasted text is value alone.
            clipboard.setPrimaryClip(ClipData.newPlainText("plugin", value));
            Toast.makeText(activity, "Plugin Copied", Toast.LENGTH_SHORT).show();
        }
    }
}
