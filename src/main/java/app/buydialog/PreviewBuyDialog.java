/*
 * Shows a modal dialog with a preview button, a buy button and a cancel button built from a custom
 * layout, and reports the choice to one ResultListener. Callers run setup, then setListener, then
 * show. Both action buttons pass the same static resultCode, so the listener reads buyChosen to
 * tell them apart. Subclasses can override onPrepare to adjust the view before the dialog is
 * created.
 */
package app.buydialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.norritec.stardelta.R;

import listener.ResultListener;

public class PreviewBuyDialog
{
    AlertDialog.Builder dialogBuilder;
    View dialogView;
    Button previewButton, buyButton;
    String title, message;
    Context context;
    Activity activity;
    private ResultListener listener;
    /**
     * Written just before the listener fires: true for buy, false for preview. Cancel leaves it
     * unchanged.
     */
    public boolean buyChosen=false;
    public static int resultCode;

    public void setup(Context context, Activity activity, String title, String message)
    {
        this.context=context;
        this.activity=activity;
        this.title= title;
        this.message = message;
    }

    public void show()
    {
        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);
        dialogView = activity.getLayoutInflater().inflate(R.layout.alertbuilder_preview_buy, null);
        dialogBuilder.setView(dialogView);
        previewButton = dialogView.findViewById(R.id.btn_preview);
        buyButton = dialogView.findViewById(R.id.btn_buy);
        // The preview button starts hidden, and onPrepare runs right after, so an override can
        // make it visible again.
        previewButton.setVisibility(View.GONE);
        onPrepare();

        dialogBuilder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });

        final AlertDialog b = dialogBuilder.create();
        // The back key and outside taps do not close the dialog, so only its three buttons end it.
        b.setCancelable(false);

        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyChosen=false;
                b.dismiss();
                // The listener is called without a null check, so setListener must have run before
                // either button is tapped.
                listener.onResult("",resultCode);
            }
        });

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyChosen=true;
                b.dismiss();
                listener.onResult("",resultCode);
            }
        });

        b.show();

        // getButton only returns the button once the dialog is shown, so this must follow
        // b.show(). The new click listener replaces the one from setNegativeButton, and cancelling
        // just dismisses without calling the listener.
        final Button negBut = b.getButton(DialogInterface.BUTTON_NEGATIVE);
        negBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b.dismiss();
            }
        });
    }

    public void onPrepare() {}

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

}
