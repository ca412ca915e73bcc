/*
 * Used in edge-to-edge layouts: on each insets pass it sets the toolbar's top padding to the
 * status bar's height and keeps its other paddings.
 */
package listeners;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Edge to edge, pads the toolbar by the status bar's height so that its title stays below the bar.
 */
public class ToolbarInsetsListener implements OnApplyWindowInsetsListener {
    private final Toolbar toolbar;

    /** index names the calling screen; every screen pads the same way. */
    public ToolbarInsetsListener(Toolbar toolbar, int index) {
        this.toolbar = toolbar;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // For example, a 63 px status bar gives a 63 px top padding. Later passes overwrite the
        // value rather than add to it.
        int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        toolbar.setPadding(toolbar.getPaddingLeft(), top, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
