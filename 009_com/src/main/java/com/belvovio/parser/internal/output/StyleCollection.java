/*
 * Declares an indexed, clearable collection of style entries that callers count, read by position
 * and extend by name.
 */
package com.belvovio.parser.internal.output;

interface StyleCollection {
    int getCount();

    StyleEntry getAt(int index);

    StyleEntry addNamed(String name, com.belvovio.parser.internal.spreadsheet.format.output.system.util.types.BarcodeProduct product, PathToElement path, StyleOptions options, int flags);

    void clear();
}
