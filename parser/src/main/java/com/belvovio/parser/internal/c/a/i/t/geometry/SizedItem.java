package com.belvovio.parser.internal.c.a.i.t.geometry;

/**
 * Interface for items that have a size.
 */
public interface SizedItem {
    /**
     * Gets the size of this item.
     *
     * @return the size
     */
    int getSize();
}
