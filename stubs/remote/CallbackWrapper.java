// Stand-in for the Google Mobile Ads SDK's internal wrapper that carries a
// FullScreenContentCallback across its remote boundary, which no registry here serves.
package remote;

import com.google.android.gms.ads.FullScreenContentCallback;

public class CallbackWrapper {
    final FullScreenContentCallback callback;

    public CallbackWrapper(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
