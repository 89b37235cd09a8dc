/*
 * Cache collection of ChartCell values that also reports a worksheet name and a range address.
 * Cells are read by index, appended with addCell and counted with getCount.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;

public interface DocumentId extends CacheCollection<ChartCell> {
    String getWorksheetName();

    String getRangeAddress();

    ChartCell getCell(int index);

    void addCell(ChartCell cell);

    int getCount();
}
