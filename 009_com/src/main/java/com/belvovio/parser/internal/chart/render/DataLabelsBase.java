/*
 * Common base for data label formats that adds access to leader line formatting.
 */
package com.belvovio.parser.internal.chart.render;

public interface DataLabelsBase
        extends ChartSeriesFormat {

    LeaderLinesFormatBase getLeaderLines();
}
