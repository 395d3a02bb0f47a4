/*
 * Builds an AlertDialog with one, two or three buttons and routes every press through report to a
 * single ResultListener, always with an empty result string. A setup method must run before show,
 * because builder is null until then, and a listener must be set before any button is pressed.
 * Each setup call replaces the builder, so the last one wins.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norritec.stardelta.R;

import listener.ResultListener;

/**
 * An alert with one, two or three buttons. Each button reports its BUTTON_ value to the listener,
 * except the single OK of setup, which reports resultCode.
 */
public class MessageDialog {
    public static final int BUTTON_POSITIVE = DialogInterface.BUTTON_POSITIVE;
    public static final int BUTTON_NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
    public static final int BUTTON_NEUTRAL = DialogInterface.BUTTON_NEUTRAL;
    /**
     * Static and read when OK is pressed, not when setup runs, so a change made while the dialog
     * is open still takes effect; every instance shares it.
     */
    public static int resultCode = BUTTON_POSITIVE;

    private AlertDialog.Builder builder;
    private ResultListener listener;

    public void setup(Context context, Activity activity, String title) {
        builder = new AlertDialog.Builder(context).setTitle(title)
                .setPositiveButton(context.getString(R.string.OK), (d, which) -> report(resultCode));
    }

    public void setupTwoButtons(Context context, Activity activity, String title, String message,
                                String positive, String negative, int icon) {
        // The lambdas pass on which, the DialogInterface constant of the pressed button, so the
        // listener tells the buttons apart by the BUTTON_ values.
        builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setIcon(icon)
                .setPositiveButton(positive, (d, which) -> report(which))
                .setNegativeButton(negative, (d, which) -> report(which));
    }

    public void setupThreeButtons(Context context, Activity activity, String title, String message,
                                  String positive, String negative, String neutral, int icon) {
        setupTwoButtons(context, activity, title, message, positive, negative, icon);
        // Extends the two-button builder, so the title, message, icon and the other two buttons
        // are kept.
        builder.setNeutralButton(neutral, (d, which) -> report(which));
    }

    public void show() {
        builder.show();
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    private void report(int code) {
        listener.onResult("", code);
    }
}
