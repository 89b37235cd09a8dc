/*
 * Converts a clipped rectangle of source pixels into a packed destination buffer whose pixels use
 * a second pixel format (table). The constructor works out the bit and byte bounds of the working
 * rectangle from the output bits per pixel, then checks the buffer length and the source stride.
 * packRegion clips each requested rectangle to the working one and finds its first source byte. It
 * then sizes each output row through computeByteSpan, checks that the destination has room and
 * hands the block to the subclass's processBlock. Two static helpers pad a palette to a
 * power-of-two size and read per-index values from a color map.
 */
package com.aspose.email.internal.pixelconverters;

import com.aspose.email.internal.boxing.BitHelper;
import com.aspose.email.internal.color.ColorMap;
import com.aspose.email.internal.color.Palette;
import com.aspose.email.internal.convert.FormatHelper;
import com.aspose.email.internal.convert.MathHelper;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.imaging.IntArray;
import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rectangle;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public abstract class BitPacker
{

    public final Rectangle workingRect = new Rectangle();
    public final int maxBitIndex;
    public final int maxByteIndex;
    public final PixelFormat table;
    public final int extraBytes;
    public final int bitsPerElement;
    public final int rowBits;
    public final int rowBytes;
    public final int lineWidth;
    public final int stride;
    public final int lastByteIndex;
    public final PixelFormat format;
    public final int channelCount;
    public final int count;
    private final int lastRowIndex;

    protected BitPacker(int count, int lineWidth, int stride, PixelFormat format, Rectangle rect, PixelFormat convert, int bufLen)
    {
        this.count = count;
        this.lineWidth = lineWidth;
        this.stride = stride;
        this.format = format;
        rect.copyTo(this.workingRect);
        this.extraBytes = bufLen;
        this.table = convert;
        this.bitsPerElement = this.table.getBitsPerPixel();
        this.rowBits = this.workingRect.getLeft() * this.bitsPerElement;
        this.maxBitIndex = this.workingRect.getRight() * this.bitsPerElement - 1;
        this.rowBytes = this.rowBits / 8;
        this.maxByteIndex = this.maxBitIndex / 8;
        // rowBits and maxBitIndex are output bit positions of the working rectangle's first pixel
        // and its last bit before the right edge. For example, left 3 and right 10 at 4 bits per
        // pixel give 12 and 39, so rowBytes is 1, maxByteIndex is 4 and bufLen must be at least 4.
        int minExtra = this.maxByteIndex - this.rowBytes + 1;
        if (bufLen < minExtra)
        {
            throw new ArgumentOutOfRangeException(ai$o.Z(""),
                                                  StringExtensions.concat(new String[]{ai$o.Z(""), FormatHelper.format(minExtra), ai$o.Z("")}));
        }
        // channelCount holds the input format's bits per pixel. The stride must hold count input
        // pixels rounded up to whole bytes, e.g. 24 bits and 10 pixels need 30 bytes.
        this.channelCount = format.getBitsPerPixel();
        int minStride = (this.channelCount*count + 8 - 1) / 8;
        if (stride < minStride)
        {
            throw new ArgumentOutOfRangeException(ai$o.Z(""),
                                                  StringExtensions.concat(new String[]{ai$o.Z(""), FormatHelper.format(minStride), ai$o.Z("")}));
        }
        // lastByteIndex is the last output byte of a full count-pixel row, and lastRowIndex is the
        // last input byte up to the working rectangle's right edge; computeByteSpan compares
        // against both.
        this.lastByteIndex = (count * this.bitsPerElement - 1) / 8;
        this.lastRowIndex = (this.workingRect.getRight() * this.channelCount - 1) / 8;
    }

    public int packRegion(Rectangle rect, byte[] src, int iOffset, byte[] dst, int oOffset)
    {
        // iOffset must point inside src, while oOffset may equal dst.length because an empty
        // intersection writes nothing.
        if (src == null)
        {
            throw new ArgumentNullException(bk$bj.f(""));
        }
        else if (src.length - iOffset <= 0  || src.length - iOffset > src.length)
        {
            throw new ArgumentOutOfRangeException(bk$bj.f(""), bk$bj.f(""));
        }

        if (dst == null)
        {
            throw new ArgumentNullException(bk$bj.f(""));
        }
        else if (dst.length - oOffset < 0 || dst.length - oOffset > dst.length)
        {
            throw new ArgumentOutOfRangeException(bk$bj.f(""), bk$bj.f(""));
        }

        int outputBytes = 0;
        Rectangle imgRect = (Rectangle.intersect(this.workingRect.deepClone(), rect.deepClone())).deepClone();
        int imgWidth = imgRect.getWidth();
        int imgHeight = imgRect.getHeight();
        int imgLeft = imgRect.getLeft();

        // When the request misses the working rectangle, width or height is not positive and 0 is
        // returned without touching dst.
        if (imgWidth > 0 && imgHeight > 0)
        {

            //read and pack image data
            int pixelOffset = imgLeft * this.channelCount;
            int internalInBufOffset = (imgRect.getTop() - rect.getTop()) * this.stride;
            // Source row 0 is taken to start at rect's top and byte 0 at rect's left. With rect at
            // (2,0), the clip at (3,1), 8-bit input and stride 20, this gives 3 - 2 + 20 + iOffset
            // = 21 + iOffset.
            int inByteOffset = pixelOffset / 8 - rect.getLeft() * this.channelCount / 8 + internalInBufOffset + iOffset;

            int rowStride = this.computeByteSpan(pixelOffset, imgWidth, imgHeight);
            // Total output is one span per clipped row, and dst must hold that many bytes after
            // oOffset.
            outputBytes = rowStride * imgHeight;
            if (dst.length - oOffset < outputBytes)
            {
                String message = StringExtensions.format(bk$bj.f(""),
                                                         new Object[]{BitHelper.box(Integer.valueOf(outputBytes)), BitHelper.box(Integer.valueOf(dst.length - oOffset))});
                throw new ArgumentOutOfRangeException(bk$bj.f(""),
                                                      message);
            }

            // pixelOffset is passed in bits, as computeByteSpan also expects.
            this.processBlock(src, inByteOffset, pixelOffset, imgWidth, imgHeight, dst, oOffset, rowStride);
        }
        //done packing
        return outputBytes;
    }

    protected static Palette growToPowerOfTwo(Palette pal, int bpp)
    {
        // Missing entries stay 0, and a palette already at least 2^bpp long is returned as is;
        // e.g. 5 entries at bpp 3 become 8, the last three zero.
        int targetSize = (int) MathHelper.pow(2.0, bpp);
        Palette finalPalette = pal;
        if (pal.getEntryCount() < targetSize)
        {
            int[] oldInts = pal.getEntries();
            int[] newInts = new int[targetSize];
            System.arraycopy(oldInts, 0, newInts, 0, oldInts.length);
            finalPalette = new IntArray(newInts);
        }
        return finalPalette;
    }

    protected static byte[] readValues(ColorMap map, PixelFormat inFormat, PixelFormat outFormat, int index, int bitsPerPixel)
    {
        if (map == null)
        {
            throw new ArgumentNullException(al$m.S(""));
        }
        // index is the number of values read. Each value, taken as unsigned, must be below
        // bitsPerPixel, and the first that is not is reported by its position.
        byte[] instructions = new byte[index];
        map.fillValues(instructions, inFormat, outFormat);
        for (int j = 0; j < index; j++)
        {
            if ((instructions[j] & 0xff) >= bitsPerPixel)
            {
                throw new ArgumentOutOfRangeException(al$m.S(""),
                                                      StringExtensions.concat(new String[]{al$m.S(""), FormatHelper.format(j), al$m.S("")}));
            }
        }
        return instructions;
    }

    protected abstract void processBlock(byte[] src, int index, int x, int imgWidth, int imgHeight, byte[] dst, int index2,
                                         int stride);

    // Number of output bytes per row for a region starting at the given bit offset.
    protected int computeByteSpan(int x, int imgWidth, int imgHeight)
    {
        // The input bit offset is turned back into a pixel index and then into an output bit
        // offset. For example, x 24 with 8-bit input and 4-bit output gives bit 12, byte 1; five
        // pixels end at byte (12+20-1)/8 = 3, so the span is 3.
        int bitStride = (x / this.channelCount) * this.bitsPerElement;
        int byteStride = bitStride / 8;
        int endByte = (bitStride + imgWidth * this.bitsPerElement - 1) / 8;
        int rowStride = endByte - byteStride + 1;
        // A row that starts at output byte 0 and reaches the last byte of a full row, over more
        // than one row, uses extraBytes as its pitch instead of the measured span.
        if (byteStride == 0 && endByte == this.lastByteIndex && imgHeight > 1)
            rowStride = this.extraBytes;
        else
        {
            // When input bits per pixel are a whole multiple above one of the output bits, the
            // span drops by one byte. This happens if the last input byte is not the final byte of
            // its group of bytePadding bytes and is not the working rectangle's last input byte.
            int bytePadding = this.channelCount / bitsPerElement;
            if(bytePadding > 1)
            {
                int currentByte = (x + imgWidth * channelCount - 1) / 8;
                if (currentByte%bytePadding < bytePadding - 1 && currentByte != this.lastRowIndex)
                    rowStride--;
            }
        }
        return rowStride;
    }
}
