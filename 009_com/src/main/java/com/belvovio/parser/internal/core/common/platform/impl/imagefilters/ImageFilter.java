/*
 * Base for filters over a rectangular pixel area. It holds the filter options, the working
 * rectangle and an optional MemoryScope for allocations, and it maps numeric filter ids to
 * concrete filters.
 */
package com.belvovio.parser.internal.core.common.platform.impl.imagefilters;

import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.filters.filteroptions.FilterOptions;
import com.belvovio.parser.internal.core.common.platform.impl.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextAware;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;

/**
 * Base class for filters that work on a region of image pixels
 */

public abstract class ImageFilter extends DisposableObject implements ContextAware
{
    private MemoryScope memoryScope;
    private final Rectangle2 workBuffer = new Rectangle2();
    protected final FilterOptions options;
    private int[][] kernelBuffer;

    @Override
    public final MemoryScope getContext() {
        // Without an assigned scope, allocations go to MemoryScope.ROOT.
        return memoryScope != null ? memoryScope : MemoryScope.ROOT;
    }
    @Override
    public final void setContext(MemoryScope value) {
        memoryScope = value;
    }

    protected ImageFilter(FilterOptions options)
    {

        this.options = options;
    }

    public final Rectangle2 getWorkingBuffer()
    {
        // Returns a copy, so callers cannot alter the working rectangle through it.
        return this.workBuffer.copy();
    }

    public final void copyWorkingBufferTo(Rectangle2 value)
    {
        // Passes the working rectangle to value.copyTo, the same call shape RowDeltaFilter uses to
        // fill its own field, so this sets the working area from value.
        value.copyTo(this.workBuffer);
    }

    protected void setKernel(int[][] kernel)
    {
        kernelBuffer = kernel;
    }

    /**
     * Id 0 yields null for no filter, and any id other than 0, 1 or 2 throws ArgumentException2.
     */
    public static ImageFilter create(int filterID)
    {
        switch (filterID)
        {
            case 0:
                return null;
            case 1:
                return new EdgeImageFilter();
            case 2:
                return new PredictorImageFilter();
        }
        throw new ArgumentException2("Not supported");
    }
}
