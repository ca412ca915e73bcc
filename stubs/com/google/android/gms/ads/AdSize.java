// Stand-in for the Google Mobile Ads SDK's AdSize, which no registry here serves.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // Width in dp. Plain rule of this stand-in: 50 dp high below 468 dp wide, else 60 dp.
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // context is ignored here, while the SDK reads the screen to pick the height.
        return new AdSize(width, width < 468 ? 50 : 60);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
