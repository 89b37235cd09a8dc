package com.belvovio.parser.internal.rotation;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.buffer.IntRectBuffer;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextAware;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.imaging.pixels.StreamAllocator;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;

/**
 * Base class for all pixel writers.
 *
 * Lazily allocates the pixel storage, either as a raster from the memory
 * context or as a backing stream. Decides then where to store decoded pixels.
 */
public abstract class PixelWriterBase extends DisposableObject implements PixelSink, ContextAware {
    /**
     * Size of the destination pixel array. Every subclass computes its indices against it.
     */
    private final Size2 bounds = new Size2();
    private final int fillColor;

    private OffsetStream backingStream;

    private IntRectBuffer raster;

    // cached injected isolated memory context
    private MemoryScope palette;

    // lazy flag, pixel stores will be created on first use only
    private boolean initialized;

    /**
     * Initializes a new instance of the <see cref="PixelWriterBase"/> class.
     *
     * @param bounds Pixel array bounds.
     */
    protected PixelWriterBase(Size2 bounds) {
        this(bounds.copy(), Color2.getDefaultColor().getArgb());
    }

    /**
     * Initializes a new instance of the <see cref="PixelWriterBase"/> class.
     *
     * @param bounds    Pixel array bounds.
     * @param fillColor Color used to fill newly allocated pixel storage.
     */
    protected PixelWriterBase(Size2 bounds, int fillColor) {
        bounds.copyTo(this.bounds);
        this.fillColor = fillColor;
    }

    /**
     * Integer raster.
     */
    public final IntRectBuffer getRaster() {
        // The first call allocates the storage, so setContext has to come before it to change the
        // memory scope used.
        ensureLoaded();
        return raster;
    }

    /**
     * Backing stream of integer values.
     */
    public final OffsetStream getBackingStream() {
        ensureLoaded();
        return backingStream;
    }

    public final Size2 getBounds() {
        return bounds;
    }

    @Override
    public final MemoryScope getContext() {
        // Without an injected scope, allocation uses MemoryScope.root.
        return palette != null ? palette : MemoryScope.root;
    }

    @Override

    public final void setContext(MemoryScope scope) {
        palette = scope;
    }

    @Override
    protected void onDisposed() {
        // The fields are read directly, so disposing a writer that was never used allocates
        // nothing.
        if (raster != null) {
            raster.dispose();
        }

        if (backingStream != null) {
            backingStream.dispose();
        }

        super.onDisposed();
    }

    private static IntRectBuffer createRaster(Size2 sz, int fill, MemoryScope memoryScope) {
        IntRectBuffer result = null;

        // An OutOfMemoryError here is swallowed and null is returned, which switches the writer to
        // backing stream mode.
        try {
            // ask the memory context for a buffer
            result = memoryScope.allocateIntRectBuffer(new Rectangle2(Point2.getEmpty(), sz), false, Integer.valueOf(fill));
        }
        // or fallback to backing stream mode
        catch (OutOfMemoryError oom) {
        }

        return result;
    }

    /**
     * Allocates four bytes per pixel. pixelCount * 4 is int arithmetic, so counts above
     * Integer.MAX_VALUE / 4 wrap.
     */
    private static OffsetStream createBackingStream(int pixelCount, int fill) {
        // allocate stream
        OffsetStream result = StreamAllocator.allocateDefault(pixelCount * 4);
        result.rewind();

        // do fill
        if (fill != ((Integer) TypeHelper.getDefaultValue(int.class)).intValue()) {
            // Reached only when the fill color differs from the default int value. Otherwise the
            // stream is returned without any filling.
            byte[] data = ByteConverter.getBytesInt32(fill);

            // The length is pixelCount * 4, a multiple of 4, so writing 4 bytes per step ends
            // exactly at the end.
            while (result.getPosition() < result.getLength()) {
                result.write(data, 0, 4);
            }

            result.rewind();
        }

        return result;
    }

    private void ensureLoaded() {
        if (initialized) {
            return;
        }

        // The flag is set before allocating, so a failed allocation is not retried and later calls
        // see null stores.
        initialized = true;
        raster = createRaster(bounds, fillColor, getContext());
        // After a successful load exactly one store exists. Subclasses choose their mode by
        // testing the raster for null.
        if (raster == null) {
            // create 32 bit stream byte buffer
            backingStream = createBackingStream(bounds.getWidth() * bounds.getHeight(), fillColor);
        }
    }
}
