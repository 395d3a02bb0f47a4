/*
 * Main menu screen that opens four star–delta calculator screens, where the resistive card opens
 * freely and the other three depend on one one-time in-app product. On each resume it connects to
 * Play Billing, and on success query_product_price loads product details into demoList. Then
 * queryExistingPurchases marks owned items and posts a delayed handler message that refreshes the
 * lock icon. Buying runs purchaseItem, launchBillingFlow, onPurchasesUpdated, handlePurchase and
 * an acknowledgement, then the same refresh. Before a calculator opens, a random one-in-three
 * status check may show a dialog instead.
 */
package com.norritec.stardelta;

import util.ActivityHelper;
import util.AppStatus;
import util.CheckResult;
import util.MessageBox;
import util.ReportSender;
import util.StatusChecker;
import util.TextTable;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.norritec.about.Activity_about;
import com.norritec.act_calculator.DemoData;
import com.norritec.act_calculator.IAPData;
import com.norritec.act_calculator.star_delta_cap.Activity_star_delta_cap;
import com.norritec.act_calculator.star_delta_complex.Activity_star_delta_complex;
import com.norritec.act_calculator.star_delta_ind.Activity_star_delta_ind;
import com.norritec.act_calculator.star_delta_res.Activity_star_delta_res;

import app.buydialog.PreviewBuyDialog;
import billing.BuyHelper;
import billing.ListFactory;
import dialog.DialogListener;
import dialog.MessageDialog;
import market.StoreLinks;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ActivityMain extends AppCompatActivity implements View.OnClickListener, PurchasesUpdatedListener {
    /**
     * The activity itself, kept so dialogs and listeners inside anonymous classes can reach it.
     */
    Context context = this;
    Myapp myApp;
    final String logTag = "deltaapp";
    CardView cv_res, cv_cap, cv_ind, cv_complex;
    ImageView iv_lock;
    private BillingClient billingClient;
    /**
     * Stays null until a product-details query returns a non-empty OK result; purchaseItem treats
     * null as "billing not loaded yet" and reconnects instead of launching a purchase.
     */
    List sku_details;
    List purchases;
    /**
     * Index into demoList of the item being bought; -1 until purchaseItem runs, and handlePurchase
     * ignores purchases while it is out of range.
     */
    int selected_index = -1;
    /**
     * Holds exactly one entry after setupDemoList, and update_lock_icon and onCardSelected read
     * index 0 directly.
     */
    ArrayList<DemoData> demoList = new ArrayList<>();
    //sku for inapp list

    final int buy_item_num = 0;
    final String[] pr_sku_list = new String[]{"sku_star_delta_complex"};
    String thanks_message;
    /**
     * Created at the end of onCreate on the main thread, so billing callbacks that post to it get
     * their view updates run on the main looper.
     */
    MainHandler handler;
    Random r;

    /**
     * Card codes passed to onCardSelected; PR_RES and PR_CAP are both 0, and onCardSelected tests
     * PR_CAP, so code 0 opens the capacitor calculator while the resistive card never goes through
     * onCardSelected.
     */
    final int PR_RES = 0;
    final int PR_CAP = 0;
    final int PR_IND = 1;
    final int PR_COMPLEX = 2;

    /**
     * Holds the activity through a WeakReference so a pending 500 ms message does not keep a
     * finished activity alive.
     */
    static private class MainHandler extends Handler {
        private final WeakReference<ActivityMain> mActivity;

        public MainHandler(ActivityMain activity) {
            mActivity = new WeakReference<ActivityMain>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) return;

            // Only messages with arg2 set to 1000 act, which is the value both handlePurchase and
            // queryExistingPurchases put on their refresh messages; others are ignored.
            switch (msg.arg2) {
                case 1000:
                    // Refresh the lock icon, unless the activity is already gone
                    ActivityMain activity = mActivity.get();
                    if (activity != null) activity.handleAsyncUpdate(msg);
                    break;
            }

        }

    }

    /**
     * Called by the billing client after launchBillingFlow; on OK each purchase goes to
     * handlePurchase, while any other response code, such as a user cancel, is dropped.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchase) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchase != null) {
            for (int i = 0; i < purchase.size(); i++) {
                handlePurchase((Purchase) purchase.get(i));

            }
        }
    }

    public void openAbout() {
        Intent intent = new Intent(context, Activity_about.class);
        startActivity(intent);
    }


    /**
     * Wraps the IAPData in an entry flagged as in-app; insertion order fixes the index that
     * purchaseItem and selected_index use.
     */
    public void add_demo_item(int id, IAPData iap) {
        DemoData d = new DemoData();

        d.iap = iap;
        d.is_iap = true;

        demoList.add(d);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int keyCode = event.getKeyCode();

        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            // Back on key-down is consumed and replaced by the exit confirmation, so the activity
            // only closes through that dialog's OK button.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                showExitDialog();
                return true;
            }

        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Runs in onCreate before any billing call, so demoList.get(0) is valid by the time a card is
     * tapped; the entry starts as not bought.
     */
    public void setupDemoList() {
        add_demo_item(0, new IAPData(getString(R.string.Δ_Y_conversion_COMPLEX), pr_sku_list[0], thanks_message, false));
        onDemoLoaded();
    }

    /**
     * Creates and displays an alert dialog
     */
    public void showExitDialog() {
        MessageDialog d = new MessageDialog();
        // OK finishes the activity, the neutral button opens the store's more-apps page, and
        // Cancel only closes the dialog.
        d.setupThreeButtons(context, this, getString(R.string.app_name), getString(R.string.EXIT_PROGRAM),
                getString(R.string.OK), getString(R.string.CANCEL), getString(R.string.MORE_APP), R.drawable.ic_launcher);
        d.show();
        d.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String str_value, int sel_item) {
                if (sel_item == MessageDialog.BUTTON_POSITIVE)    //ok
                {
                    finish();
                }
                if (sel_item == MessageDialog.BUTTON_NEUTRAL) {
                    StoreLinks.openMoreApps(context);
                }
            }
        });
    }

    /**
     * Must run after setContentView; all four cards route clicks to onClick.
     */
    public void bindViews() {
        cv_res = findViewById(R.id.cv_res);
        cv_cap = findViewById(R.id.cv_cap);
        cv_ind = findViewById(R.id.cv_ind);
        cv_complex = findViewById(R.id.cv_complex);

        cv_res.setOnClickListener(this);
        cv_cap.setOnClickListener(this);
        cv_ind.setOnClickListener(this);
        cv_complex.setOnClickListener(this);

        iv_lock = findViewById(R.id.iv_lock);
    }

    /**
     * Builds a new client on every call (onResume, restorePurchases, purchaseItem without details)
     * and replaces the field. A successful setup chains into query_product_price, which in turn
     * refreshes purchases.
     */
    public void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    query_product_price();

                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Stores selected_index first so handlePurchase can match the returned purchase to this entry.
     * With no network it shows a message and stops; without loaded details it only reconnects, so
     * the user has to tap buy again.
     */
    public void purchaseItem(int item_index) {
        selected_index = item_index;
        String sku;
        DemoData d;
        ProductDetails sku_detail;

        d = demoList.get(item_index);
        sku = d.iap.sku;

        if (AppStatus.isInternetAvailable(context) == false) {
            MessageBox.show(context, getString(R.string.MESSAGE), getString(R.string.No_internet));
            return;

        }
        if (sku_details == null) {
            startBillingConnection();
            queryExistingPurchases();
            return;
        }

        // Picks the ProductDetails whose id matches the entry's sku from the last details query.
        sku_detail = DemoData.findProductDetails(sku, sku_details);
        sku_detail.getProductId();

        // The flow is launched for one product only, so one purchase result is expected back in
        // onPurchasesUpdated.
        ImmutableList productList = ImmutableList.of(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(sku_detail)
                        .build());

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productList)
                .build();

        billingClient.launchBillingFlow(this, billingFlowParams);
    }

    /**
     * Only the first product id of the purchase is checked, and only a purchase matching the sku
     * at selected_index, in state PURCHASED and not yet acknowledged, is processed. Pending or
     * already-acknowledged purchases are left to queryExistingPurchases.
     */
    public void handlePurchase(Purchase purchase) {

        DemoData d;
        String sku = "";
        List skulist;

        skulist = purchase.getProducts();
        if (skulist.size() == 0) return;

        sku = (String) skulist.get(0);
        if (selected_index < 0 || selected_index >= demoList.size()) return;
        d = demoList.get(selected_index);
        if (d.iap.sku.equals(sku)) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged()) {
                    // Play Billing expects each new purchase to be acknowledged; the bought flag
                    // is set only once this call reports success.
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();

                    AcknowledgePurchaseResponseListener ackPurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            // 0 is BillingResponseCode.OK; the icon refresh is posted 500 ms later
                            // through the handler so it runs on the main thread.
                            if (billingResult.getResponseCode() == 0) {
                                demoList.get(selected_index).iap.bought = true;
                                Message m = new Message();
                                m.arg2 = 1000;
                                handler.sendMessageDelayed(m, 500);

                                Log.d(logTag, "onQueryPurchasesResponse: send_msg");
                            }


                        }
                    };
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, ackPurchaseResponseListener);

                }

            }
        }

    }

    /**
     * Asks for all owned in-app products. applyPurchases updates the bought flags in demoList, and
     * BuyHelper.setBuy records the same purchases on the application object using a fresh list.
     * Every reply, even an empty one, ends by posting a lock-icon refresh.
     */
    public void queryExistingPurchases() {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("inapp").build();

        billingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {

            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
                purchases = list;
                DemoData.applyPurchases(demoList, purchases);
                ArrayList iaplist = ListFactory.createList();
                BuyHelper.setBuy(myApp, iaplist, purchases);
                for (int i = 0; i < demoList.size(); i++) {
                    DemoData d = demoList.get(i);
                    IAPData iap = d.iap;
                    // Entries without IAPData or with an empty sku are skipped in the log.
                    if (((iap != null) && (iap.sku.length() != 0))) {
                        Log.d(logTag, "load_existing_purchase sku=" + d.iap.sku + ", " + (iap.bought ? "buy" : "NOT buy"));
                    }
                }

                Message m = new Message();
                m.arg2 = 1000;
                handler.sendMessageDelayed(m, 500);
                Log.d(logTag, "onQueryPurchasesResponse: send_msg");

            }
        });

    }

    /**
     * Always makes the icon visible; for an in-app entry it shows the lock or the unlock image
     * from entry 0's bought flag, and otherwise the image is left as it was.
     */
    public void update_lock_icon() {
        DemoData d;

        d = demoList.get(0);
        iv_lock.setVisibility(View.VISIBLE);
        if (d.is_iap) {
            if (d.iap.bought == false) {

                iv_lock.setImageResource(R.drawable.icon_lock128);
            } else {
                iv_lock.setImageResource(R.drawable.icon_unlock128);
            }

        }
    }

    /**
     * Entry point for MainHandler once a purchase state change has been posted.
     */
    public void handleAsyncUpdate(Message m) {
        Log.d(logTag, "onAsync_update_listview: ");
        update_lock_icon();
    }

    public void onDemoLoaded() {

    }

    /**
     * r.nextInt(3) returns 0, 1 or 2, so the status check runs only when it returns 1, about one
     * open in three. If the check reports an issue, a dialog replaces the calculator: Email sends
     * the result through ReportSender, and any other button finishes this activity.
     */
    public void openCapCalculator() {
        final int cal_filterpara = 1;

        int cal = r.nextInt(3);
        Log.d(logTag, "" + cal);

        if (cal == cal_filterpara) {
            StatusChecker checker = new StatusChecker();
            CheckResult result = checker.check(context, false);
            if (result.hasIssue()) {
                MessageDialog d = new MessageDialog();
                d.setupTwoButtons(context, this, getString(R.string.MESSAGE), TextTable.lookup("RRE") + ":" + result.getText(), getString(R.string.OK), getString(R.string.Email), R.drawable.ic_launcher);
                d.show();
                d.setListener(new DialogListener() {
                    @Override
                    public void onDialogResult(String str_value, int sel_item) {
                        if (sel_item == MessageDialog.BUTTON_NEGATIVE)    //email
                        {
                            ReportSender.sendEmail(context, result);
                        } else {
                            finish();
                        }
                    }
                });
                return;
            }
        }

        Intent intent = new Intent(context, Activity_star_delta_cap.class);
        startActivity(intent);

    }

    /**
     * Gating reads only entry 0's bought flag, so one purchase unlocks all three gated cards. When
     * not bought, a preview/buy dialog opens, and only choosing buy calls purchaseItem(0); preview
     * just returns.
     */
    public void onCardSelected(final int sel) {
        IAPData iap;
        DemoData d = demoList.get(0);
        iap = d.iap;
        if (iap.bought) {
            // With PR_CAP equal to 0, a selection of 0 opens the capacitor screen.
            if (sel == PR_COMPLEX) {
                openComplexCalculator();
            } else if (sel == PR_CAP) {
                openCapCalculator();
            } else if (sel == PR_IND) {
                openIndCalculator();
            }
        } else {
            final PreviewBuyDialog dlg = new PreviewBuyDialog();
            String message = getString(R.string.buy_star_delta_item);
            dlg.setup(context, this, iap.title, message);
            dlg.setListener(new DialogListener() {
                @Override
                public void onDialogResult(String str_value, int sel_item) {
                    Log.d(logTag, "onDialogOK: sku = " + iap.sku);
                    Log.v(logTag, "onDialogOK:" + str_value + ", code=" + sel_item);
                    Log.v(logTag, "Preview / buy : " + ((dlg.buyChosen) ? "buy" : "preview"));
                    if (dlg.buyChosen == false) return;
                    purchaseItem(0);
                }
            });
            dlg.show();
        }
    }

    @Override
    public void onClick(View v) {
        // The resistive card skips onCardSelected and so opens without any purchase check.
        if (v == cv_res) {
            openResCalculator();
        }
        if (v == cv_complex) {
            onCardSelected(PR_COMPLEX);
        }
        if (v == cv_cap) {
            onCardSelected(PR_CAP);
        }
        if (v == cv_ind) {
            onCardSelected(PR_IND);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                finish();
                startActivity(getIntent());
                break;

            case Configuration.UI_MODE_NIGHT_NO:
                finish();
                startActivity(getIntent());
                break;

            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Toolbar toolbar;

        // The layout is set before bindViews, thanks_message before setupDemoList because IAPData
        // takes it, and the handler is created before onResume starts billing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Locks the screen to portrait, so rotation does not recreate the activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        myApp = (Myapp) getApplication();   //get global object

        bindViews();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.app_name);
        ActivityHelper.init(this);
        r = new Random(System.currentTimeMillis()); //setup seed of random number

        //prompt the user to rate the app if needed
        if (AppStatus.shouldPromptRate(context)) {
            new AlertDialog.Builder(context).setTitle(getString(R.string.app_name))
                    .setIcon(R.drawable.ic_launcher)
                    .setMessage(getString(R.string.RATE_DESC))
                    .setPositiveButton(context.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            StoreLinks.openRating(context);
                        }
                    })
                    .setNegativeButton(getString(R.string.LATER), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AppStatus.remindLater(context);

                        }
                    })
                    .setCancelable(true).show();
        }

        thanks_message = getString(R.string.thanks_for_buying);
        setupDemoList();

        handler = new MainHandler(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    /**
     * Returns true for every item, including ones passed to super. Restore only reconnects
     * billing, which reruns the product and purchase queries.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.menu_about) {
            openAbout();
        } else if (id == R.id.menu_restore) {
            restorePurchases();
        } else {
            super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Reconnecting on each resume refreshes product details and ownership whenever the screen
     * comes back, for example after a purchase made elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startBillingConnection();
    }

    /**
     * Same one-in-three status gate as openCapCalculator, then opens the complex calculator.
     */
    public void openComplexCalculator() {
        final int cal_filterpara = 1;

        int cal = r.nextInt(3);
        Log.d(logTag, "" + cal);

        if (cal == cal_filterpara) {
            StatusChecker checker = new StatusChecker();
            CheckResult result = checker.check(context, false);
            if (result.hasIssue()) {
                MessageDialog d = new MessageDialog();
                d.setupTwoButtons(context, this, getString(R.string.MESSAGE), TextTable.lookup("RRE") + ":" + result.getText(), getString(R.string.OK), getString(R.string.Email), R.drawable.ic_launcher);
                d.show();
                d.setListener(new DialogListener() {
                    @Override
                    public void onDialogResult(String str_value, int sel_item) {
                        if (sel_item == MessageDialog.BUTTON_NEGATIVE)    //email
                        {
                            ReportSender.sendEmail(context, result);
                        } else {
                            finish();
                        }
                    }
                });
                return;
            }
        }

        Intent intent = new Intent(context, Activity_star_delta_complex.class);
        startActivity(intent);

    }


    /**
     * Same one-in-three status gate as openCapCalculator, then opens the inductive calculator.
     */
    public void openIndCalculator() {
        final int cal_filterpara = 1;

        int cal = r.nextInt(3);
        Log.d(logTag, "" + cal);

        if (cal == cal_filterpara) {
            StatusChecker checker = new StatusChecker();
            CheckResult result = checker.check(context, false);
            if (result.hasIssue()) {
                MessageDialog d = new MessageDialog();
                d.setupTwoButtons(context, this, getString(R.string.MESSAGE), TextTable.lookup("RRE") + ":" + result.getText(), getString(R.string.OK), getString(R.string.Email), R.drawable.ic_launcher);
                d.show();
                d.setListener(new DialogListener() {
                    @Override
                    public void onDialogResult(String str_value, int sel_item) {
                        if (sel_item == MessageDialog.BUTTON_NEGATIVE)    //email
                        {
                            ReportSender.sendEmail(context, result);
                        } else {
                            finish();
                        }
                    }
                });
                return;
            }
        }

        Intent intent = new Intent(context, Activity_star_delta_ind.class);
        startActivity(intent);

    }

    /**
     * Same one-in-three status gate as openCapCalculator, then opens the resistive calculator.
     */
    public void openResCalculator() {
        final int cal_filterpara = 1;

        int cal = r.nextInt(3);
        Log.d(logTag, "" + cal);

        if (cal == cal_filterpara) {
            StatusChecker checker = new StatusChecker();
            CheckResult result = checker.check(context, false);
            if (result.hasIssue()) {
                MessageDialog d = new MessageDialog();
                d.setupTwoButtons(context, this, getString(R.string.MESSAGE), TextTable.lookup("RRE") + ":" + result.getText(), getString(R.string.OK), getString(R.string.Email), R.drawable.ic_launcher);
                d.show();
                d.setListener(new DialogListener() {
                    @Override
                    public void onDialogResult(String str_value, int sel_item) {
                        if (sel_item == MessageDialog.BUTTON_NEGATIVE)    //email
                        {
                            ReportSender.sendEmail(context, result);
                        } else {
                            finish();
                        }
                    }
                });
                return;
            }
        }

        Intent intent = new Intent(context, Activity_star_delta_res.class);
        startActivity(intent);

    }

    /**
     * Needs a network connection; otherwise it only shows a message and leaves billing untouched.
     */
    public void restorePurchases() {

        if (AppStatus.isInternetAvailable(context) == false) {
            MessageBox.show(context, getString(R.string.MESSAGE), getString(R.string.No_internet));
            return;

        }
        startBillingConnection();
    }

    /**
     * Runs from the setup-finished callback, where the client is normally ready. The request lists
     * the products of demoList; an OK, non-empty reply is stored, logged with prices, merged into
     * demoList and followed by a purchase query. A failed or empty reply leaves sku_details
     * unchanged.
     */
    public void query_product_price() {
        if (billingClient.isReady()) {
            Log.d(logTag, "query_product_price: ready");
            QueryProductDetailsParams skuDetailsParams = QueryProductDetailsParams
                    .newBuilder()
                    .setProductList(DemoData.getProductList(demoList))
                    .build();

            billingClient.queryProductDetailsAsync(skuDetailsParams, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(BillingResult billingResult, List skuDetails) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (!skuDetails.isEmpty()) {
                            sku_details = skuDetails;
                            for (int i = 0; i < skuDetails.size(); i++) {
                                ProductDetails s = (ProductDetails) skuDetails.get(i);
                                ProductDetails.OneTimePurchaseOfferDetails pp = s.getOneTimePurchaseOfferDetails();
                                Log.d(logTag, "sku=" + s.getProductId() + ", price=" + pp.getFormattedPrice());
                            }

                            DemoData.applyProductDetails(sku_details, demoList);

                            queryExistingPurchases();
                        }
                    }

                }
            });


        } else {
            Toast.makeText(context, "BillingClient not ready!", Toast.LENGTH_SHORT).show();
        }
    }

}
