package com.aspose.email.internal.gif;

import com.aspose.email.internal.imaging.ArrayFactory;
import com.aspose.email.internal.imaging.ColorPalette;
import com.aspose.email.internal.imaging.FrameCompleteListener;
import com.aspose.email.internal.imaging.FrameDataListener;
import com.aspose.email.internal.imaging.FrameEncoderDriver;
import com.aspose.email.internal.imaging.FrameInfo;
import com.aspose.email.internal.imaging.FrameRectangle;
import com.aspose.email.internal.imaging.FrameWriteListener;
import com.aspose.email.internal.imaging.FrameWriterBase;
import com.aspose.email.internal.imaging.ByteStreamWrapper;
import com.aspose.email.internal.imaging.GifImageSource;
import com.aspose.email.internal.imaging.ImageBlockBase;
import com.aspose.email.internal.imaging.PixelSink;
import com.aspose.email.internal.lzw.LzwEncoder;
import com.aspose.email.internal.util.BitUtils;
import com.aspose.email.internal.helpers.ByteHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;

/**
 * Represents a single frame in the GIF file. 
 */
public final class GifFrame extends ImageBlockBase implements GifBlock
{
    /**
     * initialize clamps this to the range 2 to 8.
     */
    private byte lzwMinCodeSize; // The initial number of bits to use for
                                 // compressed LZW codes.
    private int width;
    private int height;
    private int left;
    private int top;
    private byte packedFields;

    /**
     * Initializes a new instance of the {@link GifFrame} class with no data. 
     *
     * @param left the left
     * @param top the top
     * @param width the width
     * @param height the height
     * @param palette the palette
     * @param sortedColors true if the color table is sorted.
     * @param isInterlaced true if frame data is interlaced.
     * @param minCodeSize the minimum number of bits used for compressed LZW codes.
     * The value is clamped to the range 2 to 8.
     */
    public GifFrame(int left, int top, int width, int height,
            ColorPalette palette, boolean sortedColors, boolean isInterlaced, byte minCodeSize)
    {
        this(null, left, top, width, height, palette, sortedColors,
                isInterlaced, minCodeSize);
    }

    /**
     * Initializes a new instance of the {@link GifFrame} class with no data. 
     *
     * @param dataBlock the data block, can be null.
     * @param left the left coordinate of the frame rectangle.
     * @param top the top coordinate of the frame rectangle.
     * @param width the width of the frame.
     * @param height the height of the frame.
     * @param palette the palette containing colors that specified for this frame. Can be null.
     * If null then the palette of the containing image will be used.
     * @param sortedColors true if the color table is sorted.
     * @param isInterlaced true if frame data is interlaced.
     * @param minCodeSize the minimum number of bits used for compressed LZW codes.
     * The value is clamped to the range 2 to 8.
     */
    GifFrame(ImageDataBlock dataBlock, int left, int top, int width, int height,
             ColorPalette palette, boolean sortedColors, boolean isInterlaced, byte minCodeSize)
    {
        super(palette);
        // Width and height are masked to 16 bits, the size of the descriptor fields, so a width of
        // 70000 is stored as 4464.
        initialize(palette, left, top, width & 0xFFFF, height & 0xFFFF, sortedColors, 
                isInterlaced, minCodeSize);

        if (dataBlock != null)
        {
            setDataSource(dataBlock);
            // The data block keeps a link back to the frame that owns it.
            dataBlock.setFrame(this);
        }
    }

    /**
     * Gets the width of the frame.
     * @return The width of the frame.
     */
    @Override
    public int getWidth()
    {
        return width;
    }

    /**
     * Gets the height of the frame.
     * @return The height of the frame.
     */
    @Override
    public int getHeight()
    {
        return height;
    }

    /**
     * Gets a value indicating whether the frame data is interlaced.
     * @return true if the frame data is interlaced; otherwise false.
     */
    public boolean isInterlaced()
    {
        checkState();
        // Bit 0x40 of the packed fields is the interlace flag.
        return (((packedFields & 0xFF) & 0x40) != 0);
    }

    /**
     * Gets the left coordinate of the frame rectangle.
     * @return The left coordinate of the frame rectangle.
     */
    public int getLeft()
    {
        checkState();
        return this.left;
    }

    /**
     * Gets the top coordinate of the frame rectangle.
     * @return The top coordinate of the frame rectangle.
     */
    public int getTop()
    {
        checkState();
        return top;
    }

    /**
     *  Gets the GraphicsControl extension that directly precedes this frame.
     */
    public GraphicsControlBlock getGraphicControl()
    {
        // Only the block directly before this frame counts, and the frame is found by reference.
        // Returns null when the frame is not in a GifBlockCollection, is the first block, or
        // follows a block of another type.
        GraphicsControlBlock graphics = null;

        if (TypeConverter.isInstance(getContainer(), GifBlockCollection.class) == false)
        {
            return graphics;
        }

        final GifBlock[] imgBlocks = TypeConverter.castTo(getContainer(), GifBlockCollection.class)
                .getBlocks();
        for (int index = 0; index < Array.boxing(imgBlocks).getLength(); index++)
        {
            if (imgBlocks[index] == this)
            {
                if (index > 0)
                {
                    GifBlock block = imgBlocks[index - 1];
                    if (TypeConverter.isInstance(block, GraphicsControlBlock.class))
                    {
                        graphics = (GraphicsControlBlock) block;
                    }
                }

                break;
            }
        }

        return graphics;
    }

    /**
     * Determines appropriate palette. Provide for resolving palette through
     * local and global palettes.
     * @param frame the frame palette.
     * @param image the image palette.
     * @return The appropriate palette.
     */
    public static ColorPalette resolvePalette(ColorPalette frame, ColorPalette image)
    {
        // The frame's local palette wins over the image's global one. With neither, pixels cannot
        // be mapped and a GifException is thrown.
        ColorPalette palette = null;

        if (frame != null)
        {
            palette = frame;
        }
        else if (image != null)
        {
            palette = image;
        }

        if (palette == null)
        {
            throw new GifException("Cannot work with GIF frame pixels since palette is not present neither "
                    + "in GIF image nor in GIF frame. Tip: setup color palette first.");
        }
        return palette;
    }

    /**
     * Builds the packed fields byte of the image descriptor.
     */
    public static byte packFlags(ColorPalette palette, boolean sorted, boolean interlaced)
    {
        // With a palette, sets the 0x80 table flag and stores the size as an exponent in the low
        // bits. 256 entries halve to 2 after seven steps, so pow is 7, meaning 2^(7+1) entries. A
        // count of 1 throws, as does any count that turns odd above 2 while halving, such as 6.
        // Sorted adds 0x20 and interlaced adds 0x40.
        byte flags = 0;
     
        if(palette != null)
        {
            if (palette.getEntriesCount() == 1)
                throw new ArgumentOutOfRangeException("colorPalette",
                        "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");

            byte pow = 0;
            int absLen = palette.getEntriesCount();
            while (absLen > 2)
            {
                if ((absLen & 1) == 1)
                    throw new ArgumentOutOfRangeException("colorPalette",
                            "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
                absLen >>= 1;
                pow++;
            }
            
            flags = (byte) (flags | pow);
            flags |= 0x80;
        }

        if (sorted)
        {
            flags |=  0x20;
        }

        if (interlaced)
        {
            flags |= 0x40;
        }

        return flags;
    }

    /**
     * Writes the image descriptor of a frame to the stream.
     * @param os the stream to write to.
     * @param rect the frame rectangle.
     * @param packedFields the packed fields byte.
     */
    static void writeDescriptor(ByteStreamWrapper os, final FrameRectangle rect, byte packedFields)
    {
        // The order is fixed by the GIF image descriptor: separator 0x2C, left, top, width,
        // height, packed fields.
        os.write((byte) 0x2C);
        //The Image Left and Top positions
        os.write(ByteHelper.getBytes(rect.getLeft()), 0, 2);
        os.write(ByteHelper.getBytes(rect.getTop()), 0, 2);
        //The Image Width and Height
        os.write(ByteHelper.getBytes(rect.getWidth()), 0, 2);
        os.write(ByteHelper.getBytes(rect.getHeight()), 0, 2);
        //packed fields
        os.write(packedFields);
    }

    /**
     * Writes the image data of a frame to the stream.
     * @param source the frame to write.
     * @param os the stream to write to.
     * @param palette the palette of frame's source.
     * @param lzwMinCodeSize the lzw min code size.
     * @param isInterlaced indicate if image data is stored as interlaced image.
     */
    static void writeFrame(GifImageSource source, ByteStreamWrapper os, ColorPalette palette, 
            byte lzwMinCodeSize, boolean isInterlaced)
    {
        // A palette is required because pixels are written as indices into it.
        if (palette == null)
        {
            throw new ArgumentNullException("palette");
        }
        //Min Code Size
        os.write(lzwMinCodeSize);
        //getData to image block and all sub-blocks.
        writeImageData(source, os, palette, lzwMinCodeSize, isInterlaced);
    }

    /**
     * Writes this frame to the specified stream.
     * @param iStream the stream to write to.
     */
    @Override
    protected void writeBlock(Stream iStream)
    {
        // The order follows the GIF layout: descriptor, then the local colour table only when the
        // frame has its own palette, then the LZW data. The data are encoded against the effective
        // palette, which may be the container's global one.
        checkState();
        final ByteStreamWrapper os = new ByteStreamWrapper(iStream);
        try
        {
            // Write descriptor.
            writeDescriptor(os, new FrameRectangle(left & 0xFFFF, top & 0xFFFF, 
                            width, height), packedFields);

            // LocalColorTable.
            ColorPalette palette = getPalette();
            
            if (palette != null)
            {
                // Getting local palette value.
                GifIo.writePalette(os, palette);
            }

            // Write frame data.
            writeFrame(this, os, getEffectivePalette(), lzwMinCodeSize, isInterlaced());
        }
        finally
        {
            if (os != null)
                os.dispose();
        }        
    }
   
    @Override
    protected void setSize(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    @Override
    protected void setPalette(ColorPalette oldPalette, ColorPalette newPalette)
    {
        // Recomputes the colour-table bits for the new palette while keeping the current sort and
        // interlace bits.
        packedFields = packFlags(newPalette, (packedFields & 0xFF & 0x20) > 0, (packedFields & 0xFF & 0x40) > 0);
        super.setPalette(oldPalette, newPalette);
    }

    /**
     * Writes the block's image data to the specified stream.
     * @param source the data source 
     * @param os the output stream
     * @param palette the color palette to use
     * @param lzwMinCodeSize the lzw min code size
     * @param isInterlaced indicate if image data is stored as interlaced image.
     */
    private static void writeImageData(GifImageSource source, ByteStreamWrapper os, ColorPalette palette, byte lzwMinCodeSize,
                                       boolean isInterlaced)
    {
        // The encoder is disposed in finally, so its stream wrapper is released even if encoding
        // throws.
        final GifFrameEncoder encoder = new GifFrameEncoder(source, os, palette, 
                lzwMinCodeSize & 0xFF, source.getWidth(), source.getHeight());
        try
        {
            if (isInterlaced)
            {
                FrameEncoderDriver.encodeInterlaced(
                        source.getBounds().toRectangle(), 
                        source.getWidth(), 
                        source.getHeight(),
                        encoder);
            }
            else
            {
                FrameEncoderDriver.encode(
                        source.getBounds().toRectangle(),
                        encoder);
            }
        }
        finally
        {
            if (encoder != null)
            {
                 encoder.dispose();
            }
        }
    }

    /**
     * Falls back to the container's palette; resolvePalette throws when neither palette exists.
     */
    private ColorPalette getEffectivePalette()
    {
        ColorPalette global = null;

        if (getContainer() != null)
        {
            global = getContainer().getPalette();

        }

        return resolvePalette(getPalette(), global);
    }

    private void initialize(ColorPalette palette, int left, int top, int w, int h, boolean sorted,
                            boolean isInterlaced, byte minCodeSize)
    {
        packedFields = packFlags(palette, sorted, isInterlaced);

        this.left = left;
        this.top = top;

        // Masking reads the byte as unsigned, so -1 counts as 255 and is clamped to 8, not 2.
        if ((minCodeSize & 0xFF) > 8)
        {
            this.lzwMinCodeSize = 8;
        }
        else if ((minCodeSize & 0xFF) < 2)
        {
            this.lzwMinCodeSize = 2;
        }
        else this.lzwMinCodeSize = minCodeSize;

        this.width = w;
        this.height = h;
    }

    /**
     * Single frame image encoder.
     */
    private static class GifFrameEncoder extends FrameWriterBase
                                         implements PixelSink, FrameDataListener, 
                                                    FrameWriteListener, FrameCompleteListener 
    {
        /**
         * Feeds one frame to the LZW encoder, whose output goes straight to the stream. Frames
         * backed by an ImageDataBlock decode from that block; others load pixels and map each one
         * to the nearest palette index.
         */
        private final ByteStreamWrapper stream;
        private final ColorPalette palette;
        private final LzwEncoder lzwEncoder;

        private final GifImageSource frame;

        private final int frameHeight;

        private byte[]  pixelBuffer;
        private int bufferPos;

        private int remainingPixels;

        public GifFrameEncoder(GifImageSource frame, ByteStreamWrapper outer, ColorPalette palette,
                               int lzwMinCodeSize, int width, int height)
        {
            this.frame = frame;
            this.palette = palette;

            // Writes through its own wrapper over the same underlying stream, which release
            // disposes.
            stream = new ByteStreamWrapper(outer.getStream());
            stream.reset();
            
            lzwEncoder = new LzwEncoder(this, lzwMinCodeSize);
            lzwEncoder.initialize();

            frameHeight = height;

            // Counts down as data arrive, and the LZW stream is finished exactly when it reaches
            // zero.
            remainingPixels = width * height;

            if (!isNestedInImage())
            {
                // The buffer holds the whole frame and exists only for frames not backed by an
                // ImageDataBlock; writePixels relies on it.
                pixelBuffer = ArrayFactory.createByteArray(remainingPixels);
            }
        }

        @Override
        protected void release()
        {
            stream.dispose();
           
            super.release();
        }

        @Override
        public void writePixels(FrameRectangle rect, int[] srcPixels,
                                                                 FrameInfo destInfo,
                FrameInfo lastFrameInfo)
        {
            // Pixels are copied in chunks limited by free buffer space, and the buffer is encoded
            // whenever it fills. The loop ends when the source array is used up.
            int count = BitUtils.min(pixelBuffer.length - bufferPos, srcPixels.length);
            int index = 0;
            do
            {
                for (int i = 0; i < count; i++)
                {
                    // Palette indices up to 255 fit in a byte as unsigned values.
                    pixelBuffer[bufferPos++] = (byte)palette.getNearestColorIndex(srcPixels[index++]);
                }
                
                if (pixelBuffer.length - bufferPos == 0)
                {
                    lzwEncoder.encode(pixelBuffer, bufferPos);
                    bufferPos = 0;
                }

                count = BitUtils.min(pixelBuffer.length - bufferPos, 
                                srcPixels.length - index);

            }
            while (count > 0);

            // Once the frame's last pixel arrives, the final partial buffer is encoded and the
            // stream is finished.
            remainingPixels -= srcPixels.length;
            if (remainingPixels == 0)
            {
                lzwEncoder.encode(pixelBuffer, bufferPos);
                lzwEncoder.finish(frameHeight);
            }
        }

        @Override
        public void writeBytes(FrameRectangle rect, byte[] bytes, FrameInfo destInfo,
       FrameInfo lastFrameInfo)
        {
            // These bytes are already palette indices, so they go to the encoder without mapping.
            lzwEncoder.encode(bytes, bytes.length);
            remainingPixels -= bytes.length;
            if (remainingPixels == 0)
            {
                lzwEncoder.finish(frameHeight);
            }
        }

        @Override
        public void writeBuffer(byte[] key, int value)
        {
            stream.writeBytes(key, 0, value);
        }

        @Override
        public void onBegin()
        {
        }

        @Override
        public void onRow(int y)
        {
        }

        @Override 
        public void encodeFrame(FrameRectangle clientRect)
        {
            // Frames backed by an ImageDataBlock decode from that block instead of loading ARGB
            // pixels.
            if (isNestedInImage())
            {
                ((ImageDataBlock) ((GifFrame)frame).getDataSource()).decodePixels(clientRect.toRectangle(), (FrameCompleteListener) this);
            }
            else
            {
                frame.loadPixels(clientRect.toRectangle(), this);
            }
        }

        private boolean isNestedInImage()
        {
            return TypeConverter.isInstance(frame, GifFrame.class) 
                        && TypeConverter.isInstance(
                                TypeConverter.castTo(frame, GifFrame.class).getDataSource(), 
                                ImageDataBlock.class);
        }
    }
}
