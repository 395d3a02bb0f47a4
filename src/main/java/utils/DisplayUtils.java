/*
 * The activity must have a support action bar when this is called.
 */
package utils;

import androidx.appcompat.app.AppCompatActivity;

public class DisplayUtils {
    /** Shows the action bar's up arrow, which leads to the parent the manifest gives. */
    public static void setup(AppCompatActivity activity) {
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
