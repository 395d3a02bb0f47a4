/*
 * Fixes the shared conversion screen to capacitors: the dual formulas, with each result rounded to
 * SeriesConfig's capacitor series.
 */
package com.norritec.act_calculator.star_delta_cap;

import com.norritec.act_calculator.Activity_star_delta;
import com.norritec.stardelta.R;

import util.SeriesConfig;

/**
 * Δ-Y conversion of three capacitors (the dual formulas), each result with its nearest value of the capacitor series.
 */
public class Activity_star_delta_cap extends Activity_star_delta {
    public Activity_star_delta_cap() {
        // true makes convert use the dual formula in both directions.
        super(R.string.Δ_Y_conversion_CAP, true);
    }

    @Override
    protected SeriesConfig.Series series() {
        return SeriesConfig.getInstance().getCapacitorSeries();
    }
}
