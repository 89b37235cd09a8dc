/*
 * Gathers incoming pixel tiles into one int buffer the size of the working rectangle, then runs
 * the subclass's filter into a fresh buffer whose blocks are turned into PaletteImage objects.
 * decode takes the direct path when the area equals the whole working rectangle. Otherwise it only
 * copies the tile into the cache and returns null, and decodeCached must be called afterwards to
 * filter what was gathered. The cache is released in onDisposed.
 */
package com.belvovio.parser.internal.core.common.platform.impl.imagefilters;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.filters.filteroptions.FilterOptions;
import com.belvovio.parser.internal.core.common.platform.impl.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.buffer.ArrayBlock;
import com.belvovio.parser.internal.buffer.IntBuffer;
import com.belvovio.parser.internal.buffer.IntRectBuffer;
import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;
import com.belvovio.parser.internal.imaging.pixels.PaletteImage;
import com.belvovio.parser.internal.core.common.imaging.toolkit.query.Enumerables;
import com.belvovio.parser.internal.core.common.platform.impl.storage.ArrayStorage;
import com.belvovio.parser.internal.core.common.platform.system.collections.Generic.IEnumerable;

public abstract class BufferedImageFilter extends ImageFilter
{
    private IntRectBuffer cachedBuffer;

    protected BufferedImageFilter(FilterOptions options)
    {

        super(options);
    }

    public final IEnumerable<PaletteImage> decode(Rectangle2 area, int[] data)
    {
        // A full-size area bypasses the cache, and the array is wrapped and filtered at once.
        if (Rectangle2.areEqual(area, this.getWorkingBuffer()))
        {
            return decodeFrom(new ArrayStorage(data));
        }
        // Allocated on first partial tile and kept across decode calls until disposal.
        if (cachedBuffer == null)
            cachedBuffer = createBuffer();

        int height = area.getHeight();
        int width = area.getWidth();
        int top = area.getTop();
        int left = area.getLeft();

        int cachedYStart = cachedBuffer.getRegion().getTop();
        int cachedLineWidth = cachedBuffer.getRegion().getWidth();
        int cachedXStart = cachedBuffer.getRegion().getLeft();
        // When the tile spans the cached width exactly, its rows are contiguous, so one copy
        // suffices. For example, top 10, cache top 0 and width 64 copy width*height ints starting
        // at index 640.
        if ((left == cachedXStart) && (width == cachedLineWidth)) {
            IntRectBuffer.copyArray(data, 0L, cachedBuffer, (long) (top - cachedYStart) * width, (long) width * height);
        } else {
            for (int y = 0; y < height; y++)
            {
                // Otherwise each tile row lands at (top + y - cache top) * cache width + (left -
                // cache left).
                IntRectBuffer.copyArray(data, (long) y * width, cachedBuffer, (long) ((top + y - cachedYStart) * cachedLineWidth) + left - cachedXStart, width);
            }
        }
        return null;
    }

    public void reset()
    {
    }

    public IEnumerable<PaletteImage> decodeCached()
    {
        if (cachedBuffer == null)
            return null;
        return decodeFrom(cachedBuffer);
    }

    protected static PaletteImage toColor(ArrayBlock<Integer> input)
    {
        return new PaletteImage(input.region, input.asIntArray());
    }

    protected IEnumerable<PaletteImage> decodeFrom(IntBuffer data)
    {
        IntRectBuffer filteredBuffer = createBuffer();
        filter(data, filteredBuffer.getIntStorage());
        // filteredBuffer is attached as owner of the result through withOwner instead of being
        // disposed here.
        return Enumerables.create(int.class, filteredBuffer.openAll(true)).select(colorConverter).withOwner(filteredBuffer);
    }

    protected void filter(IntBuffer source, IntBuffer target)
    {
        // Subclasses must override this, because the base version throws NotImplementedException2.
        throw new NotImplementedException2();
    }

    protected Functions.Func1<ArrayBlock<Integer>, PaletteImage> colorConverter = new Functions.Func1<ArrayBlock<Integer>, PaletteImage>() {
        @Override
        public PaletteImage invoke(ArrayBlock<Integer> input)
        {
            return toColor(input);
        }
    };

    @Override
    protected void onDisposed()
    {
        if (cachedBuffer != null) cachedBuffer.dispose();
        super.onDisposed();
    }

    protected final IntRectBuffer createBuffer()
    {
        // Every buffer is sized to the working rectangle, which is why decode can index the cache
        // in working-rectangle coordinates.
        return this.getContext().allocateIntRectBufferChecked(this.getWorkingBuffer(), true);
    }
}
