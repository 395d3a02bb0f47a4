/*
 * Resistors use the impedance formulas and round to SeriesConfig's resistor series; the title
 * comes from the string resource passed up.
 */
package com.norritec.act_calculator.star_delta_res;

import com.norritec.act_calculator.Activity_star_delta;
import com.norritec.stardelta.R;

import util.SeriesConfig;

/**
 * Δ-Y conversion of three resistors, each result with its nearest value of the resistor series.
 */
public class Activity_star_delta_res extends Activity_star_delta {
    public Activity_star_delta_res() {
        super(R.string.Δ_Y_conversion_RES, false);
    }

    @Override
    protected SeriesConfig.Series series() {
        // If this returns null, the screen behaves like the complex one and shows the jX fields.
        return SeriesConfig.getInstance().getResistorSeries();
    }
}
