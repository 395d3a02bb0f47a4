package com.norritec.stardelta;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    /** Starts the launcher activity that the manifest names, and lets its delayed lock refresh run. */
    static ActivityMain launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityMain main = (ActivityMain) Robolectric.buildActivity(ActivityMain.class, launch).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return main;
    }

    static String lockImage(ActivityMain main) {
        ImageView lock = main.findViewById(R.id.iv_lock);
        return main.getResources().getResourceEntryName(shadowOf(lock.getDrawable()).getCreatedFromResId());
    }

    static String cardText(ActivityMain main, int id) {
        return ((TextView) ((CardView) main.findViewById(id)).getChildAt(0)).getText().toString();
    }

    @Test
    public void start() {
        ActivityMain main = launch();
        String title = ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString();
        System.out.println("title: " + title);
        for (int id : new int[]{R.id.cv_res, R.id.cv_cap, R.id.cv_ind, R.id.cv_complex}) {
            System.out.println("card: " + cardText(main, id));
        }
        System.out.println("lock: " + lockImage(main));
        assertEquals(main.getString(R.string.app_name), title);
        assertEquals(main.getString(R.string.Δ_Y_conversion_COMPLEX), cardText(main, R.id.cv_complex));
        assertEquals("icon_lock128", lockImage(main));
    }
}
