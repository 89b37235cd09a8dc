package com.belvovio.parser.internal.ms.core.System.Drawing.imagecodecs.core.fileformats.gif;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.NotImplementedException;
import com.belvovio.parser.exceptions.System.OutOfMemoryException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.imageformats.GifImageException;
import com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.BufferAllocator;
import com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.DecodeResult;
import com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.Palette;
import com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.Point2;
import com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.RawDataSettings;
import com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.TileSplitter;
import com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.compressors.LzwDecoder;
import com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.blocks.FrameBlock;
import com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.blocks.GraphicControlBlock;
import com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;
import com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageEncoder;
import com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageOutput;
import com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.interfaces.PixelOperation;
import com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.interfaces.RawDataCodec;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/**
 * Decodes GIF frames and interlaced GIF frames.
 */
public class GifFrameWriter implements RawDataCodec {

    /**
     * Pixels data stream.
     */
    private final OffsetStream stream;

    /**
     * Color palette
     */
    private final ColorPalette palette;

    /**
     * Frame width
     */
    private final int width;

    /**
     * Frame height
     */
    private final int height;

    /**
     * Minimal code size for LZW decompression stream.
     */
    private final int minCodeSize;

    /**
     * The interlaced flag.
     */
    private final boolean interlaced;

    /**
     * Data stream start offset.
     */
    private final long dataOffset;

    private FrameBlock graphicControl;

    /**
     * Initializes a new instance of the GifFrameWriter class.
     *
     * @param loadPixelsDataStream Pixels data stream.
     * @param dataOffset           The start offset in the <paramref name="loadPixelsDataStream"/> to read data from.
     * @param interlaced           Set to <b>true</b> if image is interlaced.
     * @param pixelsPalette        The pixels palette.
     * @param width                Image width.
     * @param height               Image height.
     * @param minCodeSize          Minimal decompression code size.
     */
    public GifFrameWriter(OffsetStream loadPixelsDataStream, long dataOffset, boolean interlaced, ColorPalette pixelsPalette, int width, int height, int minCodeSize) {
        // Only the stream and palette are checked; width, height and the LZW code size are stored
        // without validation.
        if (loadPixelsDataStream == null) {
            throw new ArgumentNullException("loadPixelsDataStream");
        }

        if (pixelsPalette == null) {
            throw new ArgumentNullException("pixelsPalette");
        }

        this.dataOffset = dataOffset;
        this.stream = loadPixelsDataStream;
        this.palette = pixelsPalette;
        this.width = width;
        this.height = height;
        this.minCodeSize = minCodeSize;
        this.interlaced = interlaced;
    }

    /**
     * Gets a value indicating whether this instance of codec supports read data directly into output target.
     *
     * @return <b>true</b> if codec supports reading data directly; otherwise, <b>false</b>.
     */
    @Override
    public boolean supportsDirectRead() {
        // Direct reads are off, so decodeRawData and createRawDataSettings never deliver pixels;
        // decodeRows does.
        return false;
    }

    /**
     * Creates the raw data settings.
     */
    @Override
    public RawDataSettings createRawDataSettings() {
        throw new NotImplementedException();
    }

    /**
     * Decodes raw data to the specified <paramref name="output"/>.
     */
    @Override
    public void decodeRawData(Rectangle2 fragment, RawDataSettings settings, ImageOutput output) {
        // Actually not supported since the direct reading is not allowed.
        throw new NotImplementedException();
    }

    /**
     * Optional; when null, no palette entry is made transparent.
     */
    public void setGraphicControl(FrameBlock graphicControl) {
        this.graphicControl = graphicControl;
    }

    /**
     * Reads the data directly into the specified data sink.
     *
     * @param area Target area to read.
     * @param sink The target data sink to write readed data.
     */
    @Override
    public void decodeRows(Rectangle2 area, PixelOperation sink) {
        // The sink clips to the requested area, because the decoder below may produce more rows
        // than were asked for. Copies keep the caller's rectangle from being changed by
        // writeFrame.
        TransparencyAwareSink transparencySink = new TransparencyAwareSink(area.copy(), this, sink);
        this.writeFrame(area.copy(), transparencySink);
    }

    public void writeFrame(Rectangle2 area, ImageOutput sink) {
        // Every call restarts decompression at the frame's data offset, since LZW data can only be
        // read forward from its start.
        this.stream.seek(this.dataOffset, 0);
        LzwDecoder decompressor = new LzwDecoder(this.stream, this.minCodeSize);
        decompressor.initialize();
        // The pixel reader keeps the area as requested, before it is widened on the next line, and
        // uses it to clip output.
        LzwPixelReader pixelReader = new LzwPixelReader(decompressor, sink, area.copy());
        // Decoding must cover every row above the requested ones, so the area grows to full frame
        // width from row 0 down to its bottom. Example: area (10,50)-(30,80) in a 100-wide frame
        // becomes (0,0)-(100,80); rows below 80 are never decoded.
        Rectangle2.fromLTRB(0, 0, TypeCast.castPrimitive(width, 8), area.getBottom()).copyTo(area);
        // Interlaced frames are partitioned with the frame's width and height as limits; other
        // frames use the plain partition.
        if (this.interlaced) {
            TileSplitter.partitionWithLimits(area.copy(), TypeCast.castPrimitive(width, 8), TypeCast.castPrimitive(height, 8), pixelReader);
        } else {
            TileSplitter.partition(area.copy(), pixelReader);
        }
    }

    /**
     * Pixels per frame reader for GIF image.
     */
    private static class LzwPixelReader implements ImageEncoder {

        /**
         * Decoder for compressed data stream.
         */
        private final LzwDecoder decompressor;

        /**
         * Destination packed pixels renderer.
         */
        private final ImageOutput sink;

        /**
         * Color palette for pixels indices.
         */
        private final ColorPalette palette = null;

        /**
         * Image frame.
         */
        private final Palette imageBuffer = null;

        /**
         * Image frame color table.
         */
        private final int[] colorTable = null;

        /**
         * Transparent pixel index if supported or 0 for not supporting transparency.
         */
        private final byte initialValue = 0;

        /**
         * Total pixels count.
         */
        private final int pixelCount = 0;

        /**
         * Total rows count.
         */
        private final int rowCount = 0;

        /**
         * The interlaced flag.
         */
        private final boolean interlacedFlag = false;

        /**
         * Current rectangle to work with.
         */
        private final Rectangle2 frameRect = new Rectangle2();

        /**
         * Initializes a new instance of the LzwPixelReader class.
         *
         * @param decompressor    Frame decompressor.
         * @param fullPixelReader Pixel reader.
         * @param rect            Full frame working region.
         */
        public LzwPixelReader(LzwDecoder decompressor, ImageOutput fullPixelReader, Rectangle2 rect) {
            rect.copyTo(this.frameRect);
            this.decompressor = decompressor;
            this.sink = fullPixelReader;
        }

        /**
         * Reads the palette index pixels of the specified region and passes them to the sink.
         *
         * @param rect Filling region rectangle.
         */
        @Override
        public void encode(Rectangle2 rect) {
            int originalWidth = rect.getWidth();
            int originalHeight = rect.getHeight();

            int originalArraySize = originalWidth * originalHeight;
            // A limit of zero or less means no limit; otherwise a tile larger than the limit is
            // refused before its buffer is allocated.
            if (BufferAllocator.getLimit() > 0) {
                if (originalArraySize > BufferAllocator.getLimit()) {
                    throw new OutOfMemoryException();
                }
            }

            Rectangle2 target = Rectangle2.intersect(rect.copy(), this.frameRect.copy()).copy();
            byte[] pixels = new byte[originalArraySize];
            byte[] unpaletedPixels = null;
            // A separate region buffer is needed only when the tile reaches outside the requested
            // area; otherwise null is passed on.
            if (target.getWidth() > 0 && target.getHeight() > 0) {
                if (!target.equals(TypeCast.<Object>cloneIfCloneable(rect))) {
                    unpaletedPixels = new byte[target.getWidth() * target.getHeight()];
                }
            }

            // The whole tile is decoded even when none of it is visible, because the LZW stream
            // must advance past it for later tiles. Tiles must therefore arrive in stream order.
            DecodeResult decompressResult = this.decompressor.decode(pixels, pixels.length).copy();
            int count = decompressResult.Value;
            // A short count means the compressed data ended early or was inconsistent, and the
            // frame is rejected instead of being drawn with gaps.
            if (pixels.length != count || !decompressResult.enabled) {
                throw new GifImageException("Found inconsistency in image data. The image data contained has incorrect pixels count.");
            }

            if (target.getWidth() > 0 && target.getHeight() > 0) {
                // The visible part is first taken relative to the tile, so it can be cut from the
                // tile buffer, and then shifted back to frame coordinates. Example: a tile at
                // (0,40) with its visible part at (10,50) gives (10,10) inside the tile, then
                // (10,50) again.
                Rectangle2 fillingRect = new Rectangle2(target.getLeft() - rect.getLeft(), target.getTop() - rect.getTop(), target.getWidth(), target.getHeight());
                byte[] data = BufferAllocator.copyRegion(pixels, originalWidth, originalHeight, unpaletedPixels, fillingRect.copy(), false);
                fillingRect.offsetByPoint(rect.toPoint().copy());
                this.sink.write(fillingRect.copy(), data, fillingRect.toPoint().copy(), new Point2(fillingRect.getRight(), fillingRect.getBottom()));
            }
        }
    }

    /**
     * Represents the image pixels data rendered that can process and render transparent pixels.
     */
    private static class TransparencyAwareSink implements ImageOutput {

        /**
         * The destination pixels sink.
         */
        private final PixelOperation sink;

        /**
         * The owning frame writer.
         */
        private final GifFrameWriter owner;

        /**
         * Current working rectangle.
         */
        private final Rectangle2 clipRect = new Rectangle2();

        /**
         * Initializes a new instance of the TransparencyAwareSink class.
         *
         * @param rect  Filling region.
         * @param owner Owner
         * @param sink  The data writer.
         */
        public TransparencyAwareSink(Rectangle2 rect, GifFrameWriter owner, PixelOperation sink) {
            rect.copyTo(this.clipRect);
            this.owner = owner;
            this.sink = sink;
        }

        /**
         * Renders specified pixels to target image buffer or output.
         */
        @Override
        public void write(Rectangle2 fillRect, byte[] pixels, Point2 inputOffset, Point2 inputRange) {
            int[] colors = this.owner.palette.toArray();
            // Transparency comes from the graphic control that precedes the frame; without one,
            // the palette colors are used as they are.
            if (this.owner.graphicControl != null) {
                GraphicControlBlock gc = this.owner.graphicControl.getPreviousGraphicControl();
                if (gc != null && gc.isTransparent()) // Update transparent color.
                {
                    int transparentIndex = TypeCast.castPrimitive(gc.getTransparentColorIndex(), 6);
                    // An out-of-range transparent index is ignored instead of failing the frame.
                    if (transparentIndex >= 0 && transparentIndex < colors.length) {
                        colors[transparentIndex] = (int) ((long) colors[transparentIndex] & 0xffffffL); // Set alpha to 0.
                    }
                }
            }

            PaletteIndexMapper paletteRenderer = new PaletteIndexMapper(pixels, fillRect.copy(), colors, this.sink);
            // The whole clip area is partitioned; the mapper writes only where a tile overlaps the
            // decoded region.
            TileSplitter.partition(this.clipRect.copy(), paletteRenderer);
        }
    }

    /**
     * Renders packed pixels to non-indexed color buffer using palette to replace the index in packed buffer with color value from palette.
     */
    private static class PaletteIndexMapper implements ImageEncoder {

        /**
         * Palette index pixels data.
         */
        private final byte[] data;

        /**
         * Destination packed buffer.
         */
        private final PixelOperation sink;

        /**
         * Color palette.
         */
        private final int[] palette;

        /**
         * Destination buffer rectangle.
         */
        private Rectangle2 rect = new Rectangle2();

        /**
         * Initializes a new instance of the PaletteIndexMapper class.
         *
         * @param data Index pixels color.
         * @param rect Rect to work with.
         * @param sink Result pixels renderer.
         */
        public PaletteIndexMapper(byte[] data, Rectangle2 rect, int[] palette, PixelOperation sink) {
            this.palette = palette;
            this.data = data;
            rect.copyTo(this.rect);
            this.sink = sink;
        }

        /**
         * Applies color palette to input index image write them into destination renderer.
         */
        @Override
        public void encode(Rectangle2 rect) {
            // Only the overlap with the decoded region is written; tiles outside it produce
            // nothing.
            Rectangle2 fillRect = Rectangle2.intersect(this.rect.copy(), rect.copy()).copy();
            if (!fillRect.isEmpty()) {
                // Output is row-major with the overlap's width, starting at offset 0 for its top
                // row.
                int[] colors = new int[fillRect.getWidth() * fillRect.getHeight()];
                for (int i = fillRect.getTop(); i < fillRect.getBottom(); i++) {
                    int inputOffset = (i - this.rect.getTop()) * this.rect.getWidth() + (fillRect.getLeft() - this.rect.getLeft());
                    int arrayOffset = (i - fillRect.getTop()) * fillRect.getWidth();
                    for (int p = 0; p < fillRect.getWidth(); p++) {
                        // An index at or past the palette length throws
                        // ArrayIndexOutOfBoundsException.
                        int color = palette[TypeCast.castPrimitive(this.data[p + inputOffset], 6)];
                        colors[p + arrayOffset] = color;
                    }
                }

                this.sink.write(fillRect.copy(), colors, fillRect.toPoint().copy(), new Point2(fillRect.getRight(), fillRect.getBottom()));
            }
        }
    }
}
