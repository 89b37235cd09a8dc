/*
 * Pairs a ChartFill with a PointFormat.
 */
package com.belvovio.parser.internal.chart.render;

public interface PointLevel {
    ChartFill getFill();

    PointFormat getFormat();
}
