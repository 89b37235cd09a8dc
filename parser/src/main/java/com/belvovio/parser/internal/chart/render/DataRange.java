/*
 * Immutable named cell block with inclusive column and row bounds; loadMultiLevelCache reads its
 * rows to size a category list.
 */
package com.belvovio.parser.internal.chart.render;

class DataRange {
    private final String name;
    private final int firstCol;
    private final int lastCol;
    private final int firstRow;
    private final int lastRow;

    public final String getName() {
        return name;
    }

    public final int getFirstCol() {
        return firstCol;
    }

    public final int getLastCol() {
        return lastCol;
    }

    /**
     * Bounds are inclusive, so columns 3 to 5 give 5 - 3 + 1 = 3.
     */
    public final int getColCount() {
        return lastCol - firstCol + 1;
    }

    public final int getFirstRow() {
        return firstRow;
    }

    public final int getLastRow() {
        return lastRow;
    }

    public final int getRowCount() {
        return lastRow - firstRow + 1;
    }

    public DataRange(String name, int firstCol, int lastCol, int firstRow, int lastRow) {
        this.name = name;
        this.firstCol = firstCol;
        this.lastCol = lastCol;
        this.firstRow = firstRow;
        this.lastRow = lastRow;
    }
}
