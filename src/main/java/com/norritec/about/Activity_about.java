/*
 * About screen that shows the app name with its version, a feature page in a WebView, and a
 * toolbar menu with rating and more-apps links. A long press on the name opens a message dialog,
 * and a matching result from that dialog starts the developer screen. onCreate wires this up in
 * order: views are bound before the name text and its handler are set.
 */
package com.norritec.about;

import utils.DisplayUtils;
import utils.MailUtils;
import utils.ThemeUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norritec.stardelta.R;

import market.StoreLinks;
import dialog.MessageDialog;
import listener.ResultListener;

public class Activity_about extends AppCompatActivity {
    Context context = this;
    TextView appNameView;

    public void OnBtnSupport_Click(View v) {

        // Opens a mail draft to the support address with the subject from MailUtils and an empty
        // body.
        MailUtils.sendMail(context, new String[]{"support@app.example"} /* to */,
                MailUtils.getMailSubject(context), ""
        );
    }

    public void showMessageDialog() {
        MessageDialog dlg = new MessageDialog();
        dlg.setup(context, this, "Message");
        dlg.show();
        dlg.setListener(new ResultListener() {
            @Override
            public void onResult(String result, int resultcode) {
                // Only a result code equal to MessageDialog's static resultCode opens the
                // developer screen; any other code is ignored.
                if (resultcode == MessageDialog.resultCode) {
                    openDeveloperPage();
                }
            }
        });
    }

    public void bindViews()
    {
        appNameView =findViewById(R.id.tv_appname);
    }


    public void setupWebView() {
        WebView wv = findViewById(R.id.webView1);
        // File access and JavaScript are switched on for the bundled asset pages loaded below.
        wv.getSettings().setAllowFileAccess(true);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setBuiltInZoomControls(true);
        // The dark or light variant of the feature page is chosen to match the current theme.
        if (ThemeUtils.isDarkMode(this)) {
            wv.loadUrl("file:///android_asset/features_dark.htm");
        } else {
            wv.loadUrl("file:///android_asset/features.htm");
        }
    }

    public void openDeveloperPage() {
        Intent in = new Intent(context, Activity_developer.class);
        startActivity(in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The screen is locked to portrait orientation.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(getString(R.string.about));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.about);
        DisplayUtils.setup(this);

        // Must run before appNameView is used below, since that field is null until bound.
        bindViews();

        String strVer = "";
        try {
            strVer = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.v("get version", e.getMessage());
            // If the lookup fails the version is empty, so the name shows as the app name followed
            // by " v" alone.
            strVer = "";
        }
        String appname = context.getString(R.string.app_name) + " v" + strVer;
        appNameView .setText(appname);

        appNameView .setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showMessageDialog();
                // Returning true consumes the long press.
                return true;
            }
        });
        setupWebView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_about, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id) {
            case R.id.menu_rate:
                StoreLinks.openRating(context);
                return true;
            case R.id.menu_moreapp:
                StoreLinks.openMoreApps(context);
                return true;
        }

        // Any menu item not handled above goes to the default handling.
        return super.onOptionsItemSelected(menuItem);
    }
}
