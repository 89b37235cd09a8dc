/*
 * Holds an inclusive rectangle of cell coordinates and tests whether a given column and row lie
 * inside it.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.exceptions.ArgumentOutOfRangeException2;

class CellRange
{
    Cell2 parent;
    long offset;
    int firstColumn;
    int firstRow;
    int lastColumn;
    int lastRow;

    public final boolean containsCell(final int columnIndex, final int rowIndex)
    {
        // Negative indexes throw before any bounds test; both ends are inclusive, so with columns
        // 2 to 4 column 4 matches and column 5 does not.
        if (columnIndex < 0)
        {
            throw new ArgumentOutOfRangeException2("column");
        }
        if (rowIndex < 0)
        {
            throw new ArgumentOutOfRangeException2("row");
        }
        return columnIndex >= this.firstColumn && columnIndex <= this.lastColumn && rowIndex >= this.firstRow && rowIndex <= this.lastRow;
    }
}
