/*
 * Reads and writes an image's pixels through a replaceable ImageCodec, which starts as a
 * SelfImageCodec pointing back at the image itself. Pixel reads check disposal, clip the area to
 * the image, and then readRows uses TileSplitter to split the area into tiles. A DelegatingLoader
 * asks the current codec for each tile. Raw reads pass the whole clipped area to the codec's
 * decodeRawData. The default codec answers through loadPixels and loadRawData, which split the
 * area again and give the sinks new buffers. Writes go to the subclass's savePixelData. Rectangle2
 * is mutable (copyTo writes into it), so callees always get copies.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.OutOfMemoryException;
import com.belvovio.parser.exceptions.System.OverflowException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.FrameworkException;
import com.belvovio.parser.internal.compat.port.ms.System.IDisposable;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorMap;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageCodec;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageEncoder;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageOutput;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.interfaces.Palette4;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.interfaces.PixelOperation;

public abstract class BaseImageCodec extends RasterImage implements ImageCodec {
    /**
     * Source of rows and raw data. It is replaced only through setCodec, and disposeManaged sets
     * it to null, after which getCodec returns null.
     */
    private ImageCodec codec;
    private Palette4 palette4;
    private ColorMap colorMap;
    private int colorDepth;

    protected BaseImageCodec() {
        this.codec = (new BaseImageCodec.SelfImageCodec(this));
    }

    protected BaseImageCodec(ColorPalette colorPalette) {
        super(colorPalette);
        this.codec = (new BaseImageCodec.SelfImageCodec(this));
    }

    public Palette4 getPalette4() {
        return this.palette4;
    }

    public ColorMap getColorMap() {
        return this.colorMap;
    }

    public int getColorDepth() {
        return this.colorDepth;
    }

    @Override
    public RawDataSettings createRawDataSettings() {
        // Starts from the codec's settings, then replaces palette, colour depth and colour map
        // with this image's values. Whatever the codec chose for those three is therefore lost.
        RawDataSettings settings = this.codec.createRawDataSettings();
        settings.setPalette(this.palette4);
        settings.setColorDepth(this.colorDepth);
        settings.setColorMap(this.colorMap);
        return settings;
    }

    public PixelFormat getDefaultPixelFormat() {
        return PixelFormat.createRgbIndexed1Bpp();
    }

    @Override
    public boolean supportsDirectRead() {
        this.throwIfDisposed();
        return this.codec.supportsDirectRead();
    }

    public boolean isPartialLoadSupported() {
        return false;
    }

    public void setPartialLoadSupported(boolean supported) {
    }

    public int getPaletteSize() {
        return 0;
    }

    public ImageCodec getCodec() {
        return this.codec;
    }

    /**
     * The image takes ownership of the new codec. The replaced codec is disposed if it implements
     * IDisposable, so the caller must not keep using it.
     */
    public void setCodec(ImageCodec codec) {
        if (codec == null) {
            throw new ArgumentNullException("value");
        } else {
            // Passing the current codec again does nothing, so the codec is never disposed while
            // still in use.
            if (codec != this.codec) {
                IDisposable disposable = TypeCast.asType(this.codec, IDisposable.class);
                if (disposable != null) {
                    disposable.dispose();
                }

                this.codec = codec;
            }

        }
    }

    /**
     * The default codec's decodeRows calls this method rather than decodeRows. Calling decodeRows
     * would go through readRows back into the same codec and never end.
     */
    public void loadPixels(Rectangle2 area, PixelOperation operation) {
        BaseImageCodec.IntPixelLoader loader = new BaseImageCodec.IntPixelLoader(this, operation);
        TileSplitter.partition(area.copy(), loader);
    }

    public void loadRawData(Rectangle2 area, ImageOutput output, RawDataSettings settings) {
        BaseImageCodec.RawDataLoader loader = new BaseImageCodec.RawDataLoader(this, output, settings);
        TileSplitter.partition(area.copy(), loader);
    }

    /**
     * Makes one int per pixel, each set to palette entry 0, or to 0 when there is no palette. For
     * example, a 3 by 2 area gives 6 entries.
     */
    public int[] createPixelArray(Rectangle2 area) {
        int fillColor = 0;
        if (this.getPalette() != null) {
            fillColor = this.getPalette().getEntry(0);
        }

        int[] pixels;
        try {
            pixels = new int[(int) ((long) area.getWidth() * area.getHeight())];
        } catch (OverflowException ex) {
            throw new OutOfMemoryException();
        }

        for(int i = 0; i < pixels.length; ++i) {
            pixels[i] = fillColor;
        }

        return pixels;
    }

    /**
     * Allocates a zeroed byte buffer big enough for the area in the given settings' format.
     */
    public byte[] createRawBuffer(Rectangle2 area, RawDataSettings settings) {
        if (settings == null) {
            throw new ArgumentNullException("rawDataSettings");
        } else {
            int left = area.getLeft();
            int right = area.getRight();
            long rowBytes;
            // A full-width area uses the settings' stride, so any row padding is counted.
            if (left == 0 && right == this.getWidth()) {
                rowBytes = settings.getStride();
            } else {
                // A partial row counts whole bytes from the one holding pixel left to the one
                // ending pixel right. For example, at 4 bpp with left 3 and right 10, the skipped
                // count is 12/8 = 1 and the total is (40+7)/8 = 5, so each row takes 4 bytes.
                int bitsPerPixel = settings.getPixelFormat().getBitsPerPixel();
                int skippedBytes = bitsPerPixel * left / 8;
                rowBytes = (bitsPerPixel * right + 7) / 8 - skippedBytes;
            }

            // Multiplied in long. For example, a stride of 400 over 3 rows gives 1200 bytes.
            rowBytes *= area.getHeight();

            try {
                return new byte[(int) rowBytes];
            } catch (OverflowException ex) {
                throw new OutOfMemoryException();
            }
        }
    }

    /**
     * Clips the area and sends it through readRows, so the operation receives tiles from the
     * current codec rather than one block.
     */
    @Override
    public void decodeRows(Rectangle2 area, PixelOperation operation) {
        this.throwIfDisposed();
        this.loadPixelsBuffered(area.copy(), true, operation);
    }

    /**
     * Collects every tile into one array for the requested area. The result is null if no tile
     * overlapped it.
     */
    public int[] getPixels(Rectangle2 area) {
        this.throwIfDisposed();
        // The collector keeps the unclipped area, while loadPixelsBuffered clips its own copy.
        // Pixels outside the image therefore stay 0.
        BaseImageCodec.PixelCollector collector = new BaseImageCodec.PixelCollector(area.copy());
        this.loadPixelsBuffered(area.copy(), true, collector);
        return collector.getPixels();
    }

    public int[] getPixelsOfFrame(Rectangle2 area) {
        return this.getPixels(area.copy());
    }

    /**
     * Clips the area, then hands it to the codec's decodeRawData in one call, without tiling at
     * this level.
     */
    @Override
    public void decodeRawData(Rectangle2 area, RawDataSettings settings, ImageOutput output) {
        this.throwIfDisposed();
        this.loadRawDataInternal(area.copy(), true, settings, output);
    }

    /**
     * Sends the pixels straight to the subclass through savePixelsInternal. No clipping and no
     * codec are involved.
     */
    public void savePixels(Rectangle2 area, int[] pixels) {
        this.throwIfDisposed();
        this.savePixelsInternal(area.copy(), pixels, true);
    }

    public void writePixels(Rectangle2 area, int[] pixels) {
        this.savePixels(area.copy(), pixels);
    }

    /**
     * Each tile from TileSplitter becomes one decodeRows call on the codec, all writing to the
     * same operation.
     */
    protected void readRows(Rectangle2 area, PixelOperation operation) {
        BaseImageCodec.DelegatingLoader loader = new BaseImageCodec.DelegatingLoader(this.codec, operation);
        TileSplitter.partition(area.copy(), loader);
    }

    /**
     * Subclasses store the given pixels for the area. This is the only place writes end up.
     */
    protected abstract void savePixelData(Rectangle2 area, int[] pixels);

    /**
     * Disposes the codec before the base cleanup, then drops the reference so the codec is not
     * reached again.
     */
    @Override
    protected void disposeManaged() {
        IDisposable disposable = TypeCast.asType(this.codec, IDisposable.class);
        if (disposable != null) {
            disposable.dispose();
        }

        this.codec = null;
        super.disposeManaged();
    }

    private int[] loadPixelsBuffered(Rectangle2 area, boolean readAll, PixelOperation operation) {
        this.throwIfDisposed();
        // Clips a copy to the image bounds and writes the result back into this method's own
        // rectangle. The caller's rectangle is not touched, because callers pass copies.
        this.clipToImage(area.copy()).copyTo(area);
        int[] state = new int[1];
        return this.readRowsInternal(area.copy(), state, readAll, operation);
    }

    private void savePixelsInternal(Rectangle2 area, int[] pixels, boolean save) {
        this.throwIfDisposed();
        if (save) {
            this.savePixelData(area.copy(), pixels);
        }

    }

    private int[] readRowsInternal(Rectangle2 area, int[] state, boolean readAll, PixelOperation operation) {
        int[] result = null;
        this.readRows(area.copy(), operation);
        return result;
    }

    private byte[] loadRawDataInternal(Rectangle2 area, boolean readAll, RawDataSettings settings, ImageOutput output) {
        this.throwIfDisposed();
        this.clipToImage(area.copy()).copyTo(area);
        byte[] state = new byte[4];
        byte[] buffer = new byte[8];
        this.decodeRawDataInternal(area.copy(), state, readAll, settings, output);
        return state;
    }

    private byte[] decodeRawDataInternal(Rectangle2 area, byte[] state, boolean readAll, RawDataSettings settings, ImageOutput output) {
        this.codec.decodeRawData(area.copy(), settings, output);
        byte[] result = null;
        return result;
    }

    /**
     * Adapts a codec to the tile callback that TileSplitter drives, forwarding each tile with the
     * shared operation.
     */
    private static class DelegatingLoader implements ImageEncoder {
        private final ImageCodec codec;
        private final PixelOperation pixelSink;

        public DelegatingLoader(ImageCodec codec, PixelOperation pixelSink) {
            this.codec = codec;
            this.pixelSink = pixelSink;
        }

        @Override
        public void processTile(Rectangle2 tile) {
            this.codec.decodeRows(tile.copy(), this.pixelSink);
        }
    }

    // Default codec: serves pixels and raw data through the owning image itself.
    private static class SelfImageCodec implements ImageCodec {
        private final BaseImageCodec owner;

        public SelfImageCodec(BaseImageCodec owner) {
            this.owner = owner;
        }

        @Override
        public boolean supportsDirectRead() {
            return true;
        }

        /**
         * Describes raw data as 32 bpp RGB with 4 bytes per pixel per row. For example, an image
         * 100 wide gives a stride of 400.
         */
        @Override
        public RawDataSettings createRawDataSettings() {
            RawDataSettings settings = new RawDataSettings();
            settings.setPixelFormat(PixelFormat.createRgb32Bpp());
            settings.setStride(this.owner.getWidth() * 4);
            return settings;
        }

        @Override
        public void decodeRows(Rectangle2 area, PixelOperation operation) {
            this.owner.loadPixels(area.copy(), operation);
        }

        @Override
        public void decodeRawData(Rectangle2 area, RawDataSettings settings, ImageOutput output) {
            // Goes to loadRawData, not the owner's decodeRawData, which would call back into this
            // codec.
            this.owner.loadRawData(area.copy(), output, settings);
        }
    }

    /**
     * Gives the output one zeroed buffer per tile, sized by createRawBuffer with the fixed
     * settings.
     */
    private static class RawDataLoader implements ImageEncoder {
        private final ImageOutput pixelSink;
        private final BaseImageCodec owner;
        private final RawDataSettings settings;

        public RawDataLoader(BaseImageCodec owner, ImageOutput pixelSink, RawDataSettings settings) {
            this.owner = owner;
            this.pixelSink = pixelSink;
            this.settings = settings;
        }

        @Override
        public void processTile(Rectangle2 tile) {
            byte[] buffer = this.owner.createRawBuffer(tile.copy(), this.settings);
            // Passes the tile with its top-left corner and its right/bottom corner, using the
            // tile's own values.
            this.pixelSink.writeRegion(tile.copy(), buffer, tile.toPoint().copy(), new Point2(tile.getRight(), tile.getBottom()));
        }
    }

    /**
     * Gives the operation one pixel array per tile, filled by createPixelArray.
     */
    private static class IntPixelLoader implements ImageEncoder {
        private final PixelOperation pixelSink;
        private final BaseImageCodec owner;

        public IntPixelLoader(BaseImageCodec owner, PixelOperation pixelSink) {
            this.owner = owner;
            this.pixelSink = pixelSink;
        }

        @Override
        public void processTile(Rectangle2 tile) {
            int[] pixels = this.owner.createPixelArray(tile.copy());
            this.pixelSink.copyPixelRegion(tile.copy(), pixels, tile.toPoint().copy(), new Point2(tile.getRight(), tile.getBottom()));
        }
    }

    // Gathers incoming tiles into one pixel buffer covering the requested region.
    private static class PixelCollector implements PixelOperation {
        private int[] pixels;
        private Rectangle2 region;

        public PixelCollector(Rectangle2 region) {
            this.region = new Rectangle2();
            region.copyTo(this.region);
        }

        public int[] getPixels() {
            return this.pixels;
        }

        @Override
        public void copyPixelRegion(Rectangle2 area, int[] tilePixels, Point2 location, Point2 end) {
            // A tile matching the whole region is taken as the result directly, with no copy, so
            // the collector and the sink share that array.
            if (area.equals(TypeCast.cloneIfCloneable(this.region))) {
                this.pixels = tilePixels;
            } else {
                // Tiles that do not overlap the region are ignored.
                Rectangle2 overlap = Rectangle2.intersect(this.region.copy(), area.copy()).copy();
                if (overlap.getWidth() > 0 && overlap.getHeight() > 0) {
                    // The full-region buffer is made on the first overlapping tile. A failed
                    // allocation becomes a FrameworkException.
                    if (this.pixels == null) {
                        try {
                            this.pixels = new int[(int) ((long) this.region.getWidth() * this.region.getHeight())];
                        } catch (OutOfMemoryError ex) {
                            throw new FrameworkException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
                        } catch (OverflowException ex) {
                            throw new FrameworkException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
                        }
                    }

                    // When the tile spans exactly the region's columns, the rows are contiguous in
                    // both arrays, so one copy is enough.
                    if (area.getLeft() == this.region.getLeft() && area.getRight() == this.region.getRight()) {
                        int sourceOffset = 0;
                        // If the tile starts above the region, its leading rows are skipped. For
                        // example, with region top 10, width 50 and tile top 8, the offset is
                        // -100, so the copy starts at source index 100 and target index 0.
                        int targetOffset = (area.getTop() - this.region.getTop()) * this.region.getWidth();
                        if (targetOffset < 0) {
                            sourceOffset = targetOffset * -1;
                            targetOffset = 0;
                        }

                        System.arraycopy(tilePixels, sourceOffset, this.pixels, targetOffset, overlap.getWidth() * overlap.getHeight());
                    } else {
                        // Otherwise rows are copied one at a time. Rows and columns of the tile
                        // that lie before the region are skipped in the source.
                        int sourceOffset = 0;
                        int targetRow = area.getTop() - this.region.getTop();
                        if (targetRow < 0) {
                            sourceOffset = (this.region.getTop() - area.getTop()) * area.getWidth();
                            targetRow = 0;
                        }

                        // For example, with region left 5 and tile left 2, the column offset is
                        // -3, so each source row starts 3 entries in and is written from the
                        // region's column 0.
                        int targetColumn = area.getLeft() - this.region.getLeft();
                        if (targetColumn < 0) {
                            sourceOffset += targetColumn * -1;
                            targetColumn = 0;
                        }

                        for(int row = 0; row < overlap.getHeight(); ++row) {
                            int sourceIndex = sourceOffset + row * area.getWidth();
                            int targetIndex = targetRow++ * this.region.getWidth() + targetColumn;
                            System.arraycopy(tilePixels, sourceIndex, this.pixels, targetIndex, overlap.getWidth());
                        }
                    }

                }
            }
        }
    }
}
