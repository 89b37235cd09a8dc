package com.belvovio.parser.internal.core.common.imaging.tools.memory;

/**
 * Wraps a flat array; rows times columns is the part callers may use, which can be less than the
 * array length.
 */
public class ArrayBlock<T> {
    // Stores total number of rows
    private final int rows;

    // Stores total number of columns
    private final int columns;

    // Stores internal array
    private final Object data;

    public ArrayBlock(int rows, int columns, Object data) {
        this.rows = rows;
        this.columns = columns;
        this.data = data;
    }

    public final int getRows() {
        return rows;
    }

    public final int getColumns() {
        return columns;
    }

    /**
     * Returns an array of entire block
     * @param <T> The element type
     */
    @SuppressWarnings("unchecked")
    public final <T> T getData() {
        // Unchecked cast: callers must ask for the actual array type, or a ClassCastException
        // appears at the call site.
        return (T) data;
    }
}
