/*
 * Collection of CategoryItem entries with positional access, a multi-level switch and a
 * grouping-level count. Items are added from a ChartCell or from a plain value, and removed by
 * row.
 */
package com.belvovio.parser.internal.chart.render;

public interface CategoryCollection extends ElementCollection<CategoryItem> {
    CategoryItem getItem(int position);

    boolean isMultiLevel();

    void setMultiLevel(boolean value);

    int getGroupingLevelCount();

    CategoryItem addCell(ChartCell cell);

    CategoryItem addValue(Object value);

    void removeAt(int row);
}
