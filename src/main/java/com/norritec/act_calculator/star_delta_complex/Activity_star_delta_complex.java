/*
 * Uses the shared screen unchanged: with series() left null, the jX fields show, results print as
 * R ± jX, and the impedance formulas apply.
 */
package com.norritec.act_calculator.star_delta_complex;

import com.norritec.act_calculator.Activity_star_delta;
import com.norritec.stardelta.R;

/**
 * Δ-Y conversion of three complex impedances R + jX.
 */
public class Activity_star_delta_complex extends Activity_star_delta {
    public Activity_star_delta_complex() {
        super(R.string.Δ_Y_conversion_COMPLEX, false);
    }
}
