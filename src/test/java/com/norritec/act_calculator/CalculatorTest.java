/*
 * Drives the four star-delta calculators the way a user reaches them: `open` puts an owned,
 * acknowledged purchase into the billing stub's static store, launches the main screen, clicks a
 * card and follows the started intent. `run` then types into the fields, presses a conversion
 * button and reads the result view. Because the store is static, `@After` empties it between
 * tests. The last test calls the E24 series directly, without any screen.
 */
package com.norritec.act_calculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.norritec.act_calculator.star_delta_cap.Activity_star_delta_cap;
import com.norritec.act_calculator.star_delta_complex.Activity_star_delta_complex;
import com.norritec.act_calculator.star_delta_ind.Activity_star_delta_ind;
import com.norritec.act_calculator.star_delta_res.Activity_star_delta_res;
import com.norritec.stardelta.ActivityMain;
import com.norritec.stardelta.ActivityMainTest;
import com.norritec.stardelta.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import util.SeriesConfig;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    @After
    public void clearStore() {
        BillingClient.OWNED.clear();
    }

    /** Opens a card's calculator from the main screen, with the item owned and no status check. */
    static Activity open(int card, Class<? extends Activity> type) {
        // The purchase must be in the store before `launch`, because `launch` idles the looper so
        // the lock refresh on resume can see it; without it the card opens the buy dialog instead
        // of the calculator.
        BillingClient.OWNED.add(new Purchase(ActivityMainTest.SKU, true));
        ActivityMain main = ActivityMainTest.launch().get();
        // A draw of 0 lets the click go straight to the calculator, with no status-check dialog in
        // between.
        ActivityMainTest.draw(main, 0);
        main.findViewById(card).performClick();
        return ActivityMainTest.follow(main, type);
    }

    /** Fills the fields (ids and texts in turn), presses the button and gives the result text. */
    static String run(Activity calc, int button, Object... fields) {
        // Arguments come in id/text pairs. An odd count throws `ArrayIndexOutOfBoundsException`,
        // and a non-`Integer` id or non-`String` text throws `ClassCastException`. Fields not
        // named keep the text of the previous run.
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) calc.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        calc.findViewById(button).performClick();
        return ((TextView) calc.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void resistorBothWaysWithSeries() {
        Activity calc = open(R.id.cv_res, Activity_star_delta_res.class);
        assertEquals(calc.getString(R.string.Δ_Y_conversion_RES), calc.getTitle().toString());
        // The a, b and c fields act as the Δ branches ab = 10, bc = 20 and ca = 30, which sum to
        // 60: a = 10·30/60 = 5, b = 10·20/60 = 3.333 and c = 20·30/60 = 10. The nearest E24 values
        // are 5.1, 3.3 and 10.
        assertEquals("a = 5.000  (e24: 5.100)\nb = 3.333  (e24: 3.300)\nc = 10.00  (e24: 10.00)\n",
                run(calc, R.id.btn_to_y, R.id.et_a, "10", R.id.et_b, "20", R.id.et_c, "30"));
        // Inverse: the sum of products is 5·3.333 + 3.333·10 + 10·5 = 100, so ab = 100/10, bc =
        // 100/5 and ca = 100/3.333, giving 10, 20 and 30.
        assertEquals("ab = 10.00  (e24: 10.00)\nbc = 20.00  (e24: 20.00)\nca = 30.00  (e24: 30.00)\n",
                run(calc, R.id.btn_to_delta, R.id.et_a, "5", R.id.et_b, "3.3333333", R.id.et_c, "10"));
    }

    @Test
    public void capacitorTakesTheDualFormulas() {
        Activity calc = open(R.id.cv_cap, Activity_star_delta_cap.class);
        // Capacitance runs opposite to impedance, so the formulas swap: ab = 10·20/60 = 3.333, bc
        // = 20·30/60 = 10 and ca = 30·10/60 = 5.
        assertEquals("ab = 3.333  (e24: 3.300)\nbc = 10.00  (e24: 10.00)\nca = 5.000  (e24: 5.100)\n",
                run(calc, R.id.btn_to_delta, R.id.et_a, "10", R.id.et_b, "20", R.id.et_c, "30"));
        // The sum of products is 3.333·10 + 10·5 + 5·3.333 = 100, so a = 100/10 = 10 and b = 100/5
        // = 20. Only a and b are checked.
        assertTrue(run(calc, R.id.btn_to_y, R.id.et_a, "3.3333333", R.id.et_b, "10", R.id.et_c, "5")
                .startsWith("a = 10.00  (e24: 10.00)\nb = 20.00"));
    }

    @Test
    public void inductorConvertsAsImpedance() {
        Activity calc = open(R.id.cv_ind, Activity_star_delta_ind.class);
        // Inductance converts like resistance: a = 30·30/90 = 10.
        assertTrue(run(calc, R.id.btn_to_y, R.id.et_a, "30", R.id.et_b, "30", R.id.et_c, "30")
                .startsWith("a = 10.00  (e24: 10.00)"));
    }

    @Test
    public void complexBranchesInComplexArithmetic() {
        Activity calc = open(R.id.cv_complex, Activity_star_delta_complex.class);
        // Each branch is 3 + j4, so each star arm is (3 + j4)²/(9 + j12) = 1 + j1.333. Complex
        // results carry no E24 column.
        assertEquals("a = 1.000 + j1.333\nb = 1.000 + j1.333\nc = 1.000 + j1.333\n",
                run(calc, R.id.btn_to_y, R.id.et_a, "3", R.id.et_ax, "4", R.id.et_b, "3", R.id.et_bx, "4",
                        R.id.et_c, "3", R.id.et_cx, "4"));
        // Δ ab = 1, bc = 1 + j1, ca = 1 - j1: a = ab·ca / 3, b = ab·bc / 3, c = bc·ca / 3 = 2/3
        assertEquals("a = 0.3333 - j0.3333\nb = 0.3333 + j0.3333\nc = 0.6667 + j0.000\n",
                run(calc, R.id.btn_to_y, R.id.et_a, "1", R.id.et_ax, "0", R.id.et_b, "1", R.id.et_bx, "1",
                        R.id.et_c, "1", R.id.et_cx, "-1"));
    }

    @Test
    public void emptyOrNonPositiveEntryComputesNothing() {
        Activity calc = open(R.id.cv_res, Activity_star_delta_res.class);
        assertEquals("", run(calc, R.id.btn_to_y, R.id.et_a, "10", R.id.et_b, "20", R.id.et_c, ""));
        assertEquals(calc.getString(R.string.enter_positive), ShadowToast.getTextOfLatestToast());
        // Only c changes, to 0; a and b still hold 10 and 20 from the line above. A zero entry
        // yields an empty result too.
        assertEquals("", run(calc, R.id.btn_to_delta, R.id.et_c, "0"));
    }

    @Test
    public void e24NearestValue() {
        SeriesConfig.Series e24 = SeriesConfig.Series.e24;
        // Values are scaled by decade. For example, 1234 becomes 1.234, which maps to 1.2 and so
        // to 1200. 9.6 lies 0.4 from 10 and 0.5 from 9.1, so it rounds up into the next decade.
        // 9.3 stays at 9.1.
        assertArrayEquals(new double[]{4.7, 1200, 10, 0.01, 9.1},
                new double[]{e24.nearest(4.7), e24.nearest(1234), e24.nearest(9.6), e24.nearest(0.0099), e24.nearest(9.3)}, 1e-9);
    }
}
