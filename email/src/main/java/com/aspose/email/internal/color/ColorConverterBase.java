package com.aspose.email.internal.color;

import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.codec.BlockTransform;
import com.aspose.email.internal.codec.ChannelFilter;
import com.aspose.email.internal.codec.CoderState;
import com.aspose.email.internal.drawing.Rectangle;
import com.aspose.email.internal.imagedata.Palette;
import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.internal.xmp.XmpException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 Base color converter class.
*/
public abstract class ColorConverterBase
{
    /// <summary>
    /// Source model.
    /// </summary>
    public PixelFormat sourceModel;
    /// <summary>
    /// Target destination model.
    /// </summary>
    public PixelFormat destModel;
    /// <summary>
    /// Source bits per sample.
    /// </summary>
    public int sourceBitsPerSample;

    /**
     * Bits per destination pixel, taken from destModel in initialize.
     */
    public int destBitsPerSample;
    /// <summary>
    /// Source line length.
    /// </summary>
    public int sourceLineSize;
    /// <summary>
    /// Target Line size.
    /// </summary>
    public int destLineSize;
    /// <summary>
    /// Start bit.
    /// </summary>
    public int startBit;
    /// <summary>
    /// End bit.
    /// </summary>
    public int endBit;
    /// <summary>
    /// Start byte.
    /// </summary>
    public int startByte;
    /// <summary>
    /// End byte.
    /// </summary>
    public int endByte;

    /**
     * Index of the last byte of a full destination row of width pixels.
     */
    public int lastDestByte;
    /**
     * Index of the last source byte covering the configured region's right edge; getRowByteCount
     * never trims that byte.
     */
    private int lastSourceByte;

    /// <summary>
    /// Number of pixels in byte.
    /// </summary>
    public int destPixelsPerByte;

    /// <summary>
    /// Width of the source image.
    /// </summary>
    public int width;

    /// <summary>
    /// Start offset of the source image.
    /// </summary>
    public int startOffset;

    /// <summary>
    /// The source region.
    /// </summary>
    public Rectangle region = new Rectangle();

    /// <summary>
    /// User data.
    /// </summary>
    protected Object userData;

    /// <summary>
    /// Source palette.
    /// </summary>
    public CoderState sourcePalette;
    /// <summary>
    /// Destination palette.
    /// </summary>
    public CoderState destPalette;

    /// <summary>
    /// Palette flag.
    /// </summary>
    public int paletteFlag;
    /// <summary>
    /// Indexed converter.
    /// </summary>
    public ChannelFilter indexConverter;
    /// <summary>
    /// Number of entries.
    /// </summary>
    public int entryCount;

    /// <summary>
    /// Channel conversion.
    /// </summary>
    public BlockTransform converter;

    /// <summary>
    /// Whether color converter has been initialized.
    /// </summary>
    private boolean initialized;

    /// <summary>
    /// Converts bytes.
    /// </summary>
    /// <param name="region">Source region to be converted.</param>
    /// <param name="data">The source data.</param>
    /// <param name="dataOffset">Data offset.</param>
    /// <param name="outputData">Target output data.</param>
    /// <param name="outputOffset">Byte offset for output.</param>
    /// <returns>Number of bytes converted.</returns>
    public final int convert(Rectangle region, byte [] data, int dataOffset, byte [] outputData, int outputOffset)
    {
        // Both convert methods need the fields set by initialize.
        if (!initialized)
        {
            throw new XmpException("The color converter is not initialized.");
        }

        if (data == null)
        {
            throw new ArgumentNullException("data");
        }

        // Rejects an offset at or past the end (nothing left to read) and a negative offset (the
        // difference would exceed the length).
        if (data.length - dataOffset <= 0 || data.length - dataOffset > data.length)
        {
            throw new ArgumentOutOfRangeException("dataOffset", "Incorrect data offset.");
        }

        if (outputData == null)
        {
            throw new ArgumentNullException("outputData");
        }

        // Unlike the source check, an offset equal to the length is allowed here; the space needed
        // is checked once the row size is known.
        if (outputData.length - outputOffset < 0 || outputData.length - outputOffset > outputData.length)
        {
            throw new ArgumentOutOfRangeException("outputDataOffset", "Incorrect output data offset.");
        }

        int totalBytes = 0;

        Rectangle intersection = Rectangle.intersect(this.region.copy(), region.copy()).copy();

        int intersectionWidth = intersection.getWidth();
        int intersectionHeight = intersection.getHeight();
        int sourceBitStartX = intersection.getLeft();
        // The data buffer starts at the requested region's left edge, so its byte start is
        // subtracted to make the source position relative to that buffer; rows are skipped from
        // the region's top to the intersection's top.
        int spriteBitStartX = region.getLeft();

        // With no overlap nothing is converted or written and 0 is returned.
        if (intersectionWidth > 0 && intersectionHeight > 0)
        {
            // Start position in bits.
            int startPositionX = sourceBitStartX * sourceBitsPerSample;
            // Line offset in bytes.
            int lineOffset = (intersection.getTop() - region.getTop()) * this.sourceLineSize;
            // Start position in the source buffer.
            // Byte-align start position in the source buffer.
            int startPosition = (startPositionX / 8) - ((spriteBitStartX * sourceBitsPerSample) / 8) + lineOffset + dataOffset;

            // line size in destination bytes
            int lineBytes = getRowByteCount(startPositionX, intersectionWidth, intersectionHeight);
            // Total bytes in the output buffer.
            totalBytes = lineBytes * intersectionHeight;

            // Checked before convertData so nothing is written when the output cannot hold every
            // row.
            if (outputData.length - outputOffset < totalBytes)
            {
                throw new ArgumentOutOfRangeException(
                    "outputData", 
                    StringUtil.format("Not enough data to convert to, expected {0} bytes but got only {1} free bytes", new Object[]{Integer.valueOf(totalBytes), Integer.valueOf(outputData.length - outputOffset)}));
            }

            convertData(data, startPosition, startPositionX, intersectionWidth, intersectionHeight, outputData, outputOffset, lineBytes);
        }

        return totalBytes;
    }

    /// <summary>
    /// Converts bytes.
    /// </summary>
    /// <param name="region">Source region to be converted.</param>
    /// <param name="data">The source data.</param>
    /// <param name="dataOffset">Data offset.</param>
    /// <param name="outputData">Target output data.</param>
    /// <param name="outputOffset">Byte offset for output.</param>
    /// <param name="planeLineSize">The size of the line for one color plane.</param>
    /// <returns>Number of bytes converted.</returns>
    public final int convert(Rectangle region, byte [][] data, int dataOffset, byte [] outputData, int outputOffset, int planeLineSize)
    {
        if (!initialized)
        {
            throw new XmpException("The color converter is not initialized.");
        }

        if (data == null)
        {
            throw new ArgumentNullException("data");
        }

        if (data.length - dataOffset <= 0 || data.length - dataOffset > data.length)
        {
            throw new ArgumentOutOfRangeException("dataOffset", "Incorrect data offset.");
        }

        if (outputData == null)
        {
            throw new ArgumentNullException("outputData");
        }

        if (outputData.length - outputOffset < 0 || outputData.length - outputOffset > outputData.length)
        {
            throw new ArgumentOutOfRangeException("outputDataOffset", "Incorrect output data offset.");
        }

        int totalBytes = 0;

        Rectangle intersection = Rectangle.intersect(this.region.copy(), region.copy()).copy();

        int intersectionWidth = intersection.getWidth();
        int intersectionHeight = intersection.getHeight();
        int sourceBitStartX = intersection.getLeft();
        int spriteBitStartX = region.getLeft();

        if (intersectionWidth > 0 && intersectionHeight > 0)
        {
            // Start position in bits.
            int startPositionX = sourceBitStartX * sourceBitsPerSample;
            // Line offset in bytes.
            int lineOffset = (intersection.getTop() - region.getTop()) * this.sourceLineSize;
            // Start position in the source buffer.
            // Byte-align start position in the source buffer.
            int startPosition = (startPositionX / 8) - ((spriteBitStartX * sourceBitsPerSample) / 8) + lineOffset + dataOffset;

            // line size in destination bytes
            int lineBytes = getRowByteCount(startPositionX, intersectionWidth, intersectionHeight);
            // Total bytes in the output buffer.
            totalBytes = lineBytes * intersectionHeight;

            convertPlanar(intersection.copy(), data, startPosition, startPositionX, intersectionWidth, intersectionHeight, outputData, outputOffset, lineBytes, planeLineSize);
        }

        return totalBytes;
    }

    protected static CoderState expandPalette(CoderState currentPalette, int bitsPerComponent)
    {
        // 14 is the type code of the boxed double value
        int expectedPaletteSize = TypeCaster.castToInt32(Double.valueOf(MathHelper.pow(2.0, bitsPerComponent)), 14);
        // Pads the palette to 2^bitsPerComponent entries with zero colors so every possible index
        // is in range; e.g. 5 colors at 4 bits become 16, the last 11 being 0. A palette that is
        // already large enough is returned as the same instance.
        if (currentPalette.getCount() < expectedPaletteSize)
        {
            int[] currentColors = currentPalette.getCodes();
            int[] paletteColors = new int[expectedPaletteSize];
            System.arraycopy(currentColors, 0, paletteColors, 0, currentColors.length);

            return new Palette(paletteColors);
        }
        else
        {
            return currentPalette;
        }
    }

    /// <summary>
    /// Initializes the specified color converter.
    /// </summary>
    /// <param name="startOffset">The start offset.</param>
    /// <param name="width">The width.</param>
    /// <param name="lineSize">Size of the line.</param>
    /// <param name="sourceModel">The source model.</param>
    /// <param name="sourcePalette">The source palette.</param>
    /// <param name="region">The region.</param>
    /// <param name="destModel">The destination model.</param>
    /// <param name="destPalette">The destination palette.</param>
    /// <param name="destinationLineSize">Size of the destination line.</param>
    /// <param name="paletteFlag">The palette flag.</param>
    /// <param name="indexConverter">The indexed converter.</param>
    /// <param name="converter">The converter.</param>
    /// <param name="entryCount">The entry count.</param>
    /// <param name="userData">User data.</param>
    public final void initialize(
        int width,
        int startOffset,
        int lineSize, 
        CoderState sourcePalette,
        PixelFormat sourceModel,
        Rectangle region,
        CoderState destPalette,
        PixelFormat destModel,
        int destinationLineSize,
        int paletteFlag,
        ChannelFilter indexConverter,
        BlockTransform converter,
        int entryCount,
        Object userData)
    {
        this.width = width;
        this.startOffset = startOffset;
        this.sourceLineSize = lineSize;
        this.sourceModel = sourceModel;
        region.copyTo(this.region);
        this.destLineSize = destinationLineSize;
        this.destModel = destModel;
        this.destBitsPerSample = destModel.getTotalBitsPerPixel();
        // Start bit in the destination image.
        this.startBit = this.region.getLeft() * this.destBitsPerSample;
        // End bit in the destination image.
        this.endBit = this.region.getRight() * this.destBitsPerSample - 1;
        // Start byte in the destination image.
        this.startByte = this.startBit / 8;
        // End byte in the destination image.
        this.endByte = this.endBit / 8;

        // This local shadows the field and is the byte span of the region in one destination row.
        // For example, left 3, right 10 at 4 bits: bits 12 to 39, bytes 1 to 4, so 4 bytes.
        int destLineSize = endByte - startByte + 1;

        this.userData = userData;

        if (destinationLineSize < destLineSize)
        {
            throw new ArgumentOutOfRangeException("destinationLineSize", StringUtil.concat(new String[]{"Expected at least ", Int32Parser.toString(destLineSize), " bytes for the line size, otherwise the destination data does not fit."}));
        }

        this.sourceBitsPerSample = sourceModel.getTotalBitsPerPixel();

        // Rounds the row's bits up to whole bytes; 10 pixels at 12 bits are 120 bits, i.e. 15
        // bytes.
        int expectedSourceLineSize = (this.width * sourceBitsPerSample + 7) / 8;
        if (lineSize < expectedSourceLineSize)
        {
            throw new ArgumentOutOfRangeException("lineSize", StringUtil.concat(new String[]{"Expected at least ", Int32Parser.toString(expectedSourceLineSize), " bytes for the line size, otherwise the source data does not fit."}));
        }

        // Index of the last byte holding a full destination row of width pixels, e.g. width 10 at
        // 4 bits gives byte 4.
        this.lastDestByte = (this.width * destBitsPerSample - 1) / 8;
        this.lastSourceByte = (this.region.getRight() * sourceBitsPerSample - 1) / 8;

        // Integer division: 0 when a destination pixel is wider than 8 bits, e.g. 24.
        this.destPixelsPerByte = 8 / this.destBitsPerSample;
    
        this.sourcePalette = sourcePalette;
        this.destPalette = destPalette;
        this.paletteFlag = paletteFlag;
        this.indexConverter = indexConverter;
        this.entryCount = entryCount;
        this.converter = converter;

        // Runs after every field is set; if it throws, initialized stays false and convert keeps
        // refusing.
        onInitialize();

        this.initialized = true;
    }

    protected void onInitialize()
    {        
    }

    protected abstract void convertData(byte[] data, int dataOffset, int startPositionX, int intersectionWidth, int intersectionHeight, byte[] outputData, int outputOffset, int lineBytes);

    /// <summary>
    /// Gets the size of the line in bytes.
    /// </summary>
    /// <param name="startPositionX">The start position x-coordinate.</param>
    /// <param name="destWidth">The destination width.</param>
    /// <return>Required byte count to fill the destination data</return>
    protected final int getRowByteCount(int startPositionX, int destWidth, int destHeight)
    {
        // The source bit offset is turned back into a pixel index and then into a destination bit
        // offset. For example, startPositionX 24 at 8 source bits is pixel 3; at 4 destination
        // bits that is bit 12, byte 1, and a width of 5 ends at bit 31, byte 3, giving 3 bytes.
        int newStartBitPosition = (startPositionX / this.sourceBitsPerSample) * this.destBitsPerSample;
        int newStartByte = newStartBitPosition / 8;
        int newEndByte = (newStartBitPosition + destWidth * destBitsPerSample - 1)/ 8;
        int lineBytes = newEndByte - newStartByte + 1;

        // When the row starts at byte 0, reaches the last byte of a full destination row and more
        // than one row is converted, the whole destLineSize stride (padding included) is used so
        // consecutive output rows keep the destination row stride.
        if (newStartByte == 0 && newEndByte == lastDestByte && destHeight > 1)
        {
            lineBytes = destLineSize;
        }
        else
        {
            // Integer division, so this is above 1 only when a source pixel is at least twice as
            // wide as a destination pixel, e.g. 8 source bits to 4 destination bits gives 2.
            int pixelRatio = sourceBitsPerSample / destBitsPerSample;
            if (pixelRatio > 1)
            {
                // When source start bit is not fully aligned with the last byte position,
                // it means that the last source byte is not fully included in the iteration process.
                // This means that the last byte does not need to be read.
                int lastSourceByte = (startPositionX + destWidth * sourceBitsPerSample - 1) / 8;
                // The byte holding the right edge of the configured region is never dropped.
                if ((lastSourceByte % pixelRatio < pixelRatio - 1) && lastSourceByte != this.lastSourceByte)
                {
                    lineBytes--;
                }
            }
        }

        return lineBytes;
    }

    /// <summary>
    /// Used to convert planar images.
    /// </summary>
    /// <param name="region">Intersection between the original region and the source dimensions.</param>
    /// <param name="data">The source data.</param>
    /// <param name="dataOffset">Data offset in bytes.</param>
    /// <param name="startPositionX">The source bit-position offset.</param>
    /// <param name="destWidth">The destination output width.</param>
    /// <param name="destHeight">The destination output height.</param>
    /// <param name="outputData">The output data.</param>
    /// <param name="outputOffset">The output byte-position offset.</param>
    /// <param name="lineBytes">The destination line size.</param>
    /// <param name="planeLineSize">The size of the line for one color plane.</param>
    protected void convertPlanar(Rectangle region, byte [][] data, int dataOffset, int startPositionX, int destWidth, int destHeight, byte[] outputData, int outputOffset, int lineBytes, int planeLineSize)
    {
        int planeCount = sourceModel.getChannelCount();

        byte[] outputBuffer = new byte[dataOffset + sourceLineSize * destHeight];
        // Each plane holds one byte per pixel, its rows planeLineSize apart, starting at the
        // intersection's top row.
        int dataIndex = dataOffset + region.getTop() * planeLineSize;
        int bufferIndex = dataOffset;
        for (int y = 0; y < destHeight; y++)
        {
            int bufferIndex2 = bufferIndex;
            for (int x = 0; x < destWidth; x++)
            {
                for (int plane = 0; plane < planeCount; plane++)
                {
                    // Planes are the inner loop, so the buffer is pixel-interleaved: planes R, G,
                    // B become RGBRGB.
                    outputBuffer[bufferIndex2++] = data[plane][dataIndex + x];
                }
            }

            dataIndex += planeLineSize;
            // Interleaved rows are sourceLineSize apart, matching the layout convertData reads.
            bufferIndex += sourceLineSize;
        }

        // Convert interleaved data
        convertData(outputBuffer, dataOffset, startPositionX, destWidth, destHeight, outputData, outputOffset, lineBytes);
    }

    /**
     * Builds an index map of size entries through the given filter and rejects any entry that
     * points past the destination entries.
     */
    protected final byte[] convertIndexes(ChannelFilter indexedConverter, PixelFormat sourceModel, PixelFormat destModel, int size, int destinationSize)
    {
        byte[] result = new byte[size];
        if (indexedConverter == null)
        {
            throw new ArgumentNullException("indexedConverter");
        }

        indexedConverter.process(result, sourceModel, destModel);

        for (int i = 0; i < result.length; ++i)
        {
            // Masked so bytes 128 to 255 compare as unsigned values rather than negative ones;
            // every mapped index must be below destinationSize.
            if ((result[i] & 0xFF) >= destinationSize)
            {
                throw new ArgumentOutOfRangeException(
                    "indexedConverter",                    
                    StringUtil.concat(new String[]{"The converted value at map index ", Int32Parser.toString(i), " is not valid since it goes out of destination entries range."}));
            }
        }

        return result;
    }
}
