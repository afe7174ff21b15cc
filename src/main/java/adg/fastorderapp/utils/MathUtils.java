/*
 * Rounds doubles to two decimals, either as US-grouped text or as a plain double.
 */
package adg.fastorderapp.utils;

import java.util.Locale;

public class MathUtils {


    public static String round2Decimals(double total) {

        return String.format(Locale.US, "%,.2f", total);
    }

    public static double roundToDecimals(final double value) {
        return Math.round(value * 100.0) / 100.0;
    }
}
