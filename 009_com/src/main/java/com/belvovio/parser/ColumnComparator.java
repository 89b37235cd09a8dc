/*
 * Singleton comparator that orders TableCell objects by column index alone, so row index plays no
 * part in the order.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.compat.runtime.ms.System.Int32;

import java.util.Comparator;

final class ColumnComparator implements Comparator {

    public static final ColumnComparator INSTANCE = new ColumnComparator();

    private ColumnComparator() {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareColumns((TableCell) obj, (TableCell) obj2);
    }

    /**
     * Null arguments throw IllegalArgumentException naming x or y; compare casts first, so an
     * object that isn't a TableCell fails with ClassCastException.
     */
    public final int compareColumns(TableCell x, TableCell y) {
        if (x == null || y == null) {
            throw new IllegalArgumentException(x == null ? "x" : "y");
        }
        return Int32.compare(x.getColumnIndex(), y.getColumnIndex());
    }
}
