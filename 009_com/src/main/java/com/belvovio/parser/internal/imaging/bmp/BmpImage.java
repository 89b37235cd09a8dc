/*
 * Presents a bitmap held in a BitmapFile as a RasterImage and writes it back out. Width, height,
 * depth, resolution and pixel format are read from and written to the shared bitmapState, so
 * resizes and resolution changes land in the header that is later saved. Saving runs writeBody,
 * which moves the data offset past any palette for the duration of the write, then writeImage,
 * which emits headers, palette and pixels in that order. Pixels reach the stream through
 * RasterSource, which clips each section to the frame and forwards rows to the PixelCodec through
 * PixelWriter. Construction needs a palette at 8 bits per pixel or less, and changing the palette
 * needs a non-empty one at 1, 4 or 8 bits.
 */
package com.belvovio.parser.internal.imaging.bmp;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.JpegException2;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.graphics.imaging.support.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.graphics.imaging.support.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.graphics.imaging.support.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.graphics.imaging.support.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.core.graphics.imaging.support.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.bitmap2.BitmapFile;
import com.belvovio.parser.internal.core.graphics.imaging.support.bitmap2.BitmapHeader;
import com.belvovio.parser.internal.core.graphics.imaging.support.bitmap2.PixelCodec;
import com.belvovio.parser.internal.core.graphics.imaging.support.bitmap2.PixelCodecFactory;
import com.belvovio.parser.internal.core.graphics.imaging.support.math.AbsMath;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.imaging.pixels.InterlacedBufferProcessor;
import com.belvovio.parser.internal.imaging.pixels.OffsetInterlacedSink;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.imaging.pixels.RectangleMeasurer;
import com.belvovio.parser.internal.imaging.pixels.UnitConverter;
import com.belvovio.parser.internal.imaging.pixels.ValueRemapper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public final class BmpImage extends RasterImage {
    /**
     * Header and file state read by every size, depth and resolution accessor; set by initialize
     * or by the adopting constructor.
     */
    private BitmapFile bitmapState;

    /**
     * Creates a bitmap image with the given size, depth, palette, compression and resolution.
     */
    public BmpImage(int width, int height, int bitsPerPixel, IBrushCollection palette, long compressionMethod, double horizontalResolution, double verticalResolution) {
        // Validation and header setup happen in initialize; no source info header is passed, so
        // the state starts from setDefaults plus the given values.
        this.initialize(width, height, bitsPerPixel, palette, compressionMethod, horizontalResolution, verticalResolution, null);
    }

    /**
     * Adopts an existing BitmapFile without the palette or height checks that initialize makes;
     * the info header, when given, is kept as the image tag.
     */
    private BmpImage(BitmapFile bitmapState, IBrushCollection palette, BitmapHeader infoHeader) {
        super(palette);

        this.bitmapState = bitmapState;
        if (infoHeader != null) {
            this.setTag(infoHeader);
        }
    }

    /**
     * Public entry to the private adopting constructor.
     */
    public static BmpImage wrap(BitmapFile bitmapState, IBrushCollection palette, BitmapHeader infoHeader) {
        return new BmpImage(bitmapState, palette, infoHeader);
    }

    /**
     * This static method is used to save an image to the specified stream.
     */
    public static void writeImage(RasterImage2 image, OffsetStream stream, BitmapFile bitmapState, IBrushCollection palette, Rectangle2 screenBounds) {
        // save BITMAPFILEHEADER and BITMAPINFOHEADER
        bitmapState.write(stream);

        // Written after the headers and before any pixels, so the color table sits between them in
        // the stream.
        writePalette(bitmapState, palette, stream);

        // Pixel encoding is delegated to a codec chosen from the stream, bitmapState and palette.
        PixelCodec pixelWriter = PixelCodecFactory.createCodec(stream, bitmapState, palette);

        // Describes the source raster for the processors: pixel format and row size come from the
        // header, color space and palette from the image.
        RawDataSettings info = new RawDataSettings();
        info.setPixelFormat(bitmapState.getPixelFormat());
        info.setRasterData(palette);
        info.setColorSpace(image.getColorSpace());
        info.setPixelOffset(image.getBitsPerPixel());
        info.setPalette(image.getPalette2());
        info.setRowBytes(bitmapState.getRowSize());

        // RasterSource clips each section to screenBounds and routes its pixels to pixelWriter.
        RasterSource rasterSource = new RasterSource(image, pixelWriter, info, screenBounds);

        Rectangle2 totalRectangle = image.getBounds();

        // PartialProcessing covers the full image bounds, with rasterSource supplying the accept,
        // measureSpan and measureOffset callbacks.
        PartialProcessing.processAll(totalRectangle, rasterSource, image);

        // increase the size of file
        if (!bitmapState.isPalettized() && !bitmapState.isCompressed()) {
            // Only uncompressed, non-palettized output gets its stream length set to the header's
            // file size, read as unsigned 32-bit; a stored size of 0x80000000 gives 2147483648,
            // not a negative length.
            stream.setLength(bitmapState.getFileSize() & 0xFFFFFFFFL);
        }
    }

    private static void writePalette(BitmapFile bitmapState, IBrushCollection palette, OffsetStream stream) {
        // Bit counts 1, 4 and 8 index into a palette, so a missing one is rejected before anything
        // is written.
        if ((bitmapState.getBitCount() == 1 || bitmapState.getBitCount() == 4 || bitmapState.getBitCount() == 8) && palette == null) {
            throw new ArgumentNullException2("palette", "The palette must present for 1,4 and 8 bits per pixel.");
        }

        if (palette != null) {
            // One 4-byte buffer is reused for every entry.
            byte[] buffer = new byte[4];
            int n = palette.getBrushCount();

            for (int i = 0; i < n; i++) {
                // Only alpha-255 colors allowed.
                buffer[3] = (byte) 255; // Alpha

                int color = palette.getLevel(i);

                byte red = (byte) ((color >> 16) & 0xFF);
                byte green = (byte) ((color >> 8) & 0xFF);
                byte blue = (byte) (color & 0xFF);

                // Each entry goes out as blue, green, red, then alpha 255; a level of 0x00112233
                // becomes bytes 0x33, 0x22, 0x11, 0xFF.
                buffer[2] = red;
                buffer[1] = green;
                buffer[0] = blue;

                stream.write(buffer);
            }
        }
    }

    public BmpInfoHeader getInfoHeader() {
        return bitmapState.getInfoHeader();
    }

    @Override
    public long getMemoryUsage() {
        return 2;
    }

    @Override
    public PixelFormat getPixelFormat() {
        return bitmapState.getPixelFormat();
    }

    public long getImageDataSize() {
        return bitmapState.getCompression();
    }

    @Override
    public int getWidth() {
        return bitmapState.getWidth();
    }

    @Override
    public int getHeight() {
        // The stored height may be negative, and only its magnitude is reported; -100 gives 100.
        return MathHelper.abs(bitmapState.getHeight());
    }

    @Override
    public int getDepth() {
        // Masks the bit count to its unsigned 16-bit value.
        return (bitmapState.getBitCount() & 0xFFFF);
    }

    @Override
    public double getHorizontalResolution() {
        return UnitConverter.inchesToMeters(bitmapState.getXPixelsPerMeter());
    }

    @Override
    public void setHorizontalResolution(double value) {
        // Keeps the current vertical value and rewrites both through setResolution.
        this.setResolution(value, getVerticalResolution());
    }

    @Override
    public double getVerticalResolution() {
        return UnitConverter.inchesToMeters(bitmapState.getYPixelsPerMeter());
    }

    @Override
    public void setVerticalResolution(double value) {
        this.setResolution(getHorizontalResolution(), value);
    }

    @Override
    public void setResolution(double horizontalResolution, double verticalResolution) {
        // Both values go through UnitConverter and AbsMath.toInt before being stored as int in the
        // header.
        bitmapState.setXPixelsPerMeter(AbsMath.toInt(UnitConverter.metersToInches(horizontalResolution)));
        bitmapState.setYPixelsPerMeter(AbsMath.toInt(UnitConverter.metersToInches(verticalResolution)));
    }

    /**
     * Writes image fields to stream
     */
    @Override
    protected void writeBody(Stream stream) {
        // The owner palette decides whether the raster offset must move past a color table.
        IBrushCollection palette = this.getOwner();
        // Saved here so the finally block can put the offset back, leaving bitmapState's data
        // offset unchanged by the save.
        long baseOffset = bitmapState.getDataOffset() & 0xFFFFFFFFL;

        if (palette != null) {
            if (!palette.hasItems()) {
                // An empty palette still reserves 2 to the power depth entries; depth 8 gives 256.
                long colorNumber = 1 << this.getDepth(); // find a number of used colors
                bitmapState.setImageSize(colorNumber & 0xFFFFFFFFL);
            } else {
                bitmapState.setImageSize(palette.getBrushCount() & 0xFFFFFFFFL);
            }

            // The entry count times 4 bytes is added to the current offset; 256 entries add 1024
            // bytes.
            long size = bitmapState.getDataOffset() & 0xFFFFFFFFL;

            // fill headers
            size += (bitmapState.getImageSize() & 0xFFFFFFFFL) * 4 & 0xFFFFFFFFL; // 4 bytes per RGBQUAD

            // set offset of raster
            bitmapState.setDataOffset(size & 0xFFFFFFFFL);
        }

        OffsetStream offsetStream = new OffsetStream(stream);
        // The finally block restores the original offset and closes the wrapper even when writing
        // throws.
        try {
            writeImage(this, offsetStream, bitmapState, palette, this.getBounds());
        } finally {
            bitmapState.setDataOffset(baseOffset);
            offsetStream.close();
        }
    }

    @Override
    protected void onResize(int newWidth, int newHeight) {
        // Resizing writes straight into the header, so later reads of width and height, and saves,
        // see the new size.
        bitmapState.setWidth(newWidth);
        bitmapState.setHeight(newHeight);
    }

    @Override
    protected void onOwnerChanged(IBrushCollection oldPalette, IBrushCollection newPalette) {
        // Depth is read from bitmapState, so the header must already be set when the palette
        // changes.
        int bitCount = this.getDepth();

        // check the palette
        if (bitCount == 1 || bitCount == 4 || bitCount == 8) {
            // Palettized depths reject a null palette, then an empty one, before the base class
            // records the change.
            if (newPalette == null) {
                throw new ArgumentNullException2("newPalette", "The palette must present for 1,4 and 8 bits per pixel.");
            }

            if (newPalette.getBrushCount() == 0) {
                throw new ArgumentOutOfRangeException2("newPalette", "The palette entries count should be more than 0 for 1,4 and 8 bits per pixel.");
            }
        }

        super.onOwnerChanged(oldPalette, newPalette);
    }

    private void initialize(int width,
                            int height,
                            int bitsPerPixel,
                            IBrushCollection palette,
                            long compressionMethod,
                            double horizontalResolution,
                            double verticalResolution,
                            BmpInfoHeader infoHeader) {
        // Negative heights are rejected; zero passes.
        if (height < 0) {
            throw new JpegException2("The height should be positive.");
        }

        // Any depth of 8 or less needs a palette here, a wider rule than the 1, 4 and 8 check in
        // onOwnerChanged; 2 bits per pixel without a palette fails here.
        if (bitsPerPixel <= 8 && palette == null) {
            throw new ArgumentException2("Palette should be specified for images with 8 bits per pixel or less.", "palette");
        }

        // Builds new state from the optional source header, applies defaults, then overrides size,
        // depth and compression.
        BitmapFile bitmapState = new BitmapFile(infoHeader);
        bitmapState.setDefaults();

        bitmapState.setHeight(height);
        bitmapState.setWidth(width);
        bitmapState.setBitCount(bitsPerPixel);
        bitmapState.setCompression(compressionMethod);

        // BmpV5Header extends BmpV4Header, so a V5 header passes both checks and gets its V4 and
        // V5 fields copied.
        if (infoHeader != null) {
            if (infoHeader instanceof BmpV4Header) {
                BmpV4Header.copyV4Fields((BmpV4Header) infoHeader, (BmpV4Header) bitmapState.getInfoHeader());
            }

            if (infoHeader instanceof BmpV5Header) {
                BmpV5Header.copyV5Fields((BmpV5Header) infoHeader, (BmpV5Header) bitmapState.getInfoHeader());
            }
        }

        // Uses the same conversion as setResolution.
        bitmapState.setXPixelsPerMeter(AbsMath.toInt(UnitConverter.metersToInches(horizontalResolution)));
        bitmapState.setYPixelsPerMeter(AbsMath.toInt(UnitConverter.metersToInches(verticalResolution)));

        // Assigned before setOwner, so accessors such as getDepth read this state if they run
        // during the palette change.
        this.bitmapState = bitmapState;
        this.setOwner(palette);
    }

    /// <summary>
    /// Provides access to image source data.
    /// </summary>
    private static class RasterSource implements RectangleMeasurer {
        private final RasterImage2 imageHeader;
        private final PixelCodec pixelCodec;
        private final RawDataSettings rasterContext;
        /**
         * The source's own rectangle, filled from screenBounds at construction and used to clip
         * every section.
         */
        private final Rectangle2 frameRect = new Rectangle2();

        /// <summary>
        /// Provides access to image source data.
        /// </summary>
        public RasterSource(RasterImage2 image, PixelCodec publicWriter, RawDataSettings info, Rectangle2 screenBounds) {
            imageHeader = image;
            pixelCodec = publicWriter;
            rasterContext = info;
            screenBounds.copyTo(frameRect);
        }

        @Override
        public final MemoryScope getContext() {
            // The memory scope comes from the image region; setContext refuses any replacement.
            return imageHeader.getRegion();
        }

        @Override
        public final void setContext(MemoryScope scope) {
            throw new NotSupportedException2();
        }

        @Override
        public void accept(Rectangle2 section) {
            // Each section is clipped to the frame, and one left with no width or height writes
            // nothing.
            section = Rectangle2.intersect(section, frameRect);
            if (section.getWidth() <= 0 || section.getHeight() <= 0) {
                return;
            }

            // A new writer for each section, all sharing the one codec.
            PixelWriter receiver = new PixelWriter(pixelCodec);

            // The buffered path needs a non-streamed, row-aligned codec and a streamable image
            // with caching on; any other combination takes the direct path.
            if (!pixelCodec.isStreamed() && imageHeader.isStreamable() && imageHeader.isCacheEnabled() && pixelCodec.isRowAligned()) {
                InterlacedBufferProcessor carrier = new InterlacedBufferProcessor(imageHeader, rasterContext, frameRect, receiver);

                // The carrier is closed even if processing throws; the direct path below does the
                // same.
                try {
                    imageHeader.processCommonArea(section, frameRect, rasterContext, carrier);
                } finally {
                    carrier.close();
                }
            } else {
                // On the direct path the sink gets its own copy of the frame together with the
                // image's raster data.
                OffsetInterlacedSink carrier = new OffsetInterlacedSink(imageHeader, frameRect.copy(), receiver, imageHeader.getRasterData());

                try {
                    // Indexed images pass through a ValueRemapper built from the background color
                    // and palette arrays before reaching the sink.
                    if (imageHeader.isIndexed()) {
                        ValueRemapper intermezz = new ValueRemapper(imageHeader.getBackgroundColor().toArray(),
                                imageHeader.getPalette().toArray(),
                                carrier);
                        imageHeader.writeRectangle(section, intermezz);
                    } else {
                        imageHeader.writeRectangle(section, carrier);
                    }
                } finally {
                    carrier.close();
                }
            }
        }

        @Override
        public long measureSpan(Rectangle2 bounds) {
            // The stride is cast to long before the multiply so large sections do not overflow
            // int; a stride of 100000 over 30000 rows gives 3000000000.
            return (long) pixelCodec.getRowLayout(bounds).getStride() * bounds.getHeight(); // required block size
        }

        @Override
        public long measureOffset(Rectangle2 bounds) {
            // The offset step is one row stride of the section's layout.
            return pixelCodec.getRowLayout(bounds).getStride();
        }

        @Override
        public long getTotal() {
            return 4 * 8 + 3 * 8;
        }

        /// <summary>
        /// Provides public access to bmp data.
        /// </summary>
        private static class PixelWriter implements PixelSink, ByteRowCallback {
            private final PixelCodec pixelCodec;

            /// <summary>
            /// Provides public access to bmp data.
            /// </summary>
            public PixelWriter(PixelCodec publicWriter) {
                pixelCodec = publicWriter;
            }

            /// <summary>
            /// Provides the destination to interlaced pixels.
            /// </summary>
            @Override
            public void writeIntRows(Rectangle2 bounds, int[] buffer, Point2 start, Point2 motion) {
                // Start and motion are ignored; the codec receives only the bounds and the buffer.
                pixelCodec.writeInts(bounds, buffer);
            }

            /// <summary>
            /// Provides the destination to pixel map as is.
            /// </summary>
            @Override
            public void writeByteRows(Rectangle2 bounds, byte[] buffer, Point2 start, Point2 motion) {
                // Byte rows are passed from offset 0 of the buffer.
                pixelCodec.writeBytes(bounds, buffer, 0);
            }

            /// <summary>
            /// Provides public destination to irregular formats of pixel map.
            /// </summary>
            @Override
            public void writeUnsupported(Rectangle2 bounds, byte[] buffer, Point2 start, Point2 motion, RenderState rawFormat) {
                throw new NotImplementedException2();
            }
        }
    }
}
