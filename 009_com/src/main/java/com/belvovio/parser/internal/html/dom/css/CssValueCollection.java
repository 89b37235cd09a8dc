package com.belvovio.parser.internal.html.dom.css;

import com.belvovio.parser.internal.html.collections.IndexedAccess;

/**
 * Represents a generic collection of css values.
 */
public interface CssValueCollection extends IndexedAccess<CssValueBase> {

    /**
     * Gets the number of entries in this list.
     */
    int getLength();

    /**
     * Gets the value at position i within this list.
     * @param index The position in this list.
     */
    CssValueBase item(int index);
}
