/*
 * Drives the about screen, and the developer page behind it, through Robolectric, starting from
 * the main activity with ActivityMainTest's helpers. It checks the title and the light or dark
 * features page, then the support, rate and more-apps intents. It then follows the developer
 * page's whole photo path: picking a content uri, copying it into the temp directory, showing
 * header info and the EXIF-turned bitmap, handling a failed copy, and clearing.
 */
package com.norritec.about;

import static com.norritec.stardelta.ActivityMainTest.dialog;
import static com.norritec.stardelta.ActivityMainTest.follow;
import static com.norritec.stardelta.ActivityMainTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.stardelta.ActivityMain;
import com.norritec.stardelta.ActivityMainTest;
import com.norritec.stardelta.Myapp;
import com.norritec.stardelta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

import utils.MailUtils;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Launches the main screen, selects the about menu item, and returns the about activity that
     * it started.
     */
    static Activity_about openAbout() {
        ActivityMain main = ActivityMainTest.launch().get();
        shadowOf(main).clickMenuItem(R.id.menu_about);
        return follow(main, Activity_about.class);
    }

    @Test
    public void aboutShowsVersionAndThemePage() {
        Activity_about about = openAbout();
        assertEquals("Δ-Y Calculator v1.0", ((TextView) about.findViewById(R.id.tv_appname)).getText().toString());
        assertEquals("file:///android_asset/features.htm", shadowOf((WebView) about.findViewById(R.id.webView1)).getLastLoadedUrl());
        // New qualifiers apply only to activities built afterwards, so a fresh about screen is
        // built to see the dark page.
        RuntimeEnvironment.setQualifiers("+night");
        about = Robolectric.buildActivity(Activity_about.class).setup().get();
        assertEquals("file:///android_asset/features_dark.htm", shadowOf((WebView) about.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void supportRateAndMoreApps() {
        Activity_about about = openAbout();
        ((ViewGroup) about.findViewById(R.id.tv_appname).getParent()).getChildAt(2).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity();
        // Recipient and subject must match MailUtils, so the about screen has to use its values.
        assertEquals("support@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(MailUtils.getMailSubject(about), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        shadowOf(about).clickMenuItem(R.id.menu_rate);
        // The rate link carries the app's own package name.
        assertEquals("market://details?id=com.norritec.stardelta", shadowOf(about).getNextStartedActivity().getDataString());
        shadowOf(about).clickMenuItem(R.id.menu_moreapp);
        assertEquals("market://search?q=pub:Norritec", shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void developerPagePicksCopiesTurnsAndClears() throws Exception {
        Activity_about about = openAbout();
        // A long press on the title asks for confirmation, and the positive button opens the
        // developer page.
        about.findViewById(R.id.tv_appname).performLongClick();
        press(DialogInterface.BUTTON_POSITIVE);
        Activity_developer dev = follow(about, Activity_developer.class);

        File jpeg = File.createTempFile("photo", ".jpg");
        // A 40x20 JPEG tagged rotate-90, so a correct display comes out 20x40.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        ExifInterface exif = new ExifInterface(jpeg.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        Uri uri = Uri.parse("content://picker/photo.jpg");
        // The picker's answer is only a content uri with a registered stream, so the page has to
        // copy the bytes through the resolver.
        shadowOf(dev.getContentResolver()).registerInputStream(uri, new FileInputStream(jpeg));
        RoboCursor picked = new RoboCursor(); // a picker that gives no file path column
        // Only the display name and size columns, the two that FileInfo reads.
        picked.setColumnNames(Arrays.asList(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE));
        picked.setResults(new Object[][]{{"photo.jpg", jpeg.length()}});
        shadowOf(dev.getContentResolver()).setCursor(uri, picked);

        dev.findViewById(R.id.btn_sel_photo).performClick();
        // The select button must launch ACTION_GET_CONTENT for a result, which the test then
        // answers with the uri.
        Intent pick = shadowOf(dev).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(dev).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        // The copy lands in the app's temp directory and has the same length as the source.
        assertTrue(dev.photoPath.startsWith(Myapp.getTempDirectory() + "/"));
        assertEquals(jpeg.length(), new File(dev.photoPath).length());
        String info = ((TextView) dev.findViewById(R.id.tv_info)).getText().toString();
        // The info text must start with the uri and include FileInfo's name and ImageInfo's
        // toString and describe output.
        assertTrue(info, info.startsWith("uri : " + uri) && info.contains("filename = photo.jpg")
                && info.contains("40x20 ") && info.contains(" landscape"));
        Bitmap shown = ((BitmapDrawable) ((ImageView) dev.findViewById(R.id.iv)).getDrawable()).getBitmap();
        // The shown bitmap is turned by 90°, so 40x20 becomes 20x40.
        assertEquals(20, shown.getWidth());
        assertEquals(40, shown.getHeight());

        // No stream is registered for this uri, so the copy fails.
        shadowOf(dev).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picker/gone.jpg")));
        assertEquals("Error in copy uri image", shadowOf(dialog()).getTitle().toString());
        // A failed pick keeps the previous bitmap on screen.
        assertEquals(shown, ((BitmapDrawable) ((ImageView) dev.findViewById(R.id.iv)).getDrawable()).getBitmap());

        dev.findViewById(R.id.btn_clear).performClick();
        // Clear empties the image view and resets the info text to ---.
        assertNull(((BitmapDrawable) ((ImageView) dev.findViewById(R.id.iv)).getDrawable()).getBitmap());
        assertEquals("---", ((TextView) dev.findViewById(R.id.tv_info)).getText().toString());
    }
}
