/*
 * Models one GIF image frame: its position, size, packed flag byte, LZW code size and optional
 * local palette. saveTo writes it as an image descriptor, then the local palette if the frame has
 * one, then the code size byte and LZW-compressed pixel data. The pixel data comes from a
 * PixelDataWriter driven by PixelTraverser. The writer turns regions into palette indexes and
 * feeds them to an LzwEncoder, whose output returns through writeBytes. Indexes are taken from the
 * frame's own palette or else the parent's, and a palette change rebuilds the packed byte while
 * keeping its sorted and interlaced bits.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.raster.ByteBuffers;
import com.aspose.email.internal.raster.ChunkSink;
import com.aspose.email.internal.raster.DisposableBase;
import com.aspose.email.internal.raster.ImageBlock;
import com.aspose.email.internal.raster.ImageFrame;
import com.aspose.email.internal.raster.LzwEncoder;
import com.aspose.email.internal.raster.Palette;
import com.aspose.email.internal.raster.PixelProcessor;
import com.aspose.email.internal.raster.PixelRegion;
import com.aspose.email.internal.raster.PixelTraverser;
import com.aspose.email.internal.raster.RegionConsumer;
import com.aspose.email.internal.raster.RegionState;
import com.aspose.email.internal.raster.StreamContainer;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;

public class GifFrameBlock extends ImageBlock implements ExtensionWriter {

    /**
     * Always within 2..8 after initialize clamps it.
     */
    private byte lzwCodeSize;

    /**
     * Width and height are stored masked to 16 bits by the constructor, so a width of 65537
     * becomes 1, matching the two-byte descriptor fields.
     */
    private int width;

    private int height;

    private int left;

    private int top;

    /**
     * Built by buildPackedFields in initialize and rebuilt whenever setPalette runs.
     */
    private byte packedFields;

    /**
     * Only stored and returned here; saveTo does not write it.
     */
    private int delay;

    // frame without dedicated owner; the palette may come from the gif image.
    public GifFrameBlock(int left, int top, int width, int height, Palette localColors, boolean sorted, boolean interlaced, byte lzwCodeSize) {
        // Passes a null owner, so no GifFrameData is linked and pixel writing takes the ARGB
        // decode path.
        this(null, left, top, width, height, localColors, sorted, interlaced, lzwCodeSize);
    }

    public GifFrameBlock(GifFrameData pixels, int left, int top, int width, int height, Palette localColors, boolean sorted, boolean interlaced, byte lzwCodeSize) {
        super(localColors);
        this.initialize(localColors, left, top, width & 0xffff, height & 0xffff, sorted, interlaced, lzwCodeSize);
        // Links owner and frame both ways; PixelDataWriter checks that the owner is a GifFrameData
        // to choose the index-row decode path.
        this.setOwner(pixels);
        if (pixels != null) {
            pixels.setFrame(this);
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
     * Gets a value indicating whether the frame pixel rows are interlaced.
     */
    public boolean isInterlaced() {
        this.ensureLoaded();
        return (this.packedFields & 0xff & 0x40) != 0;
    }
    
    /**
     * Gets the size of LZW code in bits, between 2 and 8.
     */
    public byte getLzwCodeSize() {
        this.ensureLoaded();
        return this.lzwCodeSize;
    }
    
    /**
     * Gets the start column of the frame relatively to container.
     */
    public int getLeft() {
        this.ensureLoaded();
        return this.left;
    }
    
    /**
     * Gets the start row of the frame relatively to container.
     */
    public int getTop() {
        this.ensureLoaded();
        return this.top;
    }

    /**
     * Gets the fields packed in a single byte. Bits 0-2 - size of the local color palette (exponent of 2);
     * 5 - the color palette is sorted; 6 - the pixel rows are interlaced; 7 - a local color palette is used.
     */
    public byte getPackedFields() {
        this.ensureLoaded();
        return this.packedFields;
    }
    
    /**
     * Returns the graphics control extension only when it is the block directly before this frame
     * in the parent GifImage's block list. The result is null if the parent is not a GifImage, the
     * frame is not found or comes first, or the preceding block is of another type.
     */
    public GraphicsControlExtension getGraphicControlExtension() {
        GraphicsControlExtension graphicsControlExtension = null;
        if (this.getParent() instanceof GifImage) {
            GifImage gifImage = (GifImage) this.getParent();
            ExtensionWriter[] blocks = gifImage.getBlocks();
            for (int i = 0; i < Array.boxing(blocks).getLength(); i++) {
                if (blocks[i] == this) {
                    if (i > 0 && (blocks[i - 1] instanceof GraphicsControlExtension)) {
                        graphicsControlExtension = (GraphicsControlExtension) blocks[i - 1];
                    }
                    break;
                }
            }
        }
        return graphicsControlExtension;
    }

    /**
     * Gets the frame delay.
     */
    public int getDelay() {
        return this.delay;
    }
    
    /**
     * Sets the frame delay.
     * @param value value to set.
     */
    public void setDelay(int value) {
        this.delay = value;
    }

    /**
     * Resolves color palette applicable to frame pixels: first check frame palette, and if it is null then fallback to parent palette (if present).
     * @param framePalette the frame palette
     * @param parentPalette the parent palette
     * @return the palette to use
     */
    public static Palette resolvePalette(Palette framePalette, Palette parentPalette) {
        // The frame palette wins over the parent palette; when both are null an ExtensionException
        // is thrown, so callers never receive null.
        Palette palette = null;
        if (framePalette != null) {
            palette = framePalette;
        } else if (parentPalette != null) {
            palette = parentPalette;
        }
        
        if (palette == null) {
            throw new ExtensionException(
                    "Cannot work with GIF frame pixels since palette is not present neither in GIF image nor in GIF frame. Tip: setup color palette first.");
        }
        
        return palette;
    }
    
    /**
     * Example: 8 entries gives len 8 → size 1, len 4 → size 2, len 2 → stop, so packed = 0x82, and
     * a table of 2^(2+1) entries. 6 entries gives len 6 → size 1, len 3 → odd → throws. A null
     * palette leaves bit 0x80 and the size bits clear.
     */
    public static byte buildPackedFields(Palette palette, boolean sorted, boolean interlaced) {
        byte packed = 0;
        if (palette != null) {
            // Checked separately because with len 1 the loop would not run and size 0 would
            // describe two entries.
            if (palette.size() == 1) {
                throw new ArgumentOutOfRangeException("colorPalette",
                        "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
            } else {
                byte size = 0;
                int len = palette.size();
                while (len > 2) {
                    if ((len & 1) == 1) {
                        throw new ArgumentOutOfRangeException("colorPalette",
                                "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
                    } else {
                        size++;
                        len >>= 1;
                    }
                }
                // The low three bits hold the exponent minus one: 2 entries give 0 and 4 give 1.
                packed |= size;
                packed |= 0x80;
            }
        }
        if (sorted) {
            packed |= 0x20;
        }
        
        if (interlaced) {
            packed |= 0x40;
        }
        
        return packed;
    }
    
    /**
     * Writes the 10-byte descriptor, taking the first two bytes of each value's BitConverter form
     * for the four 16-bit fields.
     */
    public static void writeImageDescriptor(StreamContainer streamContainer, PixelRegion region, byte packedFields) {
        streamContainer.writeByte((byte) 0x2c); // 0 - image separator byte should be 0x2c.
        streamContainer.write(BitConverter.getBytes(region.getLeft()), 0, 2); // 1-2 - left
        streamContainer.write(BitConverter.getBytes(region.getTop()), 0, 2); // 3-4 - top
        streamContainer.write(BitConverter.getBytes(region.getWidth()), 0, 2); // 5-6 - width
        streamContainer.write(BitConverter.getBytes(region.getHeight()), 0, 2); // 7-8 - height
        streamContainer.writeByte(packedFields); // 9 - various flags;
    }

    /**
     * A null palette throws before any byte is written; otherwise the code size byte precedes the
     * compressed data, as the decoder needs it to start LZW.
     */
    public static void writeFrameData(ImageFrame frame, StreamContainer streamContainer, Palette palette, byte lzwCodeSize, boolean interlaced) {
        if (palette == null) {
            throw new ArgumentNullException("palette");
        } else {
            streamContainer.writeByte(lzwCodeSize);
            writeCompressedFrame(frame, streamContainer, palette, lzwCodeSize, interlaced);
        }
    }

    @Override
    protected void saveTo(Stream stream) {
        // Loads the fields before they are read directly below.
        this.ensureLoaded();
        StreamContainer streamContainer = new StreamContainer(stream);
        try {
            // Left and top are masked here; width and height were already masked at construction.
            writeImageDescriptor(streamContainer,
                    new PixelRegion(this.left & 0xffff, this.top & 0xffff, this.width, this.height), this.packedFields);
            // Only a frame's own palette is written after the descriptor. Indexes below come from
            // getEffectivePalette, which may be the parent's palette.
            Palette palette = this.getPalette();
            if (palette != null) {
                GifBlockIO.writePalette(streamContainer, palette);
            }
            writeFrameData(this, streamContainer, this.getEffectivePalette(), this.lzwCodeSize, this.isInterlaced());
        } finally {
            if (streamContainer != null) {
                streamContainer.dispose();
            }
        }
    }

    @Override
    protected void setPalette(Palette oldValue, Palette value) {
        // Evaluated before super.setPalette, so a palette of invalid size throws before either the
        // flags or the palette change. A null value clears the local-table bit and the size bits
        // but keeps 0x20 and 0x40.
        this.packedFields =
                buildPackedFields(value, (this.packedFields & 0xff & 0x20) > 0, (this.packedFields & 0xff & 0x40) > 0);
        super.setPalette(oldValue, value);
    }

    /**
     * The interlaced path uses the traverse overload that also gets width and height. The writer
     * is disposed even if traversal throws.
     */
    private static void writeCompressedFrame(ImageFrame frame, StreamContainer container, Palette palette, byte lzwCodeSize, boolean interlaced) {
        PixelDataWriter pdWriter = new PixelDataWriter(frame, container, palette, lzwCodeSize & 0xff, frame.getWidth(), frame.getHeight());
        try {
            if (interlaced) {
                PixelTraverser.traverse(frame.getPixels().getBounds(), frame.getWidth(), frame.getHeight(), pdWriter);
            } else {
                PixelTraverser.traverse(frame.getPixels().getBounds(), pdWriter);
            }
        } finally {
            if (pdWriter != null) {
                pdWriter.dispose();
            }
        }
    }

    private Palette getEffectivePalette() {
        Palette parent = null;

        if (this.getParent() != null) {
            parent = this.getParent().getPalette();
        }
        return resolvePalette(this.getPalette(), parent);
    }

    /**
     * Code sizes are compared as unsigned: 1 becomes 2, 12 becomes 8, and byte -1 (255) becomes 8.
     */
    private void initialize(Palette localPalette, int left, int top, int width, int height, boolean sorted, boolean interlaced, byte lzwCodeSize) {
        this.packedFields = buildPackedFields(localPalette, sorted, interlaced);

        this.left = left;
        this.top = top;

        if ((lzwCodeSize & 0xff) > 8) {
            this.lzwCodeSize = 8;
        } else if ((lzwCodeSize & 0xff) < 2) {
            this.lzwCodeSize = 2;
        } else {
            this.lzwCodeSize = lzwCodeSize;
        }

        this.width = width;
        this.height = height;
    }
 
    /**
     * Receives regions through consume and decodes them one of two ways. Frames owned by a
     * GifFrameData are decoded as index rows, which arrive in process. Other frames are decoded to
     * ARGB pixels, which arrive in processRegion. Both paths count down remainingPixels and finish
     * the encoder at zero.
     */
    private static class PixelDataWriter extends DisposableBase implements ChunkSink, PixelProcessor, RegionConsumer, RowProcessor {

        private final StreamContainer writer;
        private final ImageFrame frame;
        private int remainingPixels, bufferPos;
        private final Palette palette;
        private final LzwEncoder encoder;
        private byte[] buffer;
        private final int delay;

        public PixelDataWriter(ImageFrame frame, StreamContainer output, Palette palette, int lzwCodeSize,
                int width, int height) {
            super();

            this.frame = frame;
            this.palette = palette;

            // Writes through its own container over the output's stream, which releaseManaged
            // disposes.
            this.writer = new StreamContainer(output.getStream());
            this.writer.reset();
            this.encoder = new LzwEncoder(this, lzwCodeSize);
            this.encoder.start();
            // The field named delay holds the frame height, which is what encoder.finish receives.
            this.delay = height;
            this.remainingPixels = width * height;
            // The buffer is needed only on the ARGB path; the index path passes its rows to the
            // encoder unbuffered.
            if (!isInsideImage()) {
                buffer = ByteBuffers.allocate(remainingPixels);
            }
        }

        @Override
        public void processRegion(PixelRegion region, int[] pixels, RegionState xAxis, RegionState yAxis) {
            // Maps each ARGB pixel to a palette index and buffers it, encoding whenever the
            // frame-sized buffer fills. Example: a 4×2 frame has an 8-byte buffer. One 8-pixel
            // region fills it, so it is encoded and bufferPos returns to 0. remainingPixels then
            // reaches 0, so encode(buffer, 0) and finish run.
            int bytesToProcess = MathUtil.min(buffer.length - bufferPos, pixels.length), index = 0;
            do {
                while (bytesToProcess-- > 0) {
                    buffer[bufferPos++] = (byte) palette.indexOf(pixels[index++]);
                }
                if (buffer.length - bufferPos == 0) {
                    encoder.encode(buffer, bufferPos);
                    bufferPos = 0;
                }
                // Recomputed from the unread input, so the loop ends once every pixel of this
                // region is stored.
                bytesToProcess = MathUtil.min(buffer.length - bufferPos, pixels.length - index);
            } while (bytesToProcess > 0);
            remainingPixels -= pixels.length;
            // The last, possibly partial, buffer is encoded before finish closes the LZW stream.
            if (remainingPixels == 0) {
                encoder.encode(buffer, bufferPos);
                encoder.finish(this.delay);
            }
        }

        @Override
        public void process(PixelRegion region, byte[] data, RegionState xAxis, RegionState yAxis) {
            // The bytes are already palette indexes and are encoded as-is.
            encoder.encode(data, Array.boxing(data).getLength());
            remainingPixels -= Array.boxing(data).getLength();
            if (remainingPixels == 0) {
                encoder.finish(this.delay);
            }
        }

        @Override
        public void writeBytes(byte[] bytes, int count) {
            writer.write(bytes, 0, count);
        }

        @Override
        public void flush() {
        }

        @Override
        public void advance(int offset) {
        }

        @Override
        public void consume(PixelRegion input) {
            // Chooses the decode path that matches how the frame is owned.
            if (isInsideImage()) {
                ((GifFrameData) ((GifFrameBlock) frame).getOwner()).decodeFrame(input.getBounds(), (RowProcessor) this);
            } else {
                frame.decode(input.getBounds(), this);
            }
        }

        @Override
        protected void releaseManaged() {
            // Disposes its own container before the base class releases.
            writer.dispose();
            super.releaseManaged();
        }

        private boolean isInsideImage() {
            return frame instanceof GifFrameBlock
                    && ((GifFrameBlock) frame).getOwner() instanceof GifFrameData;
        }
    }
}
