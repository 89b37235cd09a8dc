/*
 * Accepts 64-bit pixel arrays for one raster: each write is checked, copied into the raster's
 * region cache, handed to the processor registered for this sink, then forwarded past any nested
 * RasterLongSink wrappers to the innermost loader. The constructor registers the sink with
 * ProcessorRegistry against the raster and disposal unregisters it, so a processor lookup is
 * expected to succeed only between the two. Writes of 32-bit int arrays are rejected.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.IPixelLoader;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.api.imaging.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.graphics.api.imaging.impl.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.graphics.api.imaging.impl.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.brush.RegionCache;
import com.belvovio.parser.internal.graphics.api.imaging.impl.processing.ProcessorRegistry;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Processes raster image operations.
 */
public class RasterLongSink extends DisposableObject implements IPixelLoader {
    /**
     * The inner sink.
     */
    private IPixelLoader inner;
    /**
     * The raster.
     */
    private RasterImage2 raster;

    /**
     * Initializes a new instance of the class.
     * @param raster Raster to operate on.
     * @param inner Inner sink.
     */
    public RasterLongSink(RasterImage2 raster, IPixelLoader inner) {
        this.inner = inner;
        this.raster = raster;
        // attach reads this.raster, so it must run after the fields are assigned.
        this.attach();
    }

    /**
     * Registers this sink for the raster.
     */
    private void attach() {
        ProcessorRegistry.register(this, this.raster);
    }

    @Override
    public void write(Rectangle2 area, int[] pixels, Point2 topLeft, Point2 bottomRight) {
        // Only the long[] overload works; any int[] write throws NotSupportedException2 naming the
        // runtime class.
        throw new NotSupportedException2(StringHelper.concatAll(new String[] { "The processor ", ObjectHelper.getType(this).getName(), " doesn't work with 32-bit data." }));
    }

    @Override
    public void write(Rectangle2 area, long[] pixels, Point2 topLeft, Point2 bottomRight) {
        if (pixels == null) {
            throw new ArgumentNullException2("pixels");
        }
        // Only full-rectangle writes are accepted: topLeft must equal the area location and
        // bottomRight its right/bottom corner.
        if (Point2.notEqual(topLeft, area.getLocation())) {
            throw new ArgumentOutOfRangeException2("start", "Start point should correspond to rectangle location. Other values currently not supported.");
        }
        if (Point2.notEqual(bottomRight, new Point2(area.getRight(), area.getBottom()))) {
            throw new ArgumentOutOfRangeException2("end", "End point should correspond to rectangle right bottom point. Other values currently not supported.");
        }

        // For example a 4x3 area needs at least 12 values; longer arrays pass, since only the
        // minimum length is checked.
        int expectedSize = area.getWidth() * area.getHeight();
        if (pixels.length < expectedSize) {
            throw new ArgumentOutOfRangeException2("pixels", StringHelper.concatAll(new String[] { "The pixels array cannot have less values than specified rectangle. Expected at least ", IntConverter.toText(expectedSize), " integer values." }));
        }

        // The cache key is the raster hash XOR the shared lock token hash, the same key
        // RasterPixelSink and RenderCache2 build for that raster.
        RegionCache cache = RenderCache.getOrCreate(this.raster, this.raster.hashCode() ^ RenderCache.lockToken.hashCode());
        // A null cache is tolerated: the pixels are then not cached and the processor receives
        // null.
        if (cache != null) {
            cache.writeLongPixels(area, pixels);
        }

        // The processor receives the raster's owner and the cache; any change it makes to the
        // array reaches the inner loader, since the same array is forwarded.
        ProcessorRegistry.getProcessor(this).process(this.raster, area, pixels, this.raster.getOwner(), cache);

        // Skip nested wrappers and pass the pixels to the innermost sink.
        IPixelLoader lastSink = this.inner;
        // For A wrapping B wrapping a plain loader L, the pixels go straight to L, so B's own
        // caching and processing never run for this write.
        while (TypeHelper.IsInstance(lastSink, RasterLongSink.class)) {
            RasterLongSink sink = TypeHelper.CastTo(lastSink, RasterLongSink.class);
            lastSink = sink.inner;
        }

        lastSink.write(area, pixels, topLeft, bottomRight);
    }

    @Override
    protected void onDisposed() {
        // Removes the registry entry made in the constructor before base disposal.
        ProcessorRegistry.unregister(this);
        super.onDisposed();
    }
}
