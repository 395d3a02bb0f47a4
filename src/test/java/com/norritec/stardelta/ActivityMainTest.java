/*
 * Exercises the main screen and supplies the helpers that the calculator tests reuse. `launch`
 * starts `ActivityMain` from the package's launch intent and idles the main looper 500 ms. Dialogs
 * are then taken from Robolectric's latest `AlertDialog` and pressed with `press`, which idles
 * again. The billing stub's static `OWNED` list and `payNextFlow` flag are the shared store state,
 * reset after each test, and `draw` fixes what the activity's random draw returns. Tests cover the
 * purchase lock, buy and restore, no network, the exit and rate dialogs, the status report and the
 * night-mode restart.
 */
package com.norritec.stardelta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.norritec.act_calculator.star_delta_cap.Activity_star_delta_cap;
import com.norritec.act_calculator.star_delta_res.Activity_star_delta_res;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.util.Random;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {
    /**
     * The product id given to every purchase these tests place in the stub store; `CalculatorTest`
     * reuses it.
     */
    public static final String SKU = "sku_star_delta_complex";

    @After
    public void clearStore() {
        // Both fields are static and outlive the activity. A leftover `payNextFlow` would make the
        // next test's first buy pay.
        BillingClient.OWNED.clear();
        BillingClient.payNextFlow = false;
    }

    /** Starts the launcher activity that the manifest names, and lets its delayed lock refresh run. */
    public static ActivityController<ActivityMain> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // `setup()` carries the activity through create, start, resume and visible before the
        // looper is idled.
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class, intent).setup();
        idle();
        return controller;
    }

    public static void idle() {
        // Runs only the main-looper tasks due within the next 500 ms; anything posted with a
        // longer delay stays queued.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** Opens the activity that the given activity last started. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Each call removes the intent from the shadow's queue, so a second `follow` needs a
        // second start. With no start, `getNextStartedActivity` returns null and the next line
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds a fresh instance from that intent; the `from` activity is not paused or stopped.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity's own draw: 1 runs the status check before a calculator opens, 0 skips it. */
    public static void draw(ActivityMain main, int value) {
        // Only `nextInt(int)` is overridden, and it ignores `bound`. Other `Random` methods behave
        // as usual.
        main.r = new Random() {
            @Override
            public int nextInt(int bound) {
                return value;
            }
        };
    }

    static String lockImage(ActivityMain main) {
        ImageView lock = main.findViewById(R.id.iv_lock);
        // Maps the drawable back to the resource it was inflated from, giving an entry name such
        // as `icon_lock128`.
        return main.getResources().getResourceEntryName(shadowOf(lock.getDrawable()).getCreatedFromResId());
    }

    static String cardText(ActivityMain main, int id) {
        // Assumes the card's first child is a `TextView`; any other layout throws
        // `ClassCastException`.
        return ((TextView) ((CardView) main.findViewById(id)).getChildAt(0)).getText().toString();
    }

    public static AlertDialog dialog() {
        // The latest dialog shown anywhere in the process, or null if none has been shown since
        // `ShadowAlertDialog.reset()`.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    public static void press(int button) {
        // Idling afterwards lets work the button posts run before the test asserts.
        dialog().getButton(button).performClick();
        idle();
    }

    static String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    @Test
    public void start() {
        ActivityMain main = launch().get();
        String title = ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString();
        System.out.println("title: " + title);
        assertEquals(main.getString(R.string.app_name), title);
        int[] cards = {R.id.cv_res, R.id.cv_cap, R.id.cv_ind, R.id.cv_complex};
        int[] texts = {R.string.Δ_Y_conversion_RES, R.string.Δ_Y_conversion_CAP, R.string.Δ_Y_conversion_IND,
                R.string.Δ_Y_conversion_COMPLEX};
        for (int i = 0; i < 4; i++) {
            System.out.println("card: " + cardText(main, cards[i]));
            assertEquals(main.getString(texts[i]), cardText(main, cards[i]));
        }
        System.out.println("lock: " + lockImage(main));
        // With nothing owned, a fresh launch shows the locked icon.
        assertEquals("icon_lock128", lockImage(main));
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        assertEquals(main.getString(R.string.about), menu.findItem(R.id.menu_about).getTitle());
        assertEquals(main.getString(R.string.restore), menu.findItem(R.id.menu_restore).getTitle());
    }

    // Purchase gate

    @Test
    public void ownedPurchaseFoundOnResumeUnlocks() {
        BillingClient.OWNED.add(new Purchase(SKU, true));
        assertEquals("icon_unlock128", lockImage(launch().get()));
    }

    @Test
    public void buyStaysUnpaidUnlessTheStorePays() {
        ActivityMain main = launch().get();
        draw(main, 0);
        main.findViewById(R.id.cv_cap).performClick();
        dialog().findViewById(R.id.btn_buy).performClick();
        idle();
        // `payNextFlow` is false, so the stub reports `USER_CANCELED` and adds nothing to the
        // store.
        assertEquals("icon_lock128", lockImage(main));
        assertTrue(BillingClient.OWNED.isEmpty());

        // The stub now adds an unacknowledged purchase and reports it as OK. The flag clears
        // itself after that one flow.
        BillingClient.payNextFlow = true;
        main.findViewById(R.id.cv_cap).performClick();
        dialog().findViewById(R.id.btn_buy).performClick();
        idle();
        // Only the stub's `acknowledgePurchase` sets this flag, so this proves the app
        // acknowledged the new purchase's token.
        assertTrue(BillingClient.OWNED.get(0).isAcknowledged());
        assertEquals("icon_unlock128", lockImage(main));
        // Once unlocked, the card starts the calculator directly; the draw is still 0, so no
        // status check runs.
        main.findViewById(R.id.cv_cap).performClick();
        assertEquals(Activity_star_delta_cap.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void restoreFindsOwnedPurchase() {
        ActivityMain main = launch().get();
        // Added after launch, so the resume query has already missed it; only the restore menu can
        // find it.
        BillingClient.OWNED.add(new Purchase(SKU, true));
        shadowOf(main).clickMenuItem(R.id.menu_restore);
        idle();
        assertEquals("icon_unlock128", lockImage(main));
    }

    @Test
    public void noNetworkBuyAndRestoreSayNoInternet() {
        ActivityMain main = launch().get();
        // With no active network, both buy and restore stop at the no-internet dialog.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.cv_ind).performClick();
        dialog().findViewById(R.id.btn_buy).performClick();
        assertEquals(main.getString(R.string.No_internet), message());
        // Closes that dialog so that `message()` reads the restore dialog next.
        press(DialogInterface.BUTTON_POSITIVE);
        shadowOf(main).clickMenuItem(R.id.menu_restore);
        assertEquals(main.getString(R.string.No_internet), message());
    }

    // Dialogs and day/night

    @Test
    public void backOpensExitDialog() {
        ActivityMain main = launch().get();
        // One `ACTION_DOWN` back event reopens the exit dialog each time. Negative keeps the
        // activity, neutral starts a view intent, and positive finishes.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("market://search?q=pub:Norritec", shadowOf(main).getNextStartedActivity().getDataString());
        main.dispatchKeyEvent(back);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void ratePromptOnThirdLaunchAndAgainAfterLater() {
        launch();
        launch();
        // The launch count survives across activity instances within this test; the third launch
        // shows the rate prompt.
        launch();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.RATE_DESC), message());
        press(DialogInterface.BUTTON_NEGATIVE);
        // Clears the latest dialog so the null check below sees only new dialogs.
        ShadowAlertDialog.reset();
        launch();
        launch();
        // After "later", the fourth and fifth launches show nothing. The sixth, three launches on,
        // prompts again.
        assertNull(dialog());
        ActivityMain again = launch().get();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.norritec.stardelta", shadowOf(again).getNextStartedActivity().getDataString());
        ShadowAlertDialog.reset();
        // Once the rating is accepted, no later launch prompts.
        launch();
        assertNull(dialog());
    }

    @Test
    public void statusIssueBlocksCalculatorAndEmailsReport() {
        // Test-keys build tags are what the status check reports, and a draw of 1 makes the card
        // click run that check.
        ShadowBuild.setTags("test-keys");
        ActivityMain main = launch().get();
        draw(main, 1);
        main.findViewById(R.id.cv_res).performClick();
        assertTrue(message().startsWith("Rooted device report:build tags: test-keys"));
        // The negative button sends the report as an `ACTION_SENDTO` mail whose body includes the
        // build tags.
        press(DialogInterface.BUTTON_NEGATIVE);
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("test-keys"));

        // Same activity and the same draw of 1, but with release keys the check passes and the
        // calculator starts.
        ShadowBuild.setTags("release-keys");
        main.findViewById(R.id.cv_res).performClick();
        assertEquals(Activity_star_delta_res.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nightModeRestartsMain() {
        ActivityController<ActivityMain> controller = launch();
        Configuration night = new Configuration(controller.get().getResources().getConfiguration());
        // Keeps the UI type normal while switching the night bits on.
        night.uiMode = Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL;
        // The same controller instance is read afterwards, so the activity itself handles the
        // change: it finishes and starts a new `ActivityMain`.
        controller.configurationChange(night);
        assertTrue(controller.get().isFinishing());
        assertEquals(ActivityMain.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
