/*
 * Static helpers over three preference files and a few intents. The ad-free flag lives in
 * InAppPrefs and defaults to false. The language lives in languageSettingPrefName and defaults to
 * "en". The rating prompt's rated flag and click count live in RateUsPrefs. openVideo sends a
 * video id to YutubePlayer under the "channelid" extra, which PlayerListener and ClickHandler
 * later read as channelId.
 */
package support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Window;

import androidx.core.view.WindowCompat;

import com.jalrarel.indiandrivingcheatcodes.YutubePlayer;

/**
 * The app's shared helpers: the saved language, the ad-free purchase, the rating prompt's click
 * counter, screen logging and opening screens.
 */
public class AppBarHelper {
    private static final String RATING_PREFS = "RateUsPrefs";

    public static boolean isPurchased(Context context) {
        return context.getSharedPreferences("InAppPrefs", Context.MODE_PRIVATE).getBoolean("IsPurchase", false);
    }

    public static String getSelectedLanguage(Context context) {
        return context.getSharedPreferences("languageSettingPrefName", Context.MODE_PRIVATE).getString("selectedlang", "en");
    }

    /** Records which screen was shown, in which language; the app has no analytics service. */
    public static void logScreenView(Context context, String screen, String language) {
        Log.i("IndianBikeDriving", "screen " + screen + " language " + language);
    }

    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }

    public static void openActivity(Context context, Class<?> screen) {
        // No task flag is added, so context should be an Activity; starting from a non-Activity
        // context without a new-task flag throws.
        context.startActivity(new Intent(context, screen));
    }

    /** Opens the player for a video id, with the title the player logs. */
    public static void openVideo(Activity activity, String videoId, CharSequence title) {
        Intent intent = new Intent(activity, YutubePlayer.class);
        intent.putExtra("channelid", videoId);
        intent.putExtra("title", String.valueOf(title));
        activity.startActivity(intent);
    }

    public static boolean isRated(Context context) {
        return ratingPrefs(context).getBoolean("isRated", false);
    }

    public static void setRated(Context context) {
        ratingPrefs(context).edit().putBoolean("isRated", true).apply();
    }

    public static int getClickCount(Context context) {
        return ratingPrefs(context).getInt("clickCount", 0);
    }

    public static void increaseClickCount(Context context) {
        // Reads and then writes, so the count goes from 4 to 5. Two calls at the same moment could
        // both read 4.
        ratingPrefs(context).edit().putInt("clickCount", getClickCount(context) + 1).apply();
    }

    private static SharedPreferences ratingPrefs(Context context) {
        // Every rating read and write goes through this, so the file name is defined in one place.
        return context.getSharedPreferences(RATING_PREFS, Context.MODE_PRIVATE);
    }
}
