/*
 * Read-only worksheet identity made of a name and an int index.
 */
package com.belvovio.parser.internal.chart.render;

public interface ChartWorksheet {
    String getName();

    int getIndex();
}
