/*
 * Hands mail drafts to a mail app and prepares what goes with them: the subject, safe file names,
 * and local copies of content uris. A copy reports its outcome in a Message rather than by
 * throwing.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.norritec.stardelta.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class MailUtils {
    public static final String SUPPORT_ADDRESS = "support@app.example";

    /** Opens a mail draft in the user's mail app. */
    public static void sendMail(Context context, String[] to, String subject, String body) {
        // ACTION_SENDTO with a bare mailto: uri limits the choice to mail apps; the recipients go
        // in EXTRA_EMAIL, not in the uri.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, to)
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(intent);
    }

    public static String getMailSubject(Context context) {
        // The app's name, then its package name in parentheses.
        return context.getString(R.string.app_name) + " (" + context.getPackageName() + ")";
    }

    /** The file name of a path, with each character other than letters, digits, '.', '_' and '-' made '_'. */
    public static String safeName(String path) {
        // Only the last path segment is kept, so /a/my photo(1).jpg gives my_photo_1_.jpg.
        return new File(path).getName().replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /**
     * Copies what the uri holds into the file des, making its folder. The answer's arg1 is 1 on
     * success, or 0 with the error's text in obj.
     */
    public static Message copyUriToFile(Context context, Uri uri, String des) {
        Message msg = new Message();
        File file = new File(des);
        // A path with no parent, such as a bare name, skips folder creation.
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop. A null stream from
            // the resolver throws here and is caught like any other failure. An error after des is
            // opened leaves the bytes written so far in the file.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            msg.arg1 = 1;
        } catch (Exception e) {
            msg.arg1 = 0;
            msg.obj = e.toString();
        }
        return msg;
    }
}
