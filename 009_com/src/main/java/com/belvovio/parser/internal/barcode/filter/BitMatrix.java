/*
 * Holds a grid of bits as an array of ChartTransformMatrix bit vectors and offers per-cell reads
 * and writes plus a conversion to a byte grid of 0s and 1s. The square constructor makes one
 * vector per side, and the two-argument constructor makes one vector per column.
 */
package com.belvovio.parser.internal.barcode.filter;

import com.belvovio.parser.internal.core.engine.barcode.internal.diagnostics.Assert;

public class BitMatrix {
    private final int columns;
    private final int rows;
    private final ChartTransformMatrix[] bitRows;

    /**
     * Makes a square grid of size rows and size columns, with each vector of length size. A size
     * below 1 fails the Assert.
     */
    public BitMatrix(int size) {
        Assert.isTrue(size >= 1);
        this.rows = size;
        this.columns = size;
        this.bitRows = new ChartTransformMatrix[size];
        for (int i = 0; i < size; ++i) {
            this.bitRows[i] = new ChartTransformMatrix(size);
        }
    }

    /**
     * The outer array has one entry per column, each a vector of length rows, so the layout is
     * column-major, and toByteArray reads it that way.
     */
    public BitMatrix(int rows, int columns) {
        Assert.isTrue(columns >= 1 && rows >= 1);
        this.rows = rows;
        this.columns = columns;
        this.bitRows = new ChartTransformMatrix[columns];
        for (int i = 0; i < columns; ++i) {
            this.bitRows[i] = new ChartTransformMatrix(rows);
        }
    }

    /**
     * Builds a rows-by-columns byte array in which cell [i][j] is 1 when bit i of column vector j
     * is set and 0 otherwise. For example, a 2-by-3 matrix yields two arrays of three bytes each.
     */
    public byte[][] toByteArray() {
        byte[][] bytes = new byte[this.rows][];
        for (int i = 0; i < this.rows; ++i) {
            bytes[i] = new byte[this.columns];
        }
        for (int i = 0; i < this.rows; ++i) {
            for (int j = 0; j < this.columns; ++j) {
                bytes[i][j] = (byte) (this.bitRows[j].isSet(i) ? 1 : 0);
            }
        }
        return bytes;
    }

    public void setBit(int row, int column) {
        this.bitRows[row].set(column, true);
    }

    public void clearBit(int row, int column) {
        this.bitRows[row].set(column, false);
    }

    public int getColumns() {
        return this.columns;
    }

    public int getRows() {
        return this.rows;
    }

    /**
     * Returns false instead of throwing when either index falls outside the outer array or that
     * vector's size, so callers can probe past the edges.
     */
    public boolean getBit(int row, int column) {
        if (row >= 0 && row < this.bitRows.length && column >= 0 && column < this.bitRows[row].size()) {
            return this.bitRows[row].get(column);
        }
        return false;
    }

    public void setBit(int row, int column, boolean value) {
        this.bitRows[row].set(column, value);
    }
}
