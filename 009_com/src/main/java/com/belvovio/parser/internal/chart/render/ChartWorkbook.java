/*
 * Gets a DocumentId by name with a forceAdd flag, and a ChartCell from a start row plus start and
 * end columns.
 */
package com.belvovio.parser.internal.chart.render;

public interface ChartWorkbook {
    DocumentId getCells(String name, boolean forceAdd);

    ChartCell getCell(int startRow, int startCol, int endCol);
}
