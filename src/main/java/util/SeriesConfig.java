/*
 * Keeps, in one shared instance, the series each component's screen rounds to; each getter returns
 * null until its setter has run. Series.nearest does the rounding: it scales a value into the
 * decade [1, 10) and picks the closest listed mantissa.
 */
package util;

/**
 * The standard value series each component's calculator rounds its results to.
 */
public class SeriesConfig {
    public enum Series {
        /**
         * Mantissas in ascending order within one decade; nearest scales them by the value's power
         * of ten.
         */
        e24(1.0, 1.1, 1.2, 1.3, 1.5, 1.6, 1.8, 2.0, 2.2, 2.4, 2.7, 3.0,
                3.3, 3.6, 3.9, 4.3, 4.7, 5.1, 5.6, 6.2, 6.8, 7.5, 8.2, 9.1);

        private final double[] values;

        Series(double... values) {
            this.values = values;
        }

        /** The series value nearest to a positive value, in its decade or the next one's first. */
        public double nearest(double value) {
            // Needs value > 0, because log10 of zero or less is not finite. For example, 4700 has
            // decade 1000 and mantissa 4.7, giving 4700. 0.0097 has decade 0.001 and mantissa 9.7,
            // which is nearer 10 than 9.1, giving 0.01.
            double decade = Math.pow(10, Math.floor(Math.log10(value)));
            double mantissa = value / decade, best = 10;
            for (double v : values) {
                // The comparison is strict, so on an exact tie the lower series value is kept.
                // Starting best at 10 lets a result round up into the next decade.
                if (Math.abs(mantissa - v) < Math.abs(mantissa - best)) best = v;
            }
            return best * decade;
        }
    }

    private static final SeriesConfig instance = new SeriesConfig();
    private Series resistorSeries, capacitorSeries, inductorSeries;

    public static SeriesConfig getInstance() {
        return instance;
    }

    public Series getResistorSeries() {
        return resistorSeries;
    }

    public void setResistorSeries(Series series) {
        resistorSeries = series;
    }

    public Series getCapacitorSeries() {
        return capacitorSeries;
    }

    public void setCapacitorSeries(Series series) {
        capacitorSeries = series;
    }

    public Series getInductorSeries() {
        return inductorSeries;
    }

    public void setInductorSeries(Series series) {
        inductorSeries = series;
    }
}
