/*
 * Implements pixel editing for a single raster image on top of RasterImage2: resizing, rotate/flip
 * by operation code, pixel writes and tile rendering. Edits that rebuild pixels create a
 * TiledImage attached to this image, fill it, and install it through applyResize. applyResize sets
 * the wrapped source, calls the subclass's onResize and ends with saveInternal. A canvas
 * IPixelWriter, when set, takes over setBitsPerPixel and is called before resampling in
 * resizeCore. Rendering passes go through the shared ImageLockManager. The nested Tile and
 * PixelCopier classes move pixels into these new rasters.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.FormatException2;
import com.belvovio.parser.internal.graphics.progressmanagement.ProgressKind;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.buffer.ArrayBlock;
import com.belvovio.parser.internal.buffer.IntRectBuffer;
import com.belvovio.parser.internal.codecs.api.imaging.tools.conversion.PixelUtils;
import com.belvovio.parser.internal.c.a.i.t.pixelcache.TiledImage;
import com.belvovio.parser.internal.imaging.pixels.ElementVisitor;
import com.belvovio.parser.internal.imaging.pixels.IPixelWriter;
import com.belvovio.parser.internal.imaging.pixels.ImageLockManager;
import com.belvovio.parser.internal.imaging.pixels.LanczosResampler;
import com.belvovio.parser.internal.imaging.pixels.OffsetRasterProcessor;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.imaging.pixels.PixelFiller;
import com.belvovio.parser.internal.codecs.api.imaging.tools.pixels.Rasterizer;
import com.belvovio.parser.internal.imaging.pixels.RectangleConsumer;
import com.belvovio.parser.internal.imaging.pixels.RegionRenderer;
import com.belvovio.parser.internal.codecs.api.imaging.tools.progress.ProgressHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.rotation.AntiTransposeWriter;
import com.belvovio.parser.internal.rotation.FlipHorizontalWriter;
import com.belvovio.parser.internal.rotation.FlipVerticalWriter;
import com.belvovio.parser.internal.rotation.PixelWriterBase;
import com.belvovio.parser.internal.rotation.Rotate180Writer;
import com.belvovio.parser.internal.rotation.Rotate270Writer;
import com.belvovio.parser.internal.rotation.Rotate90Writer;
import com.belvovio.parser.internal.rotation.TransposeWriter;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;

import java.util.Iterator;

public abstract class RasterImage extends RasterImage2 {
    /**
     * Optional writer. When it is non-null, setBitsPerPixel delegates entirely to it and
     * resizeCore calls it before resampling.
     */
    private IPixelWriter canvas;

    protected RasterImage() {
    }

    protected RasterImage(IBrushCollection packer) {
        super(packer);
    }

    public final IPixelWriter getCanvas() {
        return this.canvas;
    }

    public final void setCanvas(IPixelWriter value) {
        this.canvas = value;
    }

    @Override
    public boolean isCached() {
        // Cached means the raw source already is a PixelFiller, which writePixels then fills
        // directly.
        return getRawSource() instanceof PixelFiller;
    }

    @Override
    public void loadData() {
        synchronized (syncRoot) {
            try {
                // Re-renders the full bounds through an OffsetRasterProcessor over this image,
                // inside an update and under syncRoot.
                beginUpdate(true);
                notifyChanged();
            } finally {
                endUpdate(true);
            }
        }
    }

    /**
     * Called by applyResize after a non-null source is installed, with that source's size.
     */
    protected abstract void onResize(int newWidth, int newHeight);

    /**
     * Hook run after every applyResize, including when the new source is null.
     */
    protected void afterResize() {
    }

    @Override
    public void resizeCore(final int newWidth, final int newHeight, final int resizeType) {
        // beginUpdate is entered before the lock and endUpdate runs last; saveInternal runs even
        // when resampling throws.
        try {
            beginUpdate(true);
            synchronized (syncRoot) {
                try {
                    if (canvas != null) {
                        // A canvas does not replace resampling: both the canvas and
                        // LanczosResampler receive the new size.
                        canvas.writeScaled(newWidth, newHeight, resizeType);
                    }
                    LanczosResampler.resample(this, newWidth, newHeight, resizeType);
                } finally {
                    saveInternal(true);
                }
            }
        } finally {
            endUpdate(true);
        }
    }

    @Override
    public void setBitsPerPixel(int operation) {
        // With a canvas, the code is passed on as it is and the method returns, skipping the
        // update bracket and the code checks below.
        if (canvas != null) {
            synchronized (syncRoot) {
                try {
                    canvas.writePixel(operation);
                } finally {
                    saveInternal(true);
                }
            }
            return;
        }
        synchronized (syncRoot) {
            try {
                beginUpdate(true);
                // Codes 0 and 14 leave the pixels untouched. Any other code must match one of the
                // pairs below, or FormatException2 is thrown.
                if (operation != 14 && operation != 0) {
                    ProgressHelper.advanceProgress(this, 3);
                    ProgressHelper.setListener(this, ProgressKind.Initialization);
                    PixelWriterBase transformer = null;
                    try {
                        // Paired codes select the same writer. The rotate-by-90/270 and transpose
                        // writers take height and width swapped and call initialize(), so a
                        // 200x100 image gets a Rotate90Writer built as 100x200. Rotate180 and both
                        // flips keep width and height.
                        switch (operation) {
                            case 1:
                            case 15:
                                transformer = new Rotate90Writer(getHeight(), getWidth());
                                initialize();
                                break;
                            case 2:
                            case 12:
                                transformer = new Rotate180Writer(getWidth(), getHeight());
                                break;
                            case 3:
                            case 13:
                                transformer = new Rotate270Writer(getHeight(), getWidth());
                                initialize();
                                break;
                            case 4:
                            case 10:
                                transformer = new FlipHorizontalWriter(getWidth(), getHeight());
                                break;
                            case 5:
                            case 11:
                                transformer = new TransposeWriter(getHeight(), getWidth());
                                initialize();
                                break;
                            case 6:
                            case 8:
                                transformer = new FlipVerticalWriter(getWidth(), getHeight());
                                break;
                            case 7:
                            case 9:
                                transformer = new AntiTransposeWriter(getHeight(), getWidth());
                                initialize();
                                break;
                            default:
                                throw new FormatException2("Unsupported rotate flip operation.");
                        }

                        // The lock key is this image's hash XORed with the manager's. The whole
                        // bounds are then rendered through the transformer before its result is
                        // copied out.
                        ImageLockManager lockManager = ImageLockManager.getInstance();
                        transformer.setContext(getRegion());
                        ProgressHelper.setListener(this, ProgressKind.Processing);
                        lockManager.addReference(this, lockManager.hashCode() ^ this.hashCode());
                        lockManager.renderGuarded(this, getBounds(), transformer);
                        ProgressHelper.setListener(this, ProgressKind.Finalization);
                        // The transformer's bounds give the output size that drawFrom uses for the
                        // new raster.
                        drawFrom(transformer.getBounds().getWidth(), transformer.getBounds().getHeight(), transformer);
                    } finally {
                        // The image is saved and the transformer disposed even on failure; after
                        // the default-case throw the transformer is still null, so only the
                        // dispose is skipped.
                        saveInternal(true);
                        if (transformer != null)
                            transformer.dispose();
                    }
                }
            } finally {
                endUpdate(true);
            }
        }
    }

    @Override
    protected void onOwnerChanging(IBrushCollection oldOwner, IBrushCollection newOwner) {
        // A raw source that is an ElementVisitor is shown the new owner before the base class
        // handles the change.
        ElementVisitor qtb = TypeHelper.CastTo(getRawSource(), ElementVisitor.class);
        if (qtb != null) {
            qtb.visit(newOwner);
        }
        super.onOwnerChanging(oldOwner, newOwner);
    }

    public RegionRenderer createTile(int toWidth, int toHeight) {
        return new Tile(this, toWidth, toHeight);
    }

    /**
     * RegionRenderer that writes rendered pixels into its own TiledImage and, on reset, hands that
     * raster to the owner as its new source.
     */
    private static class Tile extends DisposableObject implements RegionRenderer {
        private final RasterImage owner;
        private final int width;
        private final int height;
        private Rasterizer rasterizer;

        Tile(RasterImage target, int widthHint, int heightHint) {
            this.owner = target;
            this.height = heightHint;
            this.width = widthHint;
            initRaster();
        }

        private void initRaster() {
            Rasterizer result = null;
            // hasError stays true until the raster is stored, so a failed attach disposes the
            // partly built TiledImage.
            boolean hasError = true;
            try {
                result = new TiledImage(this.width, this.height, null, this.owner.getRegion());
                result = ((TiledImage) result).attach(owner);
                rasterizer = result;
                hasError = false;
            } finally {
                if (hasError && TypeHelper.IsInstance(result, Disposable.class))
                    ((Disposable) result).dispose();
            }
        }

        @Override
        public void render(int[] pixels, Rectangle2 destRect, Point2 origin, Point2 viewportSize) {
            // Pixels go straight into the raster at destRect; origin and viewportSize are not
            // used.
            rasterizer.fill(destRect, pixels);
        }

        @Override
        public void reset() {
            // Ownership passes to the owner, and clearing the field keeps onDisposed from
            // disposing a raster the owner now uses.
            owner.applyResize(rasterizer, this.width, this.height);
            rasterizer = null;
        }

        @Override
        protected void onDisposed() {
            // Only a raster that reset() has not yet handed over is disposed here.
            if (rasterizer instanceof Disposable)
                ((Disposable) rasterizer).dispose();
            super.onDisposed();
        }
    }

    @Override
    protected void writePixels(Rectangle2 region, int[] buffer) {
        // Without a PixelFiller source, a write covering the whole bounds of a locked image first
        // wraps a converted copy of the buffer. The pixels then go into a fresh raster through
        // processPixels.
        if (!(getRawSource() instanceof PixelFiller)) {
            if (Rectangle2.areEqual(region, getBounds()) && isLocked()) {
                setWrappedSource(PixelUtils.convertPixels(buffer, region, 8));
            }
            processPixels(region, buffer);
        } else if (buffer != null) {
            ((PixelFiller) getRawSource()).fill(region, buffer);
        }
    }

    private void processPixels(Rectangle2 region, int[] pixels) {
        Rasterizer result = null;
        boolean hasError = true;
        try {
            result = new TiledImage(getWidth(), getHeight(), getOwner(), getRegion());
            result = ((TiledImage) result).attach(this);
            // A full-bounds write fills the new raster directly. A partial write first renders the
            // current image into it through writeThrough.
            if (Rectangle2.areEqual(region, getBounds())) {
                result.fill(region, pixels);
            } else {
                writeThrough(result, region, pixels);
            }
            // The new raster becomes the source at the current size; if any earlier step throws,
            // it is disposed instead.
            applyResize(result, getWidth(), getHeight());
            hasError = false;
        } finally {
            if (hasError && result instanceof Disposable)
                ((Disposable) result).dispose();
        }
    }

    private void writeThrough(PixelFiller source, Rectangle2 region, int[] buffer) {
        // Renders all current bounds into source through an OffsetRasterProcessor, then fills the
        // region, so the buffer's pixels overwrite the rendered ones there.
        ImageLockManager lockManager = ImageLockManager.getInstance();
        lockManager.addReference(this, lockManager.hashCode() ^ this.hashCode());
        lockManager.renderGuarded(this, getBounds(), new OffsetRasterProcessor(source));
        source.fill(region, buffer);
    }

    private void notifyChanged() {
        ImageLockManager lockManager = ImageLockManager.getInstance();
        lockManager.addReference(this, lockManager.hashCode() ^ this.hashCode());
        lockManager.renderGuarded(this, getBounds(), new OffsetRasterProcessor(this));
    }

    private void applyResize(FrameSettings source, int newWidth, int newHeight) {
        try {
            // The source is installed even when null. onResize runs only for a real source, while
            // afterResize and saveInternal always run.
            setWrappedSource(source);
            if (source != null) {
                onResize(newWidth, newHeight);
            }
            afterResize();
        } finally {
            saveInternal(true);
        }
    }

    private void drawFrom(int newWidth, int newHeight, PixelWriterBase writer) {
        Rasterizer destination = null;
        boolean hasError = true;
        try {
            // Builds an output raster of the transformed size, and PartialProcessing feeds the
            // whole rectangle through a PixelCopier into it.
            destination = new TiledImage(newWidth, newHeight, getOwner(), getRegion());
            destination = ((TiledImage) destination).attach(this);
            RectangleConsumer copier = new PixelCopier(writer, destination, newWidth, newHeight);
            PartialProcessing.processAll(new Rectangle2(0, 0, newWidth, newHeight), copier, this);
            // The old wrapped source is cleared before the destination is installed.
            setWrappedSource((FrameSettings) null);
            applyResize(destination, newWidth, newHeight);
            hasError = false;
        } finally {
            if (hasError && destination instanceof Disposable) {
                ((Disposable) destination).dispose();
            }
        }
    }

    public static RectangleConsumer createPixelCopier(PixelWriterBase pixelWriter, PixelFiller pixelFiller, int pixelWriterWidth, int pixelWriterHeight) {
        return new PixelCopier(pixelWriter, pixelFiller, pixelWriterWidth, pixelWriterHeight);
    }

    // Swaps horizontal and vertical resolution for the transposing operations.
    private void initialize() {
        final double hr = getHorizontalResolution();
        final double vr = getVerticalResolution();
        // Nothing is written when both resolutions are already equal.
        if (hr != vr) {
            this.setHorizontalResolution(vr);
            this.setVerticalResolution(hr);
        }
    }

    /**
     * Copies rectangles of a PixelWriterBase's output into a PixelFiller; width and height are the
     * writer's full size, and width serves as the row stride.
     */
    private static class PixelCopier implements RectangleConsumer {
        private final PixelWriterBase source;
        private final PixelFiller target;
        private final int width;
        private final int height;

        PixelCopier(PixelWriterBase pixelWriter, PixelFiller pixelFiller, int pixelWriterWidth, int pixelWriterHeight) {
            this.source = pixelWriter;
            this.target = pixelFiller;
            this.width = pixelWriterWidth;
            this.height = pixelWriterHeight;
        }

        @Override
        public void accept(Rectangle2 region) {
            int srcW = region.getWidth();
            int srcH = region.getHeight();
            int x = region.getLeft();
            int y = region.getTop();

            int w = this.width;
            int h = this.height;

            IntRectBuffer buffer = source.getRaster();
            if (buffer != null) {
                // A region covering the whole writer is copied block by block from the raster;
                // each block lands at its own offset, since x and y are 0.
                if (x == 0 && y == 0 && srcW == w && srcH == h) {
                    Iterator iterator = buffer.openAll(true).iterator();
                    try {
                        while (iterator.hasNext()) {
                            ArrayBlock block = (ArrayBlock) iterator.next();
                            target.fill(new Rectangle2(
                                    x + block.region.getLeft(),
                                    y + block.region.getTop(),
                                    block.region.getWidth(),
                                    block.region.getHeight()
                            ), block.asIntArray());
                        }
                    } finally {
                        // The block iterator is disposed if it is Disposable, even when a fill
                        // throws.
                        if (TypeHelper.IsInstance(iterator, Disposable.class)) {
                            ((Disposable) iterator).dispose();
                        }
                    }
                } else {
                    // Partial regions are packed row by row. The source index is (i + y) * w + x +
                    // j, so with w = 100, x = 10 and y = 2 the first row starts at entry 210.
                    int[] temp = new int[srcW * srcH];
                    for (int i = 0; i < srcH; i++) {
                        int dstIndex = i * srcW;
                        int srcIndex = (i + y) * w;
                        for (int j = 0; j < srcW; j++) {
                            temp[dstIndex + j] = buffer.getInt(j + x + srcIndex);
                        }
                    }
                    target.fill(region, temp);
                }
            } else {
                // Without a raster, the writer's backing stream is read fully into memory. Each
                // pixel is four bytes at offset ((x + j) + (i + y) * w) << 2, for example 840 for
                // the first pixel with x = 10, y = 2 and w = 100.
                byte[] buf = new byte[4];
                int[] temp = new int[srcW * srcH];
                OffsetStream s = new OffsetStream(new MemoryStream(source.getBackingStream().readAll()), true);
                try {
                    for (int i = 0; i < srcH; i++) {
                        int dstIndex = i * srcW;
                        for (int j = 0; j < srcW; j++) {
                            int position = (x + j + (i + y) * w) << 2;
                            int destination = j + dstIndex;
                            s.seek(position, 0);
                            // A short read means the stream ends before the region does, and
                            // copying stops with FormatException2.
                            if (s.read(buf) != buf.length) {
                                throw new FormatException2("Cannot read color data. Unable to continue execution.");
                            }
                            temp[destination] = ByteConverter.getInt32(buf, 0);
                        }
                    }
                } finally {
                    // The stream is disposed even when a read fails, and the target is filled only
                    // after every pixel was read.
                    s.dispose();
                }
                target.fill(region, temp);
            }
        }
    }
}
