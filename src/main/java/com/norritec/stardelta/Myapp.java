/*
 * Application object that, at startup, clears the pending title and message and sets the shared
 * SeriesConfig singleton to E24 for resistors, capacitors and inductors, before any activity runs.
 */
package com.norritec.stardelta;

import util.SeriesConfig;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

public class Myapp extends Application {
    Context appcontext = this;
    String pending_title, pending_message;

    /**
     * Builds the path only and does not create the folder.
     */
    static public String getTempDirectory() {
        return Environment
                .getExternalStorageDirectory() + "/star_delta_calculator/.temp";

    }

    @Override
    public void onCreate() {
        super.onCreate();
        pending_title="";
        pending_message="";
        SeriesConfig config = SeriesConfig.getInstance();
        SeriesConfig.Series e24 = SeriesConfig.Series.e24;
        config.setResistorSeries(e24);
        config.setCapacitorSeries(e24);
        config.setInductorSeries(e24);
    }
}
