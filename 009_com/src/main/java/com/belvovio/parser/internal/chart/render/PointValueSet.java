/*
 * Read-only set of four DataPointValue entries: X, Y, bubble size and value.
 */
package com.belvovio.parser.internal.chart.render;

public interface PointValueSet {
    DataPointValue getXValue();

    DataPointValue getYValue();

    DataPointValue getBubbleSize();

    DataPointValue getValue();
}
