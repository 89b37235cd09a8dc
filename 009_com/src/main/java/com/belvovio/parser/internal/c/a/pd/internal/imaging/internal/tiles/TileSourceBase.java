/*
 * Base for tile sources that keeps the palette chunk they read from and leaves advance to
 * subclasses.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.tiles;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffFrameBase;

public abstract class TileSourceBase<T> extends TiffFrameBase {
    protected final PaletteChunk<T> source;

    protected TileSourceBase( PaletteChunk<T> source )
    {
        this.source = source;
    }

    public abstract boolean advance( );
}
