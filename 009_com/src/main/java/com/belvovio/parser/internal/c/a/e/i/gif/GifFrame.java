package com.belvovio.parser.internal.c.a.e.i.gif;

import com.belvovio.parser.internal.c.a.e.i.av.Bounds;
import com.belvovio.parser.internal.drawing2.Buffers;
import com.belvovio.parser.internal.drawing2.DisposableBase;
import com.belvovio.parser.internal.drawing2.ImageSource;
import com.belvovio.parser.internal.core.common.engine.imaging.drawing.PaletteIndexer;
import com.belvovio.parser.internal.drawing2.Point2;
import com.belvovio.parser.internal.drawing2.ProcessorBase;
import com.belvovio.parser.internal.drawing2.RegionTiler;
import com.belvovio.parser.internal.drawing2.SliceStream;
import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.exceptions.ChainedParseException;
import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.errors.StreamStateException;
import com.belvovio.parser.internal.gif.decoder.GifBlock;
import com.belvovio.parser.internal.gif.decoder.GifImage;
import com.belvovio.parser.internal.gif.decoder.GifImageReader;
import com.belvovio.parser.internal.gif.decoder.GifStreamUtils;
import com.belvovio.parser.internal.core.common.engine.imaging.lzw.LzwEncoder;
import com.belvovio.parser.internal.conversion.MathHelper;
import com.belvovio.parser.internal.codec.jpeg.api.BlockProcessor;
import com.belvovio.parser.internal.codec.jpeg.api.ChunkSink;
import com.belvovio.parser.internal.codec.jpeg.api.RowProcessor;
import com.belvovio.parser.internal.codec.jpeg.api.ScanState;
import com.belvovio.parser.internal.codec.jpeg.api.StreamStarter;
import com.belvovio.parser.internal.core.common.engine.imaging.util.NumericConverter;
import com.belvovio.parser.internal.c.a.e.system.BytesConverter;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

/**
 * An GIF frame with the packed image pixels.
 */
public final class GifFrame extends ProcessorBase implements GifBlock {
    /**
     * Width and height change through processRows, while left and top are set only at
     * construction. packedFlags is the image descriptor byte: bit 7 marks a local palette, bit 6
     * interlace, bit 5 sorted, and the low bits hold the palette size exponent.
     */
    private int width;
    private int height;
    private int left;
    private int top;
    private byte packedFlags;
    /**
     * Kept within 2..8 by initialize.
     */
    private byte lzwCodeSize;

    /** Initializes a new instance of the {@link GifFrame} class.
     * @param width Frame width in pixels.
     * @param height Frame height in pixels.
     */
    public GifFrame(int width, int height) {
        this (0, 0, width, height);
    }

    /** Initializes a new instance of the {@link GifFrame} class.
     * @param left Pixel position of the frame from the left of GIF image.
     * @param top Pixel position of the frame from the top of GIF image.
     * @param width Rectangle width in pixels.
     * @param height Rectangle height in pixels.
     */
    public GifFrame(int left, int top, int width, int height) {
        // Without a palette, packFlags leaves the local-palette bit clear, so pixels are indexed
        // against the container's palette when written.
        this(null, left, top, width, height, null, false, false, (byte) 8);
    }

    /** Initializes a new instance of the {@link GifFrame} class.
     * @param left Pixel position of the frame from the left of GIF image.
     * @param top Pixel position of the frame from the top of GIF image.
     * @param width Rectangle width in pixels.
     * @param height Rectangle height in pixels.
     * @param colorPalette A local color palette for frame pixels.
     * @param isSorted Indicates whether the color palette is sorted.
     * @param isInterlaced Indicates whether frame content is interlaced.
     * @param pixelSize Pixel size in bits: minimal is 2 bits and the maximal is 8 bits.
     */
    public GifFrame(int left, int top, int width, int height, ScanState colorPalette, boolean isSorted, boolean isInterlaced, byte pixelSize) {
        this(null, left, top, width, height, colorPalette, isSorted, isInterlaced, pixelSize);
    }

    /** Initializes a new instance of the {@link GifFrame} class.
     * @param image The GIF image reader to attach the frame to, or null.
     * @param left Pixel position of the frame from the left of GIF image.
     * @param top Pixel position of the frame from the top of GIF image.
     * @param width Rectangle width in pixels.
     * @param height Rectangle height in pixels.
     * @param colorPalette A local color palette for frame pixels.
     * @param isSorted Indicates whether the color palette is sorted.
     * @param isInterlaced Indicates whether frame content is interlaced.
     * @param pixelSize Pixel size in bits: minimal is 2 bits and the maximal is 8 bits.
     */
    public GifFrame(GifImageReader image, int left, int top, int width, int height, ScanState colorPalette, boolean isSorted, boolean isInterlaced, byte pixelSize) {
        super(colorPalette);
        // Flags and geometry are set before the reader is attached, so the frame is fully
        // initialized when it is handed to setColorModel.
        this.initialize(colorPalette, left, top, NumericConverter.toInt(Integer.valueOf(width), 8), NumericConverter.toInt(Integer.valueOf(height), 8), isSorted,
            isInterlaced, pixelSize);

        // Attach to the image reader
        if (image != null) {
            // With a GifImageReader as data loader, LzwFrameEncoder takes the reader's indexed
            // rendering path instead of converting ARGB pixels.
            this.setDataLoader(image);

            // Set this as color model of the image
            image.setColorModel(this);
        }
    }

    /**
     * Gets frame width in pixels.
     */
    @Override
    public int getWidth() {
        return this.width;
    }

    /**
     * Gets frame height in pixels.
     */
    @Override
    public int getHeight() {
        return this.height;
    }

    /**
     * Gets a value indicating whether frame pixels are interlaced.
     */
    public boolean isInterlaced() {
        this.verifyState();
        // Bit 6 (0b01000000) of the descriptor byte is the interlace flag.
        return (NumericConverter.toInt(Byte.valueOf(this.packedFlags), 6) & 0b01000000) != 0;
    }

    /**
     * Gets the frame left pixel position of the GIF image.
     */
    public int getLeft() {
        this.verifyState();
        return this.left;
    }

    /**
     * Gets the frame top pixel position of the GIF image.
     */
    public int getTop() {
        this.verifyState();
        return this.top;
    }

    /**
     * Gets a graphic control extension block associated with the GIF frame.
     * Or returns null if there no associated graphic control extension block available.
     */
    public GraphicControlExtension getGraphicControl() {
        // Only the block directly before this frame counts. The result is null when the frame is
        // not in a GifImage, sits at index 0, or follows some other block type.
        GraphicControlExtension graphicControl = null;

        // Check if frame belongs to image
        if (NumericConverter.isInstance(this.getContainer(), GifImage.class)) {
            GifImage image = NumericConverter.cast(this.getContainer(), GifImage.class);
            GifBlock[] blocks = image.getBlocks();
            for (int i = 0; i < blocks.length; i++) {
                // Identity comparison: an equal but distinct frame object does not match.
                if (blocks[i] == this) {
                    if (i > 0) {
                        GifBlock previousBlock = blocks[i - 1];

                        if (NumericConverter.isInstance(previousBlock, GraphicControlExtension.class)) {
                            graphicControl = (GraphicControlExtension) previousBlock;
                        }
                    }

                    break;
                }
            }
        }

        return graphicControl;
    }

    /**
     * Gets a value indicating whether frame has transparent color.
     */
    @Override
    public boolean isFrameActive() {
        // A frame without a preceding control block never reports transparency.
        GraphicControlExtension graphicControl = this.getGraphicControl();
        if (graphicControl == null) {
            return false;
        }

        return graphicControl.isTransparent();
    }

    /**
     * Sets a value indicating whether transparent color is specified for GIF frame pixels.
     * Setup associated graphic control extension block accordingly or insert new block if not attached yet.
     */
    @Override
    public void setFlag(boolean value) {
        // An existing control block only gets its transparent bit changed. Otherwise a new block
        // is inserted at the frame's index, which pushes the frame one position later so the new
        // block becomes its predecessor.
        if (this.getGraphicControl() != null) {
            this.getGraphicControl().setTransparent(value);
        } else {
            // Check if frame belongs to image
            if (!NumericConverter.isInstance(this.getContainer(), GifImage.class)) {
                // Insertion needs the containing image's block list, so a detached frame cannot
                // take the flag.
                throw new ChainedParseException("The block does not belong to any image and transparent color could not be set.");
            }

            GifImage image = NumericConverter.cast(this.getContainer(), GifImage.class);
            GifBlock[] blocks = image.getBlocks();
            for (int i = 0; i < blocks.length; i++) {
                if (blocks[i] == this) {
                    // Insert graphic control extension block before
                    GifImage parentImage = NumericConverter.cast(this.getContainer(), GifImage.class);
                    GraphicControlExtension graphicControl = new GraphicControlExtension();
                    graphicControl.setTransparent(value);
                    parentImage.insertBlock(i, graphicControl);
                }
            }
        }
    }

    /**
     * Gets the palette color at the transparent color index, or 0 when there is none.
     */
    @Override
    public int getFrameIndex() {
        // Returns 0 when there is no control block or the transparent index is not below the
        // palette entry count. For example, index 20 with a 16-entry palette gives 0.
        GraphicControlExtension graphicControl = this.getGraphicControl();
        if (graphicControl == null) {
            return 0;
        }

        // getPalette throws StreamStateException when neither a local nor a container palette
        // exists, so a missing palette surfaces as that exception rather than as 0.
        ScanState palette = this.getPalette();
        if (palette == null || NumericConverter.toInt(Byte.valueOf(graphicControl.getTransparentIndex()), 6) >= palette.getComponentCount()) {
            return 0;
        }

        return palette.getBlockHeight(NumericConverter.toInt(Byte.valueOf(graphicControl.getTransparentIndex()), 6));
    }

    /**
     * Selects color palette to use.
     * @param localPalette Local color palette.
     * @param globalPalette Global (GIF image) color palette.
     * @return A color map to use.
     * @throws StreamStateException Cannot work with GIF frame pixels since palette is not present neither in GIF image nor in GIF frame. Tip: setup color palette first.
     */
    public static ScanState selectPalette(ScanState localPalette, ScanState globalPalette) {
        // A local palette takes precedence over the global one. Because of the throw below,
        // callers never receive null.
        ScanState palette = null;
        if (localPalette != null) {
            palette = localPalette;
        } else if (globalPalette != null) {
            palette = globalPalette;
        }
        if (palette == null) {
            throw new StreamStateException("Cannot work with GIF frame pixels since palette is not present neither in GIF image nor in GIF frame. Tip: setup color palette first.");
        }

        return palette;
    }

    /**
     * Packs the flags into block's packed byte.
     * @param palette A color palette.
     * @param isSorted Indicates whether color palette is sorted.
     * @param isInterlaced Indicates whether frame is interlaced.
     * @return Packed byte.
     */
    public static byte packFlags(ScanState palette, boolean isSorted, boolean isInterlaced) {
        byte packedFlags = 0;
        // A null palette leaves the local-palette bit and the size bits at 0.
        if (palette != null) {
            // Check if color palette has valid length
            if (palette.getComponentCount() == 1) {
                throw new ArgumentOutOfRangeException2("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
            }

            // Get palette size
            byte palSize = 0;
            {
                // The loop halves the count until it reaches 2, and any odd value on the way
                // throws. For 256 it runs 7 times, giving palSize 7; for 2 it gives 0; for 6 it
                // reaches 3 and throws.
                int lengthTest = palette.getComponentCount();
                while (lengthTest > 2) {
                    if ((lengthTest & 1) == 1) {
                        throw new ArgumentOutOfRangeException2("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
                    }

                    lengthTest >>= 1;
                    palSize++;
                }
            }

            // Apply palette size and local palette presence flag
            packedFlags |= palSize;
            // Bit 7 declares that a local color table follows the descriptor.
            packedFlags |= 0b10000000;
        }

        // Process other flags
        if (isSorted) {
            // Bit 5 is the sort flag.
            packedFlags |= 0b00100000;
        }

        if (isInterlaced) {
            // Bit 6 is the interlace flag.
            packedFlags |= 0b01000000;
        }

        // Return packed flags
        return packedFlags;
    }

    /**
     * Writes image descriptor to the specified stream.
     * @param stream A stream to write the descriptor to.
     * @param rect Frame position and size.
     * @param flags Packed flags of the descriptor.
     */
    static void writeImageDescriptor(SliceStream stream, Bounds rect, byte flags) {
        // 0x2C is the image separator. With four 2-byte fields and the packed byte, the descriptor
        // is 10 bytes long.
        stream.writeByte((byte) 0x2C);

        // Write X, Y and dimensions
        stream.write(BytesConverter.ushortToBytes(NumericConverter.toUShort(Integer.valueOf(rect.getLeft()), 9)));
        stream.write(BytesConverter.ushortToBytes(NumericConverter.toUShort(Integer.valueOf(rect.getTop()), 9)));
        stream.write(BytesConverter.ushortToBytes(NumericConverter.toUShort(Integer.valueOf(rect.getWidth()), 9)));
        stream.write(BytesConverter.ushortToBytes(NumericConverter.toUShort(Integer.valueOf(rect.getHeight()), 9)));

        stream.writeByte(flags);
    }

    /**
     * Writes block to stream.
     * @param frame Input frame to encode.
     * @param stream A GIF format stream to write block to.
     * @param palette A palette to use for pixels palettisation.
     * @param lzwCodeSize Minimal LZW code size to use.
     * @param isInterlaced Indicates whether LZW data is interlaced.
     */
    static void writeFrame(ImageSource frame, SliceStream stream, ScanState palette, byte lzwCodeSize, boolean isInterlaced) {
        if (palette == null) {
            throw new ArgumentNullException2("palette");
        }

        // The minimum LZW code size byte must come directly before the compressed data sub-blocks.
        stream.writeByte(lzwCodeSize);
        writeLzwData(frame, stream, palette, lzwCodeSize, isInterlaced);
    }

    /** Writes block data to the specified stream.
     * @param output A stream to write data to.
     */
    @Override
    protected void saveData(ByteStream output) {
        // The write order is fixed by the GIF format: descriptor, optional local palette, then LZW
        // data.
        this.verifyState();

        // Create slice output stream
        SliceStream slicedOutput = new SliceStream(output);
        try {
            // Write frame image properties
            byte flags = this.packedFlags;
            GifFrame.writeImageDescriptor(slicedOutput, new Bounds(NumericConverter.toInt(Integer.valueOf(this.left), 8), NumericConverter.toInt(Integer.valueOf(this.top), 8),
                this.width, this.height), flags);

            // Write palette (if any)
            ScanState palette = this.getColorPalette();
            // A palette is written only when the frame has its own, which has to agree with bit 7
            // of packedFlags.
            if (palette != null) {
                GifStreamUtils.writePalette(slicedOutput, palette);
            }

            // Write pixel data
            GifFrame.writeFrame(this, slicedOutput, this.getPalette(), this.lzwCodeSize, this.isInterlaced());
        }
        finally {
            if (slicedOutput != null) {
                // Disposed in finally so the slice stream is released even if encoding throws.
                slicedOutput.dispose();
            }
        }
    }

    /**
     * Updates the frame size.
     * @param width New frame width.
     * @param height New frame height.
     */
    @Override
    protected void processRows(int width, int height) {
        // Update block inner state
        this.width = width;
        // Left, top and the packed flags are left unchanged.
        this.height = height;
    }

    /**
     * Repacks the flags for the new color palette.
     * @param fromPalette Previous color palette.
     * @param toPalette New color palette.
     */
    @Override
    protected void transferRegion(ScanState fromPalette, ScanState toPalette) {
        // Save flags
        this.packedFlags = GifFrame.packFlags(toPalette, (NumericConverter.toInt(Byte.valueOf(this.packedFlags), 6) & 0b00100000) > 0,
            (NumericConverter.toInt(Byte.valueOf(this.packedFlags), 6) & 0b01000000) > 0);

        // Perform method on base
        super.transferRegion(fromPalette, toPalette);
    }

    // Writes LZW data to the specified stream.
    private static void writeLzwData(ImageSource frame, SliceStream stream, ScanState palette, byte lzwCodeSize, boolean isInterlaced) {
        // Create LZW encoder
        LzwFrameEncoder encoder = new LzwFrameEncoder(frame, stream, palette, NumericConverter.toInt(Byte.valueOf(lzwCodeSize), 6), frame.getWidth(), frame.getHeight());
        try {
            // Write LZW data
            if (isInterlaced) {
                // Interlaced output goes through processRegion with the frame's dimensions, while
                // non-interlaced output encodes the whole region in one pass.
                RegionTiler.processRegion(frame.getBounds().copy(), frame.getWidth(), frame.getHeight(), encoder);
            } else {
                RegionTiler.processWholeRegion(frame.getBounds().copy(), encoder);
            }
        }
        finally {
            if (encoder != null) {
                // Disposal also releases the encoder's sub-block writer when encoding fails.
                encoder.dispose();
            }
        }
    }

    /** Gets a palette to use.
     * @return A palette to use for all color matched operations.
     */
    private ScanState getPalette() {
        // Get palette to use
        ScanState pal = null;
        // Without a container there is no global palette, so the frame has to carry a local one.
        if (this.getContainer() != null) {
            pal = this.getContainer().getColorPalette();
        }
        return GifFrame.selectPalette(this.getColorPalette(), pal);
    }

    /**
     * Initializes this instance of the {@link GifFrame} class.
     * @param palette Local color palette to use for the image data.
     * @param left Frame left pixel position.
     * @param top Frame top pixel position.
     * @param width Frame image width.
     * @param height Frame image height.
     * @param isSorted Indicates whether frame color map is sorted.
     * @param isInterlaced Indicates whether frame is interlaced.
     * @param pixelSize Single pixel size in bits.
     */
    private void initialize(ScanState palette, int left, int top, int width, int height, boolean isSorted, boolean isInterlaced, byte pixelSize) {
        // Pack the flags and save them
        this.packedFlags = GifFrame.packFlags(palette, isSorted, isInterlaced);

        // Save left and top
        this.left = left;
        this.top = top;

        // Set pixel size
        if (NumericConverter.toInt(Byte.valueOf(pixelSize), 6) > 8) {
            // The pixel size is clamped to 2..8. For example, 12 becomes 8, 1 becomes 2, and 4
            // stays 4.
            this.lzwCodeSize = 8;
        } else if (NumericConverter.toInt(Byte.valueOf(pixelSize), 6) < 2) {
            this.lzwCodeSize = 2;
        } else {
            this.lzwCodeSize = pixelSize;
        }

        // Set width and height to valid values
        this.width = width;
        this.height = height;
    }

    /**
     * LZW frame encoder.
     */
    private static class LzwFrameEncoder extends DisposableBase implements ChunkSink, RowProcessor, StreamStarter, BlockProcessor {
        /**
         * This class receives ARGB pixels through processArgbPixels or palette indexes through
         * processIndexedPixels, and receives encoded output back through write.
         */
        private final ImageSource frame;
        private final SliceStream subBlockWriter;
        private final ScanState palette;
        private final PaletteIndexer paletteIndexer;
        private final LzwEncoder lzwEncoder;
        private final int minCodeSize;
        /**
         * Counts down from width * height, and the LZW stream is finished only when it reaches
         * exactly 0.
         */
        private int remainingPixels;
        /**
         * The buffer is allocated only for the ARGB path. When a GifImageReader is attached,
         * processRect renders indexed pixels and the buffer stays null.
         */
        private byte[] buffer = null;
        private int bufferPos;

        /**
         * Initializes a new instance of the {@link LzwFrameEncoder} class.
         * @param frame Input frame.
         * @param output Output stream.
         * @param palette Used palette.
         * @param minCodeSize Minimal code size.
         * @param width Image width.
         * @param height Image height.
         */
        public LzwFrameEncoder(ImageSource frame, SliceStream output, ScanState palette, int minCodeSize, int width, int height) {
            super();

            // Set members
            this.frame = frame;
            this.palette = palette;
            this.paletteIndexer = new PaletteIndexer(palette);

            // Create indext output stream
            this.subBlockWriter = new SliceStream(output.getBaseStream());
            this.subBlockWriter.rewind();

            // Create encoder
            this.lzwEncoder = new LzwEncoder(this, minCodeSize);
            // begin runs here so the encoder is ready before the first chunk arrives.
            this.lzwEncoder.begin();
            // The final value passed to the encoder when all pixels are written
            this.minCodeSize = height;

            // Set remaining pixels
            this.remainingPixels = width * height;

            // Allocate buffer
            if (!this.hasColorPalette()) {
                // One index byte per pixel for the whole frame; for example, 100 x 50 gives 5000
                // bytes.
                this.buffer = Buffers.allocate(this.remainingPixels);
            }
        }

        /**
         * Called when ARGB pixels are ready.
         * @param sourceRect Source region.
         * @param buffer Input ARGB pixels.
         * @param resultRect Result position.
         * @param chunkRectIndex Chunk position.
         */
        @Override
        public void processArgbPixels(Bounds sourceRect, int[] buffer, Point2 resultRect, Point2 chunkRectIndex) {
            // Put samples to buffer
            int writeCount = MathHelper.min(this.buffer.length - this.bufferPos, buffer.length);
            // Copies as many indexes as fit and encodes when the buffer is full. Because the
            // buffer spans the whole frame, it normally fills only on the last chunk.
            int i = 0;
            do {
                // Process buffer
                for (int j = 0; j < writeCount; j++) {
                    // Set pixel to buffer
                    int argb = buffer[i++];
                    // Each ARGB value is mapped to its palette index.
                    this.buffer[this.bufferPos++] = (byte) this.paletteIndexer.getIndex(argb);
                }

                // Compress buffer
                if (this.buffer.length - this.bufferPos == 0) {
                    // Buffer is ready
                    this.lzwEncoder.encode(this.buffer, this.bufferPos);
                    this.bufferPos = 0;
                }

                // Rearrange final write count
                writeCount = MathHelper.min(this.buffer.length - this.bufferPos, buffer.length - i);
            } while (writeCount > 0);

            // Update remaining pixels count
            this.remainingPixels -= buffer.length;

            // Check if finished
            if (this.remainingPixels == 0) {
                // Encodes any buffered remainder before finishing. If the buffer was just flushed,
                // bufferPos is 0 and the count is zero.
                this.lzwEncoder.encode(this.buffer, this.bufferPos);
                this.lzwEncoder.finish(this.minCodeSize);
            }
        }

        /**
         * Called when palette indexed pixels are ready (when source image has an attached GIF image reader).
         * @param region The region.
         * @param buffer The palette indexes.
         * @param x The x.
         * @param y The y.
         */
        @Override
        public void processIndexedPixels(Bounds region, byte[] buffer, Point2 x, Point2 y) {
            // Compress buffer without copy because input buffer is sourced from GIF frame
            this.lzwEncoder.encode(buffer, buffer.length);

            // Update remaining pixels count
            this.remainingPixels -= buffer.length;

            // Check if finished
            if (this.remainingPixels == 0) {
                // Indexed chunks are encoded straight from the caller's array, with no copy into
                // the buffer.
                this.lzwEncoder.finish(this.minCodeSize);
            }
        }

        /**
         * Called when encoded block is ready.
         * @param buffer Output buffer.
         * @param count Output count.
         */
        @Override
        public void write(byte[] buffer, int count) {
            // Write bytes
            this.subBlockWriter.writeRange(buffer, 0, count);
        }

        //#region Not Used Methods

        /**
         * Does nothing.
         */
        @Override
        public void flush() {
        }

        /**
         * Does nothing.
         * @param quality The quality.
         */
        @Override
        public void setQuality(int quality) {
        }

        //#endregion

        /**
         * Writes rectangle to rows.
         * @param rect The rectangle.
         */
        @Override
        public void processRect(Bounds rect) {
            // Check frame GIF color model
            if (this.hasColorPalette()) {
                // The cast holds only because hasColorPalette has already confirmed a GifFrame
                // with a GifImageReader loader.
                GifImageReader reader = (GifImageReader) ((GifFrame) this.frame).getDataLoader();
                reader.renderFrame(rect.copy(), (BlockProcessor) this);
            } else {
                this.frame.loadPixels(rect.copy(), this);
            }
        }

        /**
         * Releases resources held by this encoder.
         */
        @Override
        protected void releaseResources() {
            // Release members
            this.subBlockWriter.dispose();

            // Call base method
            super.releaseResources();
        }

        /** Indicates whether frame has color palette.
         * @return Whether the frame has color palette.
         */
        private boolean hasColorPalette() {
            return NumericConverter.isInstance(this.frame, GifFrame.class) && NumericConverter.isInstance(NumericConverter.cast(this.frame, GifFrame.class).getDataLoader(), GifImageReader.class);
        }
    }
}
