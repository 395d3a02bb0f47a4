/*
 * Builds market: uris and opens them with a view intent, so the system chooses the app that
 * handles them.
 */
package market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store on this app's page (to rate it) or on the publisher's list of apps.
 */
public class StoreLinks {
    public static void openRating(Context context) {
        // The package name is read at run time, so the link follows whatever package the app is
        // built as.
        open(context, "market://details?id=" + context.getPackageName());
    }

    public static void openMoreApps(Context context) {
        open(context, "market://search?q=pub:Norritec");
    }

    private static void open(Context context, String uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
