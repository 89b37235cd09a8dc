package com.belvovio.parser.internal.chart.render;

/**
 * Resolves an index to the matching entry.
 *
 */
public interface LookupTable {

    /**
     * Returns the entry that matches the given index.
     */
    ParagraphFormatView2 getCell(int index);

}
