/*
 * Raises the launch count that AppStatus keeps. It must run before AppStatus.shouldPromptRate on
 * the same launch for the count to include this launch.
 */
package util;

import android.app.Activity;
import android.content.SharedPreferences;

public class ActivityHelper {
    /** Counts this launch for AppStatus.shouldPromptRate. */
    public static void init(Activity activity) {
        SharedPreferences prefs = AppStatus.prefs(activity);
        // apply writes to disk later, but the in-memory value changes at once, so a read right
        // after sees the new count.
        prefs.edit().putInt(AppStatus.LAUNCH_COUNT, prefs.getInt(AppStatus.LAUNCH_COUNT, 0) + 1).apply();
    }
}
