/*
 * Shows a one-button alert; the null listener means a press only dismisses it and nothing is
 * reported.
 */
package util;

import android.app.AlertDialog;
import android.content.Context;

import com.norritec.stardelta.R;

/**
 * A message with an OK button that only closes it.
 */
public class MessageBox {
    public static void show(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(context.getString(R.string.OK), null).show();
    }
}
