/*
 * Accepts 32-bit pixel arrays for one raster: each write is checked, copied into the raster's
 * region cache, handed to the processor registered for this sink, then forwarded to the innermost
 * sink that is not itself a RasterPixelSink. The constructor registers the sink with
 * ProcessorRegistry through disposeOnce and disposal unregisters it, pairing sink and raster in
 * the registry for the sink's lifetime. Unlike RasterLongSink it works on int arrays and exposes
 * its inner sink and raster.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.api.imaging.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.graphics.api.imaging.impl.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.brush.RegionCache;
import com.belvovio.parser.internal.graphics.api.imaging.impl.processing.ProcessorRegistry;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Processes raster image operations.
 */
public class RasterPixelSink extends DisposableObject implements PixelSink {
    /**
     * The inner sink.
     */
    private final PixelSink inner;
    /**
     * The raster.
     */
    private final RasterImage2 raster;

    /**
     * Initializes a new instance of the class.
     * @param raster Raster to operate on.
     * @param inner Inner sink.
     */
    public RasterPixelSink(RasterImage2 raster, PixelSink inner) {
        this.inner = inner;
        this.raster = raster;
        // disposeOnce only registers this sink against the raster; it reads this.raster, so it
        // must follow the field assignments.
        disposeOnce();
    }

    /**
     * Gets the inner sink.
     */
    public final PixelSink getInner() {
        return this.inner;
    }

    /**
     * Gets the raster.
     */
    public final RasterImage2 getRaster() {
        return this.raster;
    }

    @Override
    public void write(Rectangle2 area, int[] pixels, Point2 topLeft, Point2 bottomRight) {
        if (pixels == null) {
            throw new ArgumentNullException2("pixels");
        }
        // Partial writes are refused: the points must be exactly the area's top-left and
        // right/bottom corner, so a caller cannot address a sub-area.
        if (Point2.notEqual(topLeft, area.getLocation())) {
            throw new ArgumentOutOfRangeException2("start", "Start point should correspond to rectangle location. Other values currently not supported.");
        }
        if (Point2.notEqual(bottomRight, new Point2(area.getRight(), area.getBottom()))) {
            throw new ArgumentOutOfRangeException2("end", "End point should correspond to rectangle right bottom point. Other values currently not supported.");
        }

        // A 10x2 area requires at least 20 ints; extra trailing values are allowed by this check.
        int expectedSize = area.getWidth() * area.getHeight();
        if (pixels.length < expectedSize) {
            throw new ArgumentOutOfRangeException2("pixels", StringHelper.concatAll(new String[] { "The pixels array cannot have less values than specified rectangle. Expected at least ", IntConverter.toText(expectedSize), " integer values." }));
        }

        // Same XOR key as SeededSink in RenderCache2, so pixels written here and there land in the
        // cache for the same raster.
        RegionCache cache = RenderCache.getOrCreate(this.raster, this.raster.hashCode() ^ RenderCache.lockToken.hashCode());
        // With a null cache the pixels are not cached and the processor receives null.
        if (cache != null) {
            cache.writeIntPixels(area, pixels);
        }

        // The processor gets the raster data and the cache; any change it makes to the array is
        // seen by the inner sink, since the same array is forwarded.
        ProcessorRegistry.getProcessor(this).process(this.raster, area, pixels, this.raster.getRasterData(), cache);

        // Skip nested wrappers and pass the pixels to the innermost sink.
        PixelSink lastSink = this.inner;
        // Intermediate RasterPixelSink wrappers are skipped, so their own caching and processing
        // never run for this write.
        while (TypeHelper.IsInstance(lastSink, RasterPixelSink.class)) {
            RasterPixelSink sink = TypeHelper.CastTo(lastSink, RasterPixelSink.class);
            lastSink = sink.inner;
        }

        lastSink.write(area, pixels, topLeft, bottomRight);
    }

    @Override
    protected void onDisposed() {
        // Drops the registry entry made in the constructor before base disposal.
        ProcessorRegistry.unregister(this);
        super.onDisposed();
    }

    private void disposeOnce() {
        ProcessorRegistry.register(this, this.raster);
    }
}
