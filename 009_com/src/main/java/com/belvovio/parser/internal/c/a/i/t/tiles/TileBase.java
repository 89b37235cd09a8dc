package com.belvovio.parser.internal.c.a.i.t.tiles;

import com.belvovio.parser.internal.graphics.DisposableObject;

/**
 * Tile.
 */
public abstract class TileBase<T> extends DisposableObject {
    /**
     * The source
     */
    protected final GenericScanIterator<T> source;

    /**
     * Initializes a new instance of the {@link TileBase}{@code <T>} class.
     *
     * @param source The source.
     */
    protected TileBase(GenericScanIterator<T> source) {
        // This is the scan iterator a subclass draws data from; hasMore reports whether any is
        // left.
        this.source = source;
    }

    /**
     * Gets a value indicating whether this instance has more data.
     *
     * @return {@code true} if this instance has more; otherwise, {@code false} .
     */

    public abstract boolean hasMore();
}
