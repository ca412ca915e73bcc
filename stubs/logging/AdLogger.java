// Stand-in for the Google Mobile Ads SDK's internal logger, which no registry here serves.
package logging;

import android.util.Log;

public class AdLogger {
    public static void warn(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
