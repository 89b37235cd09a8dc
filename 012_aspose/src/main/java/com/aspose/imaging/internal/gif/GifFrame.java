/*
 * Models one GIF image frame and writes it out. It holds the frame's position, size, packed
 * descriptor flags, LZW minimum code size and delay. Construction and every palette change pack
 * the palette size, colors-used and interlace bits into packedFlags through buildPackedFlags.
 * writeToStream writes the image descriptor, then the frame's own palette if it has one, then
 * hands off to writeFrame. writeFrame writes the code size byte and drives the nested PixelWriter
 * through PixelProcessor. PixelWriter gets pixels from the frame itself, or from its
 * GifFrameContainer when it has one, and feeds them to an LzwEncoder until every pixel has been
 * counted.
 */
package com.aspose.imaging.internal.gif;

import com.aspose.imaging.internal.core.LzwEncoder;
import com.aspose.imaging.internal.core.PixelProcessor;
import com.aspose.imaging.internal.ms.System.Math;
import com.aspose.imaging.system.io.Stream;

/**
 * Represents GIF frame template.
*
*/
public class GifFrame extends com.aspose.imaging.internal.core.RasterFrame implements GifBlock {
    /// <summary>
    /// The left position.
    /// </summary>
    private int left;

    /// <summary>
    /// The top position.
    /// </summary>
    private int top;

    /// <summary>
    /// The LZW minimum code size.
    /// </summary>
    private byte lzwMinCodeSize;

    /// <summary>
    /// The width.
    /// </summary>
    private int width;

    /// <summary>
    /// The height.
    /// </summary>
    private int height;

    /// <summary>
    /// The packed flags.
    /// </summary>
    private byte packedFlags;

    /// <summary>
    /// The delay
    /// </summary>
    private int delay;

    /// <summary>
    /// Initializes a new instance of the <see cref="GifFrame"/> class.
    /// </summary>
    /// <param name="left">The left.</param>
    /// <param name="top">The top.</param>
    /// <param name="width">The width.</param>
    /// <param name="height">The height.</param>
    /// <param name="colorPalette">The local color palette or null.</param>
    /// <param name="colorsUsed">if set to <c>true</c> [colors used].</param>
    /// <param name="interlaced">if set to <c>true</c> [interlaced].</param>
    /// <param name="lzwMinCodeSize">Size of the LZW min code.</param>
    public GifFrame(int left, int top, int width, int height, com.aspose.imaging.internal.core.ColorPalette colorPalette, boolean colorsUsed, boolean interlaced, byte lzwMinCodeSize) {
        // Passes a null container, so the frame is not registered with any container.
        this(null, left, top, width, height, colorPalette, colorsUsed, interlaced, lzwMinCodeSize);
    }

    /**
     * Initializes a new instance of the {@link GifFrame} class.
     *
     * @param container
     *            The container.
     * @param left
     *            The left.
     * @param top
     *            The top.
     * @param width
     *            The width.
     * @param height
     *            The height.
     * @param colorPalette
     *            The local color palette or null.
     * @param colorsUsed
     *            if set to {@code true} [colors used].
     * @param interlaced
     *            if set to {@code true} [interlaced].
     * @param lzwMinCodeSize
     *            Size of the LZW min code.
     */
    public GifFrame(GifFrameContainer container, int left, int top, int width, int height, com.aspose.imaging.internal.core.ColorPalette colorPalette, boolean colorsUsed, boolean interlaced, byte lzwMinCodeSize) {
        super(colorPalette);
        // Width and height are masked to their low 16 bits to fit the two-byte descriptor fields,
        // so 65537 becomes 1. Left and top are masked only when written.
        this.initFields(colorPalette, left, top, width & 0xffff, height & 0xffff, colorsUsed, interlaced, lzwMinCodeSize);
        this.setContainer(container);
        // A frame built with a container registers itself there. That same link later makes
        // PixelWriter load pixels through the container instead of from the frame.
        if (container != null) {
            container.addFrame(this);
        }
    }

    /**
     * Gets the width.
     *
     * @returns int.
     */
    @Override
    public int getWidth() {
        return this.width;
    }

    /**
     * Gets the height.
     *
     * @returns int.
     */
    @Override
    public int getHeight() {
        return this.height;
    }

    /**
     * Gets a value indicating whether this frame is interlaced.
     *
     * @returns boolean.
     */
    public boolean isInterlaced() {
        this.verifyNotDisposed();
        // Bit 0x40 is the interlace bit set by buildPackedFlags. Masking with 0xff widens the byte
        // without sign extension.
        return (this.packedFlags & 0xff & 0x40) != 0;
    }

    /**
     * Gets the size of the LZW minimum code.
     *
     * @returns byte.
     */
    public byte getLzwMinCodeSize() {
        this.verifyNotDisposed();
        return this.lzwMinCodeSize;
    }

    /**
     * Gets the left position.
     *
     * @returns int.
     */
    public int getLeft() {
        this.verifyNotDisposed();
        return this.left;
    }

    /**
     * Gets the top position.
     *
     * @returns int.
     */
    public int getTop() {
        this.verifyNotDisposed();
        return this.top;
    }

    /**
     * Gets the packed flags.
     *
     * @returns byte.
     */
    public byte getPackedFlags() {
        this.verifyNotDisposed();
        return this.packedFlags;
    }

    /**
     * Gets the preceding graphics control block.
     *
     * @returns {@link GifGraphicsControlBlock}.
     */
    public GifGraphicsControlBlock getPrecedingGraphicsControl() {
        // Finds this frame by identity in the parent GifBlockCollection and returns the block
        // directly before it only if that block is a graphics control block. It returns null when
        // the parent is not a collection, when the frame comes first, or when the earlier block is
        // of another type.
        GifGraphicsControlBlock graphicsControlBlock = null;
        if (this.getParent() instanceof GifBlockCollection) {
            GifBlockCollection blockCollection = com.aspose.imaging.internal.ms.lang.Operators.as(this.getParent(), GifBlockCollection.class);
            GifBlock[] blocks = blockCollection.getBlocks();
            for (int i = 0; i < blocks.length; i++) {
                if (blocks[i] == this) {
                    if (i > 0) {
                        GifBlock precedingBlock = blocks[i - 1];
                        if (precedingBlock instanceof GifGraphicsControlBlock) {
                            graphicsControlBlock = (GifGraphicsControlBlock) precedingBlock;
                        }
                    }
                    break;
                }
            }
        }
        return graphicsControlBlock;
    }

    /**
     * Gets the delay.
     * @returns int
     */
    public int getDelay() {
        return delay;
    }
    
    /**
     * Sets the delay.
     * @param delay the delay
     */
    public void setDelay(int delay) {
        this.delay = delay;
    }

    /// <summary>
    /// Resolves the palette to work with frame data.
    /// </summary>
    /// <param name="framePalette">The frame palette.</param>
    /// <param name="imagePalette">The image palette.</param>
    /// <returns>Result {@link ColorPalette}</returns>
    public static com.aspose.imaging.internal.core.ColorPalette resolvePalette(com.aspose.imaging.internal.core.ColorPalette framePalette, com.aspose.imaging.internal.core.ColorPalette imagePalette) {
        com.aspose.imaging.internal.core.ColorPalette result = null;
        // A frame palette always wins over the image palette. The image palette is used only as a
        // fallback, and the method throws when both are null.
        if (framePalette != null) {
            result = framePalette;
        } else if (imagePalette != null) {
            result = imagePalette;
        }

        if (result == null) {
            throw new GifException(
                    "Cannot work with GIF frame pixels since palette is not present " +
                            "neither in GIF image nor in GIF frame. " +
                            "Tip: setup color palette first.");
        }

        return result;
    }

    /**
     * Bit 0x80 marks a palette, the low bits hold how many times the entry count halves down to 2,
     * 0x20 is colorsUsed and 0x40 is interlaced. For 256 entries the count halves seven times, so
     * the flags are 0x87. For 16 entries it is 0x83, and for 2 entries it is 0x80.
     */
    public static byte buildPackedFlags(com.aspose.imaging.internal.core.ColorPalette palette, boolean colorsUsed, boolean interlaced) {
        byte packedFlags = 0;
        if (palette != null) {
            // A one-entry palette is rejected up front. Without this check the loop would accept
            // it, because a count of 1 passes the less-than-or-equal-to-2 test.
            if (palette.getEntriesCount() == 1) {
                throw new com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
            }
            // The palette size is stored as a power of two exponent
            byte paletteSizeFactor = 0;
            int colorsCount = palette.getEntriesCount();
            do {
                if (colorsCount <= 2) {
                    break;
                }
                // Any odd count above 2 is rejected. With 12 entries the count goes 12, 6, 3, and
                // 3 throws.
                if ((colorsCount & 1) == 1) {
                    throw new com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
                }
                colorsCount >>= 1;
                paletteSizeFactor++;
            } while (true);
            packedFlags |= (byte) (paletteSizeFactor | 0x80);
        }

        if (colorsUsed) {
            packedFlags |= 0x20;
        }

        if (interlaced) {
            packedFlags |= 0x40;
        }

        return packedFlags;
    }

    /**
     * Writes the descriptor separator byte 44, then the first two bytes of each of left, top,
     * width and height, then the packed flags, for 10 bytes in all.
     */
    public static void writeImageDescriptor(com.aspose.imaging.internal.core.StreamContainer streamContainer, com.aspose.imaging.internal.core.Bounds bounds, byte packedFlags) {
        streamContainer.writeByte((byte) 44);
        streamContainer.write(com.aspose.imaging.internal.ms.System.BitConverter.getBytes(bounds.getLeft()), 0, 2);
        streamContainer.write(com.aspose.imaging.internal.ms.System.BitConverter.getBytes(bounds.getTop()), 0, 2);
        streamContainer.write(com.aspose.imaging.internal.ms.System.BitConverter.getBytes(bounds.getWidth()), 0, 2);
        streamContainer.write(com.aspose.imaging.internal.ms.System.BitConverter.getBytes(bounds.getHeight()), 0, 2);
        streamContainer.writeByte(packedFlags);
    }

    public static void writeFrame(com.aspose.imaging.internal.core.RasterDataSource frame, com.aspose.imaging.internal.core.StreamContainer streamContainer, com.aspose.imaging.internal.core.ColorPalette palette, byte lzwMinCodeSize, boolean interlaced) {
        // A null palette is rejected before anything is written, so a failure leaves no partial
        // frame data in the stream.
        if (palette == null) {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("palette");
        }

        // The code size byte must come right before the compressed data, because the encoder
        // starts from the same code size.
        streamContainer.writeByte(lzwMinCodeSize);

        encodeFrame(frame, streamContainer, palette, lzwMinCodeSize, interlaced);
    }

    @Override
    protected void writeToStream(Stream stream) {
        this.verifyNotDisposed();

        // The wrapper is disposed in the finally block even when writing fails.
        com.aspose.imaging.internal.core.StreamContainer streamContainer = new com.aspose.imaging.internal.core.StreamContainer(stream);
        try {
            // Left and top are masked to 16 bits here, matching the two-byte fields. Width and
            // height were already masked in the constructor.
            writeImageDescriptor(streamContainer, new com.aspose.imaging.internal.core.Bounds(this.left & 0xffff, this.top & 0xffff, this.width, this.height), this.packedFlags);

            com.aspose.imaging.internal.core.ColorPalette palette = this.getPalette();
            // Only the frame's own palette is written as a local table. An inherited parent
            // palette is not written, but getEffectivePalette still uses it for encoding.
            if (palette != null) {
                GifBlockIo.writePalette(streamContainer, palette);
            }

            writeFrame(this, streamContainer, this.getEffectivePalette(), this.lzwMinCodeSize, this.isInterlaced());
        } finally {
            if (streamContainer != null)
                streamContainer.dispose();
        }
    }

    @Override
    protected void applyPalette(com.aspose.imaging.internal.core.ColorPalette oldPalette, com.aspose.imaging.internal.core.ColorPalette newPalette) {
        // Rebuilds the flags from the new palette and keeps the current colors-used and interlace
        // bits, so the palette-size bits always match the palette that is applied.
        this.packedFlags = buildPackedFlags(
                newPalette,
                (this.packedFlags & 0xff & 0x20) > 0,
                (this.packedFlags & 0xff & 0x40) > 0);

        super.applyPalette(oldPalette, newPalette);
    }

    private static void encodeFrame(
            com.aspose.imaging.internal.core.RasterDataSource frame,
            com.aspose.imaging.internal.core.StreamContainer streamContainer,
            com.aspose.imaging.internal.core.ColorPalette palette,
            byte lzwMinCodeSize,
            boolean interlaced) {
        // The last argument is the frame height, which PixelWriter stores as bytesPerPixel. So
        // remainingPixels starts at width times height: a 10 by 4 frame gives 40.
        PixelWriter pixelWriter = new PixelWriter(frame, streamContainer, palette, lzwMinCodeSize & 0xff, frame.getWidth(), frame.getHeight());
        try {
            // Interlaced frames are traversed by processInterlaced using the frame's width and
            // height. Other frames are traversed over their bounds in plain order.
            if (interlaced) {
                PixelProcessor.processInterlaced(frame.getBounds().toRectangle(), frame.getWidth(), frame.getHeight(), pixelWriter);
            } else {
                PixelProcessor.process(frame.getBounds().toRectangle(), pixelWriter);
            }
        } finally {
            if (pixelWriter != null)
                pixelWriter.dispose();
        }
    }

    private com.aspose.imaging.internal.core.ColorPalette getEffectivePalette() {
        // The parent's palette is looked up only when there is a parent. It is the fallback passed
        // to resolvePalette.
        com.aspose.imaging.internal.core.ColorPalette parentPalette = null;
        if (this.getParent() != null) {
            parentPalette = this.getParent().getPalette();
        }

        return resolvePalette(this.getPalette(), parentPalette);
    }

    private void initFields(
            com.aspose.imaging.internal.core.ColorPalette palette,
            int left, int top, int width, int height,
            boolean colorsUsed, boolean interlaced, byte lzwMinCodeSize) {
        this.packedFlags = buildPackedFlags(palette, colorsUsed, interlaced);
        this.left = left;
        this.top = top;

        // Keep the LZW minimum code size within 2..8
        if ((lzwMinCodeSize & 0xff) > 8) {
            this.lzwMinCodeSize = 8;
        } else if ((lzwMinCodeSize & 0xff) < 2) {
            this.lzwMinCodeSize = 2;
        } else {
            this.lzwMinCodeSize = lzwMinCodeSize;
        }

        this.width = width;
        this.height = height;
    }

    /**
     * Connects pixel loading to LZW output. encodeIndices maps color values to palette indices and
     * buffers them, while encodeBytes passes raw bytes straight to the encoder. Both subtract what
     * they received from remainingPixels and finish the encoder at zero. writeBytes is where the
     * encoder writes its output.
     */
    private static class PixelWriter extends com.aspose.imaging.internal.core.DisposableObject implements com.aspose.imaging.internal.core.PartialArgbLoader, com.aspose.imaging.internal.core.PartialRawDataLoader, com.aspose.imaging.internal.core.EncodedDataWriter, GifPixelSink {
        private final com.aspose.imaging.internal.core.RasterDataSource frame;
        private final com.aspose.imaging.internal.core.StreamContainer stream;
        private final com.aspose.imaging.internal.core.ColorPalette palette;
        private final LzwEncoder lzwEncoder;
        private final int bytesPerPixel;
        private byte[] buffer;
        private int remainingPixels;
        private int bufferPos;

        public PixelWriter(com.aspose.imaging.internal.core.RasterDataSource frame, com.aspose.imaging.internal.core.StreamContainer streamContainer, com.aspose.imaging.internal.core.ColorPalette palette, int minCodeSize, int width, int bytesPerPixel) {
            this.frame = frame;
            this.palette = palette;
            // A second container over the same underlying stream carries the encoder's output. It
            // is released in releaseResources.
            this.stream = new com.aspose.imaging.internal.core.StreamContainer(streamContainer.getStream());
            this.stream.initialize();
            this.lzwEncoder = new LzwEncoder(this, minCodeSize);
            // The encoder begins in the constructor, so it is ready before startEncoding delivers
            // any pixels.
            this.lzwEncoder.begin();
            this.bytesPerPixel = bytesPerPixel;
            this.remainingPixels = width * bytesPerPixel;

            // The buffer is allocated only when pixels come from the frame itself. Its size is the
            // full pixel count. For a frame inside a GifFrameContainer it stays null.
            if (!this.isNestedInImage()) {
                this.buffer = com.aspose.imaging.internal.core.Buffers.allocate(this.remainingPixels);
            }
        }

        @Override
        public void encodeIndices(com.aspose.imaging.internal.core.Bounds bounds, int[] indices, com.aspose.imaging.internal.core.Point firstPoint, com.aspose.imaging.internal.core.Point secondPoint) {
            int indexPos = 0;
            // Each chunk is limited by both the free space in the buffer and the number of indices
            // still waiting.
            int size = Math.min(com.aspose.imaging.internal.ms.System.Array.wrap(this.buffer).getLength() - this.bufferPos, com.aspose.imaging.internal.ms.System.Array.wrap(indices).getLength());
            do {
                for (int i = 0; i < size; i++) {
                    // Each incoming value is mapped to its nearest palette entry and stored as a
                    // byte index.
                    this.buffer[this.bufferPos++] = (byte) this.palette.getNearestColorIndex(indices[indexPos++]);
                }

                // A full buffer is encoded and reset. Because the buffer holds the whole frame, 40
                // pixels delivered in rows of 10 fill it only on the fourth call.
                if (com.aspose.imaging.internal.ms.System.Array.wrap(this.buffer).getLength() - this.bufferPos == 0) {
                    this.lzwEncoder.encode(this.buffer, this.bufferPos);
                    this.bufferPos = 0;
                }

                size = Math.min(com.aspose.imaging.internal.ms.System.Array.wrap(this.buffer).getLength() - this.bufferPos, com.aspose.imaging.internal.ms.System.Array.wrap(indices).getLength() - indexPos);
            } while (size > 0);

            // The count drops by the whole batch length. When it reaches zero, any part of the
            // buffer not yet encoded is flushed and the encoder is finished. After an exactly full
            // buffer, that flush has length 0.
            this.remainingPixels = this.remainingPixels - com.aspose.imaging.internal.ms.System.Array.wrap(indices).getLength();
            if (this.remainingPixels == 0) {
                this.lzwEncoder.encode(this.buffer, this.bufferPos);
                this.lzwEncoder.finish(this.bytesPerPixel);
            }
        }

        @Override
        public void encodeBytes(com.aspose.imaging.internal.core.Bounds bounds, byte[] bytes, com.aspose.imaging.internal.core.Point firstPoint, com.aspose.imaging.internal.core.Point secondPoint) {
            // Raw bytes bypass the buffer and the palette mapping, but they still count against
            // remainingPixels.
            this.lzwEncoder.encode(bytes, com.aspose.imaging.internal.ms.System.Array.wrap(bytes).getLength());
            this.remainingPixels = this.remainingPixels - com.aspose.imaging.internal.ms.System.Array.wrap(bytes).getLength();
            if (this.remainingPixels == 0) {
                this.lzwEncoder.finish(this.bytesPerPixel);
            }
        }

        @Override
        public void writeBytes(byte[] bytes, int size) {
            // Encoder output always goes from offset 0 of the given array, up to the given size.
            this.stream.write(bytes, 0, size);
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onPass(int passNumber) {
        }

        @Override
        public void startEncoding(com.aspose.imaging.internal.core.Bounds bounds) {
            // A frame in a container asks the container to stream its data into this sink. Any
            // other source loads its own data for the given bounds.
            if (this.isNestedInImage()) {
                ((GifFrameContainer) ((GifFrame) this.frame).getContainer()).loadFrameData(bounds.toRectangle(), (GifPixelSink) this);
            } else {
                this.frame.loadData(bounds.toRectangle(), this);
            }
        }

        @Override
        protected void releaseResources() {
            this.stream.dispose();
            super.releaseResources();
        }

        private boolean isNestedInImage() {
            // Nested means the frame is a GifFrame whose container is a GifFrameContainer. This
            // one test decides both buffer allocation and where pixel loading comes from.
            return (this.frame instanceof GifFrame)
                    && com.aspose.imaging.internal.ms.lang.Operators.as(this.frame, GifFrame.class).getContainer() instanceof GifFrameContainer;
        }
    }
}
