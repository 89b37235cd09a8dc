/*
 * Abstract lookup of one font by name and style, or of a whole family.
 */
package com.belvovio.parser.internal.font.lookup;

public abstract class FontFinder {
    public abstract FontDescriptor findFont(String name, int style);

    public abstract KeyedTableMap findFamily(String name);
}
