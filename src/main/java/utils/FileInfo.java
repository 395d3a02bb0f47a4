/*
 * Asks the uri's content provider for a name and a size through a query cursor.
 */
package utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/**
 * The display name and size that a content uri's provider gives; without an answer, the uri's
 * last segment and -1.
 */
public class FileInfo {
    public String name;
    public long size = -1;

    public static FileInfo fromUri(Context context, Uri uri) {
        FileInfo info = new FileInfo();
        // Set before the query, so this name stands when the cursor is null or has no rows.
        info.name = uri.getLastPathSegment();
        try (Cursor c = context.getContentResolver().query(uri, null, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                // getColumnIndexOrThrow throws if either column is missing, and the exception
                // leaves fromUri; try-with-resources still closes the cursor.
                info.name = c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                info.size = c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE));
            }
        }
        return info;
    }
}
