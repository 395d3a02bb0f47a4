/*
 * Keeps a launch counter in a private preferences file, decides whether the rate prompt is due,
 * and checks the network. ActivityHelper.init raises the counter on each launch, shouldPromptRate
 * compares it with the threshold, and remindLater sets it back to 0.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * What the app keeps about its use (the launch count behind the rate prompt) and the network.
 */
public class AppStatus {
    static final String LAUNCH_COUNT = "launch_count";
    /** The launch on which the rate prompt shows. */
    static final int RATE_AFTER_LAUNCHES = 3;

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_status", Context.MODE_PRIVATE);
    }

    /** True on the launch that reaches the threshold, and on no other. */
    public static boolean shouldPromptRate(Context context) {
        // This tests equality, not at-least: the counter keeps rising past 3, so the prompt shows
        // once per reset, for example on the third launch after remindLater.
        return prefs(context).getInt(LAUNCH_COUNT, 0) == RATE_AFTER_LAUNCHES;
    }

    /** Starts the launch count again, so the prompt comes back after as many launches. */
    public static void remindLater(Context context) {
        prefs(context).edit().putInt(LAUNCH_COUNT, 0).apply();
    }

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, and that counts as offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
