/*
 * Reads ChartCell entries by index and writes a level value for each column.
 */
package com.belvovio.parser.internal.chart.render;

public interface GroupingLevels {
    ChartCell getCell(int index);

    void setLevelValue(int column, Object value);
}
