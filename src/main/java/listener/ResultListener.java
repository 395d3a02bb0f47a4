/*
 * The single callback through which dialogs report a text result and a button code.
 */
package listener;

/**
 * Told which button closed a dialog.
 */
public interface ResultListener {
    void onResult(String result, int resultCode);
}
