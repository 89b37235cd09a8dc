/*
 * Read-only view of a rectangular block of CellValueSource entries. They can be enumerated,
 * fetched by flat index or by row and column, or sliced into single-row and single-column
 * sub-collections with their own bounds and counts.
 */
package com.belvovio.parser.internal.chart.render;

interface PathCollection extends com.belvovio.parser.internal.chart.render.Collections.Generic.GenericEnumerable<CellValueSource> {
    ExpressionContext getBounds();

    int getRowCount();

    int getColumnCount();

    boolean isEmpty();

    boolean isSingleCell();

    int getStartRow();

    int getStartColumn();

    int getEndColumn();

    CellValueSource getItem(int index);

    CellValueSource getCell(int row, int column);

    PathCollection getRow(int i);

    PathCollection getColumn(int i);

    Item getPathBrush();
}
