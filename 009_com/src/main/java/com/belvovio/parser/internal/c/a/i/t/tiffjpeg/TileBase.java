/*
 * Holds what every JPEG tile handler shares: the data reader, the page offset, the page info, and
 * a memory scope. The scope is taken from the page owner at construction and can be replaced
 * through setContext. Sizes are derived from the subclass's per-pixel getTotal.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffjpeg;

import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.imaging.pixels.RectangleMeasurer;
import com.belvovio.parser.internal.c.a.i.t.tiffcompression.TiffJpegPage;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;

public abstract class TileBase extends DisposableObject implements RectangleMeasurer {
    protected final TiffDataReader streamSource;
    protected final long offset;
    protected final TiffJpegPage tiffInfo;
    private MemoryScope context;

    protected TileBase(TiffDataReader streamSource, long offset, TiffJpegPage tiffInfo) {
        this.streamSource = streamSource;
        this.offset = offset;
        this.tiffInfo = tiffInfo;
        // The page must already have an owner here, since its memory scope is read at
        // construction.
        this.context = tiffInfo.getOwner().getMemoryScope();
    }

    @Override
    public final MemoryScope getContext() {
        return this.context;
    }

    @Override
    public final void setContext(MemoryScope value) {
        this.context = value;
    }

    @Override
    public abstract long getTotal();

    @Override
    public final long measureSpan(Rectangle2 rectangle) {
        // measureSpan is height times width times getTotal. For example, a 10x20 rectangle with a
        // total of 4 gives 20 * 40 = 800.
        return rectangle.getHeight() * measureOffset(rectangle);
    }

    @Override
    public final long measureOffset(Rectangle2 rectangle) {
        return rectangle.getWidth() * getTotal();
    }
}
