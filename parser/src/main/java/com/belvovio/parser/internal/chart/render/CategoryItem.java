/*
 * Category entry with a settable ChartCell, a value, grouping levels and a remove method.
 */
package com.belvovio.parser.internal.chart.render;

public interface CategoryItem {
    ChartCell getCell();

    void setCell(ChartCell value);

    Object getValue();

    GroupingLevels getGroupingLevels();

    void remove();
}
