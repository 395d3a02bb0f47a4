/*
 * Lets a listener implement only onDialogResult: the default onResult forwards the text unchanged
 * and passes the button code as sel_item.
 */
package dialog;

import listener.ResultListener;

/**
 * A ResultListener under the name the main screen uses: each result is handed on to
 * onDialogResult.
 */
public interface DialogListener extends ResultListener {
    void onDialogResult(String str_value, int sel_item);

    @Override
    default void onResult(String result, int resultCode) {
        onDialogResult(result, resultCode);
    }
}
