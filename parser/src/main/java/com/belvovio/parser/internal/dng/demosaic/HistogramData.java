/*
 * Holds a two-dimensional int table and a long index array, both null until set; only the table
 * has a getter.
 */
package com.belvovio.parser.internal.dng.demosaic;

public class HistogramData {
    private int[][] table = (int[][]) null;
    private long[] indexes = null;

    public HistogramData() {
    }

    public int[][] getTable() {
        return this.table;
    }

    public void setTable(int[][] table) {
        this.table = table;
    }

    public void setIndexes(long[] indexes) {
        this.indexes = indexes;
    }
}
