/*
 * Reads the night bits of the current configuration; both undefined and no-night count as not
 * dark.
 */
package utils;

import android.content.Context;
import android.content.res.Configuration;

public class ThemeUtils {
    public static boolean isDarkMode(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
