package com.belvovio.parser.internal.chart.render;

/**
 * Interface with value method.
 *
 */
public interface NumericValue extends ChartView {

    /**
     * Returns value.
     *
     * @return double
     */
    double getValue();

}
