package com.belvovio.parser.internal.chart.render;

/**
 * Represents set of column formatting options.
 *
 */
public interface ColumnSet {

    /**
     * Format of one column by index; getDefaultColumn gives the shared default.
     */
    ParagraphFormat getColumn(int columnIndex);

    /**
     * Gets the default format for columns.
     *
     * @return the default format
     */
    ParagraphFormat getDefaultColumn();
}
