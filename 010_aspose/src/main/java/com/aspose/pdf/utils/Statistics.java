/*
 * Summary statistics over lists of boxed Double values, with single-element arrays serving as
 * out-parameters for results.
 */
package com.aspose.pdf.utils;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

import java.util.Iterator;

public class Statistics {

    /**
     * Null or empty input gives 0; each element is cast to Double before it is summed.
     */
    public static double mean(ArrayList values) {
        if (values == null || values.size() == 0) {
            return 0;
        }
        double res = 0;
        Iterator enumerator = values.iterator();
        while (enumerator.hasNext()) {
            double value = (Double) enumerator.next();
            res += value;
        }
        return res / values.size();
    }

    /**
     * var[0] receives the square root of the variance corrected by n/(n-1), that is, the sample
     * standard deviation. For example, values 2 and 4 give mean 3 and (10 - 9) * 2 = 2, so var[0]
     * is about 1.414. A single value gives 0.
     */
    public static void meanAndVariance(ArrayList values, double[] mean, double[] var) {
        if (values == null || values.size() == 0) {
            mean[0] = 0;
            var[0] = 0;
            return;
        }
        ArrayList valuesSquared = new ArrayList(values.size());
        Iterator values_iterator = values.iterator();
        while (values_iterator.hasNext()) {
            double value = (Double) values_iterator.next();
            valuesSquared.addItem(value * value);
        }
        mean[0] = mean(values);
        double multiplier = values.size() - 1 != 0 ? (double) values.size() / (values.size() - 1) : Double.MAX_VALUE;
        var[0] = MathHelper.sqrt((mean(valuesSquared) - mean[0] * mean[0]) * multiplier);
    }

    /**
     * Returns the standard deviation divided by the mean and fills mean and var as a side effect;
     * a zero mean returns 1.
     */
    public static double varianceRatio(ArrayList values, double[] mean, double[] var) {
        meanAndVariance(values, mean, var);
        return mean[0] == 0 ? 1 : var[0] / mean[0];
    }
}
