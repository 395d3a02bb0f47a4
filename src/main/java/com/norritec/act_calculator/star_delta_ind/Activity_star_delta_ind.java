/*
 * Inductors use the same formulas as resistors (dual is false) and differ only in the title and in
 * rounding to SeriesConfig's inductor series.
 */
package com.norritec.act_calculator.star_delta_ind;

import com.norritec.act_calculator.Activity_star_delta;
import com.norritec.stardelta.R;

import util.SeriesConfig;

/**
 * Δ-Y conversion of three inductors, each result with its nearest value of the inductor series.
 */
public class Activity_star_delta_ind extends Activity_star_delta {
    public Activity_star_delta_ind() {
        super(R.string.Δ_Y_conversion_IND, false);
    }

    @Override
    protected SeriesConfig.Series series() {
        // Read on every call, so a series set later applies from the next conversion on.
        return SeriesConfig.getInstance().getInductorSeries();
    }
}
