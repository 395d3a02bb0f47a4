/*
 * Reads three branch values from the screen, converts them between Δ and Y, and writes the three
 * results to a text view. Subclasses fix the title, whether the dual formulas apply, and, through
 * series(), whether branches are real values rounded to a series or complex R + jX. onCreate must
 * run first: it shows or hides the reactance fields and wires both buttons to onClick, which
 * parses, validates, calls the static convert and formats. convert works only through add, mul and
 * div on two-element {re, im} arrays, so real and complex branches share one path.
 */
package com.norritec.act_calculator;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.stardelta.R;

import java.util.Locale;

import util.SeriesConfig;

/**
 * The calculators' shared screen: three branch values in, Δ→Y or Y→Δ, three values out. Δ branches
 * are ab, bc, ca; Y branches a, b, c. Each value is a complex number {re, im}; only the complex
 * calculator shows the jX fields.
 */
public abstract class Activity_star_delta extends AppCompatActivity implements View.OnClickListener {
    /**
     * Index i here, in REACTANCE_IDS and in convert's input is the same branch: a, b, c when Y
     * values are entered, ab, bc, ca when Δ values are.
     */
    static final int[] VALUE_IDS = {R.id.et_a, R.id.et_b, R.id.et_c};
    static final int[] REACTANCE_IDS = {R.id.et_ax, R.id.et_bx, R.id.et_cx};
    final int titleRes;
    /** Capacitors: Y→Δ and Δ→Y swap their formulas, as capacitances add where impedances do not. */
    final boolean dual;
    TextView resultView;

    protected Activity_star_delta(int titleRes, boolean dual) {
        this.titleRes = titleRes;
        this.dual = dual;
    }

    /** The series the results are rounded to; null for complex branches, which take R + jX. */
    protected SeriesConfig.Series series() {
        // Subclasses that round override this; leaving it null makes the screen complex, showing
        // the jX fields and printing R ± jX.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_delta);
        setTitle(titleRes);
        for (int id : REACTANCE_IDS) {
            // Visibility is fixed here once, while onClick asks series() again on every click.
            findViewById(id).setVisibility(series() == null ? View.VISIBLE : View.GONE);
        }
        findViewById(R.id.btn_to_y).setOnClickListener(this);
        findViewById(R.id.btn_to_delta).setOnClickListener(this);
        resultView = findViewById(R.id.tv_result);
    }

    @Override
    public void onClick(View v) {
        // Any click other than btn_to_y counts as Y→Δ; only the two buttons are wired to this
        // listener.
        boolean toY = v.getId() == R.id.btn_to_y;
        SeriesConfig.Series series = series();
        double[][] in = new double[3][];
        for (int i = 0; i < 3; i++) {
            Double re = parse(VALUE_IDS[i]);
            // Series branches take 0 as their imaginary part, so convert's complex arithmetic
            // reduces to real arithmetic.
            Double im = series == null ? parse(REACTANCE_IDS[i]) : Double.valueOf(0);
            // Empty or unparsable text gives null. A real part of zero or less is refused, while
            // the reactance may be any number, including a negative one. One bad field ends the
            // click with a toast and leaves the previous result shown.
            if (re == null || re <= 0 || im == null) {
                Toast.makeText(this, R.string.enter_positive, Toast.LENGTH_SHORT).show();
                return;
            }
            in[i] = new double[]{re, im};
        }
        double[][] out = convert(in, toY, dual);
        // The names follow the direction: Δ→Y yields Y branches and Y→Δ yields Δ branches, in the
        // index order convert fills.
        String[] names = toY ? new String[]{"a", "b", "c"} : new String[]{"ab", "bc", "ca"};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            sb.append(names[i]).append(" = ");
            if (series == null) {
                // Locale.US keeps the decimal point a dot. The sign is written separately, so a
                // negative reactance prints as 10.00 - j5.000 rather than + j-5.000.
                sb.append(String.format(Locale.US, "%.4g %s j%.4g", out[i][0], out[i][1] < 0 ? "-" : "+", Math.abs(out[i][1])));
            } else {
                // Prints the exact result, then the series' name and the series value nearest to
                // it. For example, 15.3 in e24 prints 15.30  (e24: 15.00).
                sb.append(String.format(Locale.US, "%.4g  (%s: %.4g)", out[i][0], series, series.nearest(out[i][0])));
            }
            sb.append('\n');
        }
        resultView.setText(sb);
    }

    private Double parse(int id) {
        try {
            // Double.valueOf ignores surrounding whitespace and accepts exponent forms such as
            // 1e3; an empty field throws and becomes null.
            return Double.valueOf(((EditText) findViewById(id)).getText().toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Impedances, Δ→Y: each Y branch is the product of its two adjacent Δ branches over their sum;
     * Y→Δ: each Δ branch is the sum of the pairwise Y products over the opposite Y branch. The dual
     * (capacitors) takes the other formula each way. Y branch i touches Δ branches i and i+2, and
     * faces i+1; Δ branch i touches Y branches i and i+1, and faces i+2.
     */
    static double[][] convert(double[][] v, boolean toY, boolean dual) {
        // sum and products are shared by all three outputs. With every real part positive, as
        // onClick ensures, sum and each branch are nonzero, so div never divides by zero.
        double[] sum = add(add(v[0], v[1]), v[2]);
        double[] products = add(add(mul(v[0], v[1]), mul(v[1], v[2])), mul(v[2], v[0]));
        // The offsets depend on the direction. For impedance Δ→Y, Y a (i=0) = ab·ca / sum, because
        // (0+2)%3 = 2 is ca. For Y→Δ, Δ ab (i=0) = products / c, because (0+2)%3 = 2 is c.
        int adjacent = toY ? 2 : 1, opposite = toY ? 1 : 2;
        double[][] out = new double[3][];
        for (int i = 0; i < 3; i++) {
            // toY == dual selects the sum-of-products formula, which covers impedance Y→Δ and
            // capacitor Δ→Y. Example: Δ impedances of 30, 30, 30 give Y branches of 900/90 = 10
            // each. Δ capacitors of 1, 1, 1 under the dual give Y branches of 3/1 = 3 each.
            out[i] = toY == dual ? div(products, v[(i + opposite) % 3]) : div(mul(v[i], v[(i + adjacent) % 3]), sum);
        }
        return out;
    }

    static double[] add(double[] a, double[] b) {
        return new double[]{a[0] + b[0], a[1] + b[1]};
    }

    static double[] mul(double[] a, double[] b) {
        // (a + jb)(c + jd) = (ac − bd) + j(ad + bc).
        return new double[]{a[0] * b[0] - a[1] * b[1], a[0] * b[1] + a[1] * b[0]};
    }

    static double[] div(double[] a, double[] b) {
        // Division multiplies by the conjugate of b and divides by |b|²; d is zero only when b is
        // 0 + j0.
        double d = b[0] * b[0] + b[1] * b[1];
        return new double[]{(a[0] * b[0] + a[1] * b[1]) / d, (a[1] * b[0] - a[0] * b[1]) / d};
    }
}
