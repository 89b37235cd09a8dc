/*
 * Represents one GIF image frame as a cached raster image that keeps the frame descriptor values:
 * position, size, packed flags and LZW minimum code size. The frame's graphic control block is the
 * block just before it in the parent GifImage, and transparency queries and settings go through
 * that block. writeContent writes the descriptor, an optional local palette, the code size byte
 * and the LZW-compressed pixels. Those pixels come from the private PixelWriter, which maps colors
 * to palette indices or takes raw index bytes and feeds them to an LzwEncoder. A palette change
 * rebuilds the flags so the local color table bits match the new palette.
 */
package com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.blocks;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.FrameworkException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.imageformats.GifImageException;
import com.belvovio.parser.internal.shaded.dotnet.ms.System.BigEndianConverter;
import com.belvovio.parser.internal.shaded.dotnet.ms.System.MathHelper;
import com.belvovio.parser.internal.shaded.dotnet.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.shaded.dotnet.ms.core.System.Drawing.imagecodecs.core.BufferAllocator;
import com.belvovio.parser.internal.shaded.dotnet.ms.core.System.Drawing.imagecodecs.core.CachedRasterImage;
import com.belvovio.parser.internal.shaded.dotnet.ms.core.System.Drawing.imagecodecs.core.BaseImageCodec;
import com.belvovio.parser.internal.shaded.dotnet.ms.core.System.Drawing.imagecodecs.core.ColorLookupCache;
import com.belvovio.parser.internal.shaded.dotnet.ms.core.System.Drawing.imagecodecs.core.DisposableBase;
import com.belvovio.parser.internal.shaded.dotnet.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.shaded.dotnet.ms.core.System.Drawing.imagecodecs.core.Point2;
import com.belvovio.parser.internal.shaded.dotnet.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.shaded.dotnet.ms.core.System.Drawing.imagecodecs.core.TileSplitter;
import com.belvovio.parser.internal.shaded.dotnet.ms.core.System.Drawing.imagecodecs.core.compressors.LzwEncoder;
import com.belvovio.parser.internal.shaded.dotnet.ms.core.System.Drawing.imagecodecs.core.interfaces.CcittReader;
import com.belvovio.parser.internal.shaded.dotnet.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;
import com.belvovio.parser.internal.shaded.dotnet.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageEncoder;
import com.belvovio.parser.internal.shaded.dotnet.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageOutput;
import com.belvovio.parser.internal.shaded.dotnet.ms.core.System.Drawing.imagecodecs.core.interfaces.PixelOperation;
import com.belvovio.parser.internal.shaded.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifBlock;
import com.belvovio.parser.internal.shaded.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifFrameWriter;
import com.belvovio.parser.internal.shaded.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifImage;
import com.belvovio.parser.internal.shaded.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifStreamHelper;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public final class FrameBlock extends CachedRasterImage implements GifBlock {
    /**
     * Packed descriptor flags: 0x80 marks a local color table, 0x40 interlacing, 0x20 sorting, and
     * the low bits hold the table size exponent set by buildFlags.
     */
    private byte flags;
    private int left;
    private int top;
    private int width;
    private int height;
    /**
     * Always within 2..8 after setParameters, and written before the LZW data.
     */
    private byte minCodeSize;

    public FrameBlock(int width, int height) {
        this(0, 0, width, height);
    }

    public FrameBlock(int left, int top, int width, int height) {
        this(null, left, top, width, height, null, false, false, (byte) 8);
    }

    public FrameBlock(int left, int top, int width, int height, ColorPalette colorPalette, boolean isSorted, boolean isInterlaced,
                      byte initialMinCodeSize) {
        this(null, left, top, width, height, colorPalette, isSorted, isInterlaced, initialMinCodeSize);
    }

    /**
     * When a parent writer is given, it becomes this frame's parent and is also told to use this
     * frame through setGraphicControl.
     */
    public FrameBlock(GifFrameWriter parent, int left, int top, int width, int height, ColorPalette colorPalette, boolean isSorted,
                      boolean isInterlaced, byte initialMinCodeSize) {
        super(colorPalette);

        setParameters(colorPalette, left, top, TypeCast.toInt32(Integer.valueOf(width), 8),
                TypeCast.toInt32(Integer.valueOf(height), 8), isSorted, isInterlaced, initialMinCodeSize);
        if (parent != null) {
            setParent(parent);
            parent.setGraphicControl(this);
        }
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    /**
     * Reads the 0x40 bit of the packed flags set by buildFlags.
     */
    public boolean isInterlaced() {
        throwIfDisposed();
        return (TypeCast.toInt32(Byte.valueOf(this.flags), 6) & 0x40) != 0;
    }

    public int getLeft() {
        throwIfDisposed();
        return this.left;
    }

    public int getTop() {
        throwIfDisposed();
        return this.top;
    }

    /**
     * Finds this frame in the parent GifImage by reference and returns the block just before it
     * only if that block is a GraphicControlBlock. Returns null when there is no GifImage parent,
     * when this frame is the first block, or when the preceding block has another type.
     */
    public GraphicControlBlock getPreviousGraphicControl() {
        GraphicControlBlock result = null;

        if (TypeCast.isOfType(getParent(), GifImage.class)) {
            GifBlock[] parentBlocks = TypeCast.asType(getParent(), GifImage.class).getBlocks();
            for (int i = 0; i < parentBlocks.length; i++) {
                if (parentBlocks[i] == this) {
                    if (i > 0) {
                        GifBlock item = parentBlocks[i - 1];
                        if (TypeCast.isOfType(item, GraphicControlBlock.class)) {
                            result = (GraphicControlBlock) item;
                        }
                    }

                    break;
                }
            }
        }

        return result;
    }

    /**
     * Partial loading is reported as supported exactly when a preceding graphic control block
     * exists and is marked transparent.
     */
    @Override
    public boolean isPartialLoadSupported() {
        GraphicControlBlock gcb = getPreviousGraphicControl();

        if (gcb == null) {
            return false;
        }

        return gcb.isTransparent();
    }

    /**
     * Updates the existing graphic control block if there is one; otherwise inserts a new one at
     * this frame's index in the parent image, so it comes before the frame. A frame with no
     * GifImage parent gets a FrameworkException.
     */
    @Override
    public void setPartialLoadSupported(boolean value) {
        if (getPreviousGraphicControl() != null) {
            getPreviousGraphicControl().setTransparent(value);
        } else if (TypeCast.isOfType(getParent(), GifImage.class)) {
            GifBlock[] parentBlocks = TypeCast.asType(getParent(), GifImage.class).getBlocks();
            for (int i = 0; i < parentBlocks.length; i++) {
                if (parentBlocks[i] == this) {
                    GifImage image = TypeCast.asType(getParent(), GifImage.class);
                    GraphicControlBlock gcb = new GraphicControlBlock();
                    gcb.setTransparent(value);
                    image.insertBlock(i, gcb);
                }
            }
        } else {
            throw new FrameworkException("The block does not belong to any image and transparent color could not be set.");
        }


    }

    /**
     * Returns 0 without a graphic control block. Otherwise, if the transparent color index is
     * inside the effective palette, returns that entry's ARGB value, and 0 if the index is out of
     * range.
     */
    @Override
    public int getPaletteSize() {
        GraphicControlBlock gcb = getPreviousGraphicControl();

        if (gcb == null) {
            return 0;
        }

        int size = 0;

        ColorPalette colorPalette = getEffectivePalette();

        if ((colorPalette != null)
                && (TypeCast.byteToInt32(gcb.getTransparentColorIndex(), 6) < colorPalette.getEntriesCount())) {
            size = colorPalette.getArgb32Color(TypeCast.byteToInt32(gcb.getTransparentColorIndex(), 6));
        }

        return size;
    }

    /**
     * A frame's own palette takes priority over the image's global one; a GifImageException is
     * thrown only when both are null.
     */
    public static ColorPalette selectPalette(ColorPalette localPalette, ColorPalette globalPalette) {
        ColorPalette result = null;

        if (localPalette != null) {
            result = localPalette;
        } else if (globalPalette != null) {
            result = globalPalette;
        }

        if (result == null) {
            throw new GifImageException("Cannot work with GIF frame pixels since palette is not present neither in GIF image nor in GIF frame. Tip: setup color palette first.");
        }

        return result;
    }

    /**
     * Packs the descriptor flags. The entry count must be a power of two, and a count of 1 is
     * rejected before the loop.
     */
    public static byte buildFlags(ColorPalette colorPalette, boolean isSorted, boolean isInterlaced) {

        byte flags = 0;

        if (colorPalette != null) {
            if (colorPalette.getEntriesCount() == 1) {
                throw new ArgumentOutOfRangeException(
                        "colorPalette",
                        "The color palette must contain entries count equal to the power of 2. " +
                                "Minimal entries count are 2 and maximal 256.");
            }

            //bits table
            byte bits = 0;

            int count = colorPalette.getEntriesCount();
            // Halves the count until it reaches 2, counting the steps. For 16 entries: 16→8, 8→4,
            // 4→2 gives bits = 3, and 2^(3+1) = 16. A count of 12 reaches 3, which is odd, and
            // throws.
            while (count > 2) {
                if ((1 & count) == 1) {
                    throw new ArgumentOutOfRangeException(
                            "colorPalette",
                            "The color palette must contain entries count equal to the power of 2. " +
                                    "Minimal entries count are 2 and maximal 256.");
                }

                count >>= 1;

                bits++;
            }

            // For 16 entries the result here is 0x83: size exponent 3 plus the local color table
            // bit.
            flags = (byte) (TypeCast.byteToInt32(flags, 6) | TypeCast.byteToInt32(bits, 6));
            flags = (byte) (TypeCast.byteToInt32(flags, 6) | 0x80); // local color table flag
        }

        if (isSorted) {
            flags = (byte) (TypeCast.byteToInt32(flags, 6) | 0x20);
        }

        if (isInterlaced) {
            flags = (byte) (TypeCast.byteToInt32(flags, 6) | 0x40);
        }

        return flags;
    }

    /**
     * Writes the image separator 0x2C, then left, top, width and height, each turned into two
     * bytes by BigEndianConverter.shortToBytes, then the flags byte.
     */
    static void writeDescriptor(OffsetStream stream, Rectangle2 rectangle, byte flags) {
        stream.writeByte((byte) 0x2C);
        stream.write(BigEndianConverter.shortToBytes(TypeCast.toChar(Integer.valueOf(rectangle.getLeft()), 9)));
        stream.write(BigEndianConverter.shortToBytes(TypeCast.toChar(Integer.valueOf(rectangle.getTop()), 9)));
        stream.write(BigEndianConverter.shortToBytes(TypeCast.toChar(Integer.valueOf(rectangle.getWidth()), 9)));
        stream.write(BigEndianConverter.shortToBytes(TypeCast.toChar(Integer.valueOf(rectangle.getHeight()), 9)));
        stream.writeByte(flags);
    }

    /**
     * The palette is checked first, so a null palette throws before anything is written.
     */
    static void writeFrame(BaseImageCodec sourceRasterImage, OffsetStream stream, ColorPalette colorPalette,
                           byte initialMinCodeSize, boolean isInterlaced) {
        if (colorPalette == null) {
            throw new ArgumentNullException("palette");
        }

        // now compressed data
        stream.writeByte(initialMinCodeSize);
        writeCompressedPixels(sourceRasterImage, stream, colorPalette, initialMinCodeSize, isInterlaced);
    }

    /**
     * Writes in the order the GIF frame layout needs: descriptor, local color table, then code
     * size and image data. The wrapping OffsetStream is disposed even if a step throws.
     */
    @Override
    protected void writeContent(BinaryStream stream) {
        throwIfDisposed();

        OffsetStream writeStream = new OffsetStream(stream);
        try {
            //write frame descriptor
            writeDescriptor(writeStream, new Rectangle2(TypeCast.toInt32(Integer.valueOf(this.left), 8),
                    TypeCast.toInt32(Integer.valueOf(this.top), 8), this.width, this.height), this.flags);

            //write optional local color table
            ColorPalette configuredPalette = getPalette();
            // Only the frame's own palette is written as a local table; a global palette from the
            // parent is used for encoding but is not repeated here.
            if (configuredPalette != null) {
                GifStreamHelper.writePalette(writeStream, configuredPalette);
            }

            //write frame image
            writeFrame(this, writeStream, getEffectivePalette(), this.minCodeSize, isInterlaced());
        } finally {
            if (writeStream != null) {
                writeStream.dispose();
            }
        }
    }

    @Override
    protected void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Keeps the existing sorted (0x20) and interlaced (0x40) bits and recomputes the palette bits.
     * If the new palette's entry count is not allowed, buildFlags throws before the base class is
     * notified.
     */
    @Override
    protected void onPaletteChanged(ColorPalette oldPalette, ColorPalette newPalette) {
        this.flags = buildFlags(
                newPalette,
                (TypeCast.toInt32(Byte.valueOf(this.flags), 6) & 0x20) > 0,
                (TypeCast.toInt32(Byte.valueOf(this.flags), 6) & 0x40) > 0);
        super.onPaletteChanged(oldPalette, newPalette);
    }

    /**
     * The PixelWriter is passed to TileSplitter as the receiver of the image split into
     * rectangles. The interlaced path uses the limited partition with the image's width and
     * height. The writer is disposed in finally, which also disposes its own output stream.
     */
    private static void writeCompressedPixels(BaseImageCodec sourceRasterImage, OffsetStream stream, ColorPalette colorPalette, byte initialMinCodeSize, boolean isInterlaced) {
        PixelWriter pixelWriter =
                new PixelWriter(sourceRasterImage, stream, colorPalette, TypeCast.byteToInt32(initialMinCodeSize, 6),
                        sourceRasterImage.getWidth(), sourceRasterImage.getHeight());

        try {
            if (isInterlaced) {
                TileSplitter.partitionWithLimits(sourceRasterImage.getBounds().copy(), sourceRasterImage.getWidth(),
                        sourceRasterImage.getHeight(), pixelWriter);
            } else {
                TileSplitter.partition(sourceRasterImage.getBounds().copy(), pixelWriter);
            }
        } finally {
            if (pixelWriter != null) {
                pixelWriter.dispose();
            }
        }
    }

    /**
     * A parent's palette is used only when this frame has none; if neither has one, selectPalette
     * throws.
     */
    private ColorPalette getEffectivePalette() {
        ColorPalette globalPalette = null;
        if (getParent() != null) {
            globalPalette = getParent().getPalette();
        }

        return selectPalette(getPalette(), globalPalette);
    }

    private void setParameters(ColorPalette palette, int left, int top, int width, int height, boolean isSorted, boolean isInterlaced, byte initialMinCodeSize) {
        this.flags = buildFlags(palette, isSorted, isInterlaced);
        this.left = left;
        this.top = top;
        // the LZW minimum code size is kept within 2..8
        if (TypeCast.byteToInt32(initialMinCodeSize, 6) > 8) {
            // Example: 12 becomes 8, 1 becomes 2, and 5 is kept.
            this.minCodeSize = 8;
        } else if (TypeCast.byteToInt32(initialMinCodeSize, 6) < 2) {
            this.minCodeSize = 2;
        } else {
            this.minCodeSize = initialMinCodeSize;
        }
        this.width = width;
        this.height = height;
    }

    /**
     * Collects the frame's palette index bytes and passes them to an LzwEncoder. The encoder
     * writes its output through writeData to this writer's own OffsetStream. Encoding runs once
     * the count of received pixels reaches width × height.
     */
    private static class PixelWriter extends DisposableBase implements CcittReader, PixelOperation, ImageEncoder, ImageOutput {
        private final OffsetStream output;
        private final ColorLookupCache paletteMap;
        private final ColorPalette palette;
        private final LzwEncoder lzwEncoder;
        private final BaseImageCodec parent;
        private final int height;
        private byte[] buffer = null;
        private int bufferPos;
        private int remaining;

        public PixelWriter(BaseImageCodec parent, OffsetStream output, ColorPalette palette, int initialMinCodeSize, int width, int height) {
            this.parent = parent;
            this.palette = palette;
            this.paletteMap = new ColorLookupCache(this.palette);

            // A separate OffsetStream over the same base stream, owned by this writer and disposed
            // in disposeManaged.
            this.output = new OffsetStream(output.getBaseStream());
            this.output.rewind();

            lzwEncoder = new LzwEncoder(this, initialMinCodeSize);
            lzwEncoder.initialize();
            this.height = height;

            // Counts pixels still expected; writePixels and writeRawBytes both decrease it, and
            // reaching exactly 0 starts the encode.
            remaining = width * height;

            // The buffer exists only when the parent is not a FrameBlock backed by a
            // GifFrameWriter. writePixels needs it, while writeRawBytes passes bytes straight to
            // the encoder.
            if (!isInFrameImage()) {
                this.buffer = BufferAllocator.allocateBytes(remaining);
            }
        }

        /**
         * The buffer holds width × height bytes, so it fills only when the last pixel arrives.
         * Example for a 4×2 image given pixels 3, then 5: the first call maps 3 colors (bufferPos
         * 3, remaining 5). The second call fills the buffer, appends its 8 bytes and resets
         * bufferPos to 0. Then remaining is 0, so an empty append and encode(2) follow.
         */
        @Override
        public void writePixels(Rectangle2 destinationRectangle, int[] pixels, Point2 sourceOffset, Point2 absoluteOffset) {
            int len = MathHelper.min(buffer.length - bufferPos, pixels.length);

            int remainingPixels = 0;
            // A do-while loop, so the body runs once even when len starts at 0. The full-buffer
            // check still runs in that case.
            do {
                for (int i = 0; i < len; i++) {
                    // get the next pixel color from the source
                    int color = pixels[remainingPixels++];
                    // map the color to its palette index
                    buffer[bufferPos++] = TypeCast.toByte(this.paletteMap.getPaletteIndex(color), 9);
                }

                // check if buffer is full, then encode it
                if ((buffer.length - bufferPos) == 0) {
                    lzwEncoder.appendData(buffer, bufferPos);
                    this.bufferPos = 0;
                }

                len = MathHelper.min(buffer.length - bufferPos, pixels.length - remainingPixels);

            } while (len > 0);

            remaining -= pixels.length;
            // The final append sends whatever is left in the buffer, which may be 0 bytes, before
            // encoding with the frame height.
            if (remaining == 0) {
                lzwEncoder.appendData(buffer, bufferPos);
                lzwEncoder.encode(this.height);
            }
        }

        /**
         * The bytes are taken as palette indices and appended without color mapping or buffering.
         */
        @Override
        public void writeRawBytes(Rectangle2 destinationRectangle, byte[] bytes, Point2 absoluteOffset,
                                  Point2 sourceOffset) {
            int len = bytes.length;
            lzwEncoder.appendData(bytes, len);

            remaining -= bytes.length;
            if (remaining == 0) {
                lzwEncoder.encode(this.height);
            }
        }

        /**
         * Writes the first count bytes of the array to this writer's output stream.
         */
        @Override
        public void writeData(byte[] bytes, int count) {
            output.write(bytes, 0, count);
        }

        @Override
        public void finish() {
        }

        @Override
        public void onCode(int code) {
        }

        /**
         * A frame inside a GifFrameWriter asks that writer to supply the rectangle's data; any
         * other source decodes its own rows. Both calls pass this writer as the receiver, and the
         * rectangle is copied before it is passed on.
         */
        @Override
        public void writeCompressed(Rectangle2 rectangle) {
            if (isInFrameImage()) {
                GifFrameWriter writer = (GifFrameWriter) ((FrameBlock) parent).getCodec();
                writer.writeFrame(rectangle.copy(), this);
            } else {
                (parent).decodeRows(rectangle.copy(), this);
            }
        }

        @Override
        protected void disposeManaged() {
            output.dispose();

            super.disposeManaged();
        }

        /**
         * True only when the parent is a FrameBlock whose codec is a GifFrameWriter. The
         * constructor and writeCompressed both branch on this.
         */
        private boolean isInFrameImage() {
            return (TypeCast.isOfType(parent, FrameBlock.class)
                    && TypeCast.isOfType(TypeCast.asType(parent, FrameBlock.class).getCodec(), GifFrameWriter.class));
        }

    }

}
