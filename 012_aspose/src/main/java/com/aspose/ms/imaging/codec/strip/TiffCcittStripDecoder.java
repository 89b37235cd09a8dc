/*
 * Decodes a band of rows, from the given area's top to its bottom, into an int pixel buffer and
 * hands that buffer to the pixel writer. The constructor builds the row decoder, the
 * row-to-segment lookup and the packed row length, which every decodeStrip call then uses. For
 * each row, it computes a byte offset into the source and feeds the chunks that offset yields to
 * the row decoder until the row's pixels are filled. lastRunEnd persists between calls, so a
 * tolerated read failure also causes later rows of the same segment to be filled with fillColor.
 */
package com.aspose.ms.imaging.codec.strip;

import com.aspose.ms.drawing.core.ArrayAllocator;
import com.aspose.ms.drawing.core.BufferInfo;
import com.aspose.ms.drawing.core.IntDimensions;
import com.aspose.ms.drawing.core.LoadOptions;
import com.aspose.ms.system.drawing.PixelWriter;
import com.aspose.ms.system.drawing.Rectangle;
import com.aspose.ms.system.drawing.ScanlineReader;
import com.aspose.ms.system.drawing.StripDecoder;
import com.aspose.ms.system.drawing.imaging.tiff.DecoderFactory;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffImage;
import com.aspose.ms.system.drawing.imaging.tiff.system.CcittRowDecoder;
import com.aspose.ms.system.drawing.imaging.tiff.system.RunLookup;
import com.aspose.slides.internal.system.IntConverter;
import com.aspose.slides.internal.system.StringUtil;

import java.awt.Color;

import static com.aspose.slides.internal.internal.TypeUtil.narrow;
import static com.aspose.slides.internal.internal.TypeUtil.unwrap;
import static com.aspose.slides.internal.internal.TypeUtil.wrap;
import static com.aspose.slides.internal.internal.TypeUtil.wrapBoxed;

class TiffCcittStripDecoder implements StripDecoder
{
    private final TiffImage image;
    private final long[] rowStarts;
    private final PixelWriter pixelWriter;
    /**
     * Run tables built from the header and passed to the row decoder.
     */
    private final int[][] runTable;
    private final DecoderFactory decoderFactory;
    private final Rectangle bitBuffer = new Rectangle();
    /**
     * Maps row indexes to segments, built from the strip offsets, the number of row starts and the
     * strip counts.
     */
    private final RunLookup codeLookup;
    private final long rowBytes;
    private final CcittRowDecoder decoder;
    private final LoadOptions fallbackDecoder;
    /**
     * White unless the constructor takes a fill color from the fallback options.
     */
    private int fillColor = Color.WHITE.getRGB();
    /**
     * Row index before which rows are filled rather than decoded; starts at 0, so every row is
     * decoded until a read fails.
     */
    private long lastRunEnd;

    public TiffCcittStripDecoder(ComponentInfo info, TiffImage image, PixelWriter pixelWriter, Rectangle bitBuffer)
    {
        bitBuffer.copyTo(this.bitBuffer);
        this.pixelWriter = pixelWriter;
        this.image = image;

        rowStarts = info.getHeader().getRowStarts();
        codeLookup = new RunLookup(info.getStripOffsets(), rowStarts.length, info.getStripCounts());
        runTable = DecoderFactory.buildRunTables(info.getHeader());
        decoderFactory = info;
        // The decoder is bound to the data array of this object's own copy of bitBuffer, not to
        // the caller's Rectangle.
        decoder = decoderFactory.createDecoder(info.getHeader(), runTable, this.bitBuffer.getData());

        // Adding 7 before dividing by 8 rounds the bit count up to whole bytes, e.g. 100 one-bit
        // pixels give 107 / 8 = 13 bytes.
        rowBytes = wrap(
            wrap(wrap(info.getHeader().getWidth() * info.getBitsPerPixel() + 7, 9), 10) / 8L,
            10);

        fallbackDecoder = info.fallback;
        // A non-zero mode means damaged strips are filled instead of failing
        if (fallbackDecoder != null
            && fallbackDecoder.getMode() != 0)
        {
            fillColor = fallbackDecoder.getFillColor();
        }
    }

    @Override
    public void decodeStrip(Rectangle data)
    {
        int pixelsPerRow = data.infinity();
        int[] pixels = ArrayAllocator.allocInts(pixelsPerRow * data.unitScales());
        int packedRowBytes = (int) rowBytes;
        int currentRow = 0;

        if (data.getTop() > 0)
        {
            // A top of 0 starts at segment 0; otherwise the lookup finds the segment holding the
            // first requested row.
            currentRow = codeLookup.findStart(data.getTop());
        }

        int x = 0;
        for (long c = wrap(data.getTop(), 9); wrap(c, 10) < data.getBottom(); c++)
        {
            // Moves on by one segment when the row reaches the next segment's start row.
            if (wrapBoxed(Long.valueOf(c), 10) == codeLookup.getStart(currentRow + 1))
            {
                currentRow++;
            }

            if (wrap(c, 10) >= wrap(lastRunEnd, 10))
            {
                decoder.startRow(narrow(c, 10));
                long currentRowData = rowStarts[currentRow];
                // Byte offset of this row inside its segment, e.g. segment start row 8, row 10 and
                // 13-byte rows give 26.
                long currentRowSkip = wrap(wrap(
                    wrap(c, 10) - wrap(wrap(codeLookup.getStart(currentRow), 9), 10),
                    10) * wrap(rowBytes, 10),
                    10);
                long currentRowOffset = wrap(wrap(currentRowData, 10) + wrap(currentRowSkip, 10), 10);
                // Index in pixels where this row ends, e.g. top 8 and row 10 give 3 rows' worth of
                // pixels.
                long currentRowRemain = wrap(unwrap(wrap(c, 10) + 1L, 10)
                    - data.getTop(), 11)
                    * data.infinity();

                ScanlineReader stream = new ScanlineReader(image.getOptions(), unwrap(currentRowOffset, 10), packedRowBytes);
                do
                {
                    BufferInfo result = stream.getSource().next();
                    if (result.errorCode != 0)
                    {
                        if (fallbackDecoder != null)
                        {
                            if (fallbackDecoder.getMode() != 0)
                            {
                                // Marks the rest of this segment as filled, so later rows before
                                // the next segment's start take the else branch.
                                lastRunEnd = wrap(codeLookup.getStart(currentRow + 1), 9);

                                for (int i = 0; i < pixelsPerRow; i++)
                                {
                                    pixels[x++] = fillColor;
                                }

                                break;
                            }
                        }

                        throw new IllegalStateException(StringUtil.concat("TiffImageException: Failed to decode the image strip ",
                            IntConverter.toString(currentRow), ". Details: ", result.message));
                    }

                    // One-element array lets decodeRow return how far it advanced the write index.
                    int[] position = {x};
                    decoder.decodeRow(
                        result.codes,
                        result.count, pixels,
                        position);
                    x = position[0];
                }
                while (x < currentRowRemain);
            }
            else
            {
                // Row lies in a segment whose read failed earlier, so it is filled with fillColor.
                for (int i = 0; i < pixelsPerRow; i++)
                {
                    pixels[x++] = fillColor;
                }
            }
        }

        // The writer gets the filled pixel buffer with the area's width and bottom as its
        // dimensions.
        pixelWriter.writeRows(
            data.getData(),
            pixels,
            data.getLayout().getStride(),
            new IntDimensions(data.getWidth(), data.getBottom()));
    }
}
