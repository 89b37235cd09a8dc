/*
 * Immutable description of one table cell: its row and column position, text, borders, how many
 * rows and columns it spans, and an integer of flags. The shorter constructors fill in defaults
 * and all chain to the last one.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.compat.runtime.ms.System.StringHelper;

final class TableCell {
    private final int columnIndex;
    private final int columnSpan;
    private final int flags;
    private final CellBorders borders;
    private final String text;
    private final int rowIndex;
    private final int rowSpan;

    public TableCell(int row, int column, String text) {
        // Defaults are no borders and a span of one row and one column.
        this(row, column, text, CellBorders.NONE, 1, 1);
    }

    public TableCell(int row, int column, String text, CellBorders borders) {
        this(row, column, text, borders, 1, 1);
    }

    public TableCell(int row, int column, String text, CellBorders borders, int rowSpan, int columnSpan) {
        // Flags default to 0.
        this(row, column, text, borders, rowSpan, columnSpan, 0);
    }

    /**
     * Spans below 1 are rejected, while row and column are stored without checks. Null text
     * becomes StringHelper.EMPTY and null borders become CellBorders.NONE, so getText and
     * getBorders never return null.
     */
    public TableCell(int row, int column, String text, CellBorders borders, int rowSpan, int columnSpan, int flags) {
        if (rowSpan < 1) {
            throw new IllegalArgumentException("rowSpan");
        }
        if (columnSpan < 1) {
            throw new IllegalArgumentException("columnSpan");
        }
        this.rowIndex = row;
        this.columnIndex = column;
        this.text = text == null ? StringHelper.EMPTY : text;
        this.borders = borders == null ? CellBorders.NONE : borders;
        this.rowSpan = rowSpan;
        this.columnSpan = columnSpan;
        this.flags = flags;
    }

    public final int getRowIndex() {
        return this.rowIndex;
    }

    public final int getColumnIndex() {
        return this.columnIndex;
    }

    public final String getText() {
        return this.text;
    }

    public final CellBorders getBorders() {
        return this.borders;
    }

    public final int getRowSpan() {
        return this.rowSpan;
    }

    public final int getColumnSpan() {
        return this.columnSpan;
    }
}
