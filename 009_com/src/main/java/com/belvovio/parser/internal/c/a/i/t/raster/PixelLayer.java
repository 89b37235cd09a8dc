/*
 * Resamples each incoming tile into the destination rectangle that mapRegion assigns to it, writes
 * the pixels to the sink held by the Resampler base, and flushes the tile source after each write.
 */
package com.belvovio.parser.internal.c.a.i.t.raster;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.pixels.ResamplerFactory;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;

/**
 * A layer that resamples each tile to its mapped region.
 */
public class PixelLayer extends Resampler
{
    public PixelLayer(int cx, int cy, int cw, int ch, PixelSink sink, MemoryScope scope)
    {
        super(cx, cy, cw, ch, sink, scope);
    }

    @Override
    public void processTile(Rectangle2 tileBounds, int[] tileBits, Point2 p1, Point2 p2)
    {
        Rectangle2 ri2 = mapRegion(tileBounds);
        int originalTileWidth = tileBounds.getWidth();
        int newTileWidth = ri2.getWidth();
        int newTileHeight = ri2.getHeight();
        // A mapped region with zero or negative width or height skips resampling, writing and
        // flushing.
        if (!(newTileWidth > 0 && newTileHeight > 0))
        {
            return;
        }
        int[] res = new ResamplerFactory().setMode(0).resample(tileBits, originalTileWidth, newTileWidth, newTileHeight);
        // The end point is the region's right and bottom edge, so the write spans the whole mapped
        // rectangle.
        getSink().write(ri2, res, ri2.getLocation(), new Point2(ri2.getRight(), ri2.getBottom()));
        getTileSource().flush();
    }
}
