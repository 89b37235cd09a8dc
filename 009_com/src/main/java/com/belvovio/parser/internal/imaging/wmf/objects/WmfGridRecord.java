package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.graphics.Point2;

/**
 * Class WmfGridRecord.
 */
public class WmfGridRecord extends WmfRecord {
    /**
     * Count is kept apart from the indices and grid arrays, and nothing here checks them against
     * each other.
     */
    private int count;
    private int[] indices;
    private Point2[][] grid;

    /**
     * Gets the count.
     *
     */
    public int getCount() {
        return this.count;
    }

    /**
     * Sets the count.
     *
     * @param value The value.
     */
    public void setCount(int value) {
        this.count = value;
    }

    /**
     * Gets the indices.
     *
     */
    public int[] getIndices() {
        return this.indices;
    }

    /**
     * Sets the indices.
     *
     * @param indices The indices.
     */
    public void setIndices(int[] indices) {
        this.indices = indices;
    }

    /**
     * Gets the grid.
     *
     */
    public Point2[][] getGrid() {
        // Returns the jagged array itself without copying, so writes to it change this record.
        return this.grid;
    }

    /**
     * Sets the grid.
     *
     * @param value The grid.
     */
    public void setGrid(Point2[][] value) {
        this.grid = value;
    }

    /**
     * Initializes a new instance of the WmfGridRecord class.
     */

    public WmfGridRecord()
    {
    }

}
