/*
 * Adapts a RasterBuffer into a tile source. The constructor creates the buffer, records the brush
 * target and loads storage. renderPixels reads pixels back through a fresh CachedPixelLoader into
 * a wrapped sink, and writePixels stores them the same way. convert decides ownership: for an
 * evaluation image it keeps serving pixels itself with that image as the clip region; otherwise it
 * hands the buffer to a CacheLoaderWrapper and stops disposing it.
 */
package com.belvovio.parser.internal.c.a.i.t.pixelcache;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.IPixelLoader;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.t.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.imaging.pixels.EvaluationHelper;
import com.belvovio.parser.internal.c.a.i.t.imaging.pixels.LoaderPixelSink;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessorAdapter;
import com.belvovio.parser.internal.c.a.i.t.imaging.pixels.RasterPixelSink;
import com.belvovio.parser.internal.c.a.i.t.imaging.pixels.TileSource;
import com.belvovio.parser.internal.imaging.pixels.ValueConverter;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public final class TiledImage extends DisposableObject implements TileSource, ValueConverter {
    private final RasterBuffer tileBuffer;
    private RasterImage2 clipRegion;
    /**
     * Set once the buffer has been handed to a CacheLoaderWrapper and never reset, so after that
     * this object never disposes the buffer.
     */
    private boolean transferred = false;

    public TiledImage(int width, int height, IBrushCollection target, MemoryScope context) {
        this.tileBuffer = new RasterBuffer(width, height, context);
        this.tileBuffer.visit(target);
        this.tileBuffer.load();
    }

    @Override
    public void visit(IBrushCollection target) {
        this.tileBuffer.visit(target);
    }

    @Override
    public boolean isAvailable() {
        // Always reports false; raw access through getRawSettings and process is not implemented.
        return false;
    }

    @Override
    public RawDataSettings getRawSettings() {
        throw new NotImplementedException2();
    }

    @Override
    public void process(Rectangle2 rect, RawDataSettings settings, ByteRowCallback callback) {
        throw new NotImplementedException2();
    }

    @Override
    public TileSource convert(RasterImage2 image) {
        if (EvaluationHelper.isEvaluation(image)) {
            // The clip region is assigned only here, so it stays null until an evaluation image
            // arrives, and renderPixels passes whatever is stored.
            this.clipRegion = image;
            return this;
        } else {
            // ownership of the buffer passes to the wrapper
            this.transferred = true;
            return new CacheLoaderWrapper(this.tileBuffer, image);
        }
    }

    @Override
    public void renderPixels(Rectangle2 rect, PixelSink sink) {
        CachedPixelLoader loader = new CachedPixelLoader(false, this.tileBuffer);
        IPixelLoader pixelLoader = TypeHelper.tryCast(sink, IPixelLoader.class);
        PixelSink wrappedSink;
        // Sinks that are also pixel loaders get a LoaderPixelSink and all others a
        // RasterPixelSink; both receive the clip region.
        if (pixelLoader == null) {
            wrappedSink = new RasterPixelSink(this.clipRegion, sink);
        } else {
            wrappedSink = new LoaderPixelSink(this.clipRegion, pixelLoader);
        }

        // The wrapper is disposed even when processing throws; the cast in the finally block
        // requires both wrapper types to be Disposable.
        try {
            PartialProcessing.processAll(rect, new PartialProcessorAdapter(loader.createLoader(), wrappedSink), this.clipRegion);
        } finally {
            ((Disposable) wrappedSink).dispose();
        }

    }

    @Override
    public void writePixels(Rectangle2 rect, int[] pixels) {
        (new CachedPixelLoader(false, this.tileBuffer)).storePixels(rect, pixels);
    }

    @Override
    protected void releaseManagedResources() {
        if (!this.transferred) {
            this.tileBuffer.dispose();
        }

        super.releaseManagedResources();
    }
}
