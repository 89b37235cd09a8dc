/*
 * Decodes a rectangle of a strip-based image into an ARGB pixel buffer and passes it to a pixel
 * sink in one write. The constructor gathers strip offsets, a row-to-strip offset table, lookup
 * tables and a per-row accumulator from the given decoder. For each row, decode finds the row's
 * byte position inside its strip, reads coded blocks with a bit reader, and lets the accumulator
 * turn them into pixels. The decodedUpTo field carries over between decode calls: after a failed
 * block in transparency mode, later rows before the next strip's first row are filled with the
 * background.
 */
package com.aspose.ms.core.imaging.codecs.tiff.ccitt.decoders;

import com.aspose.ms.palette.BitReader;
import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.palette.DataBlock;
import com.aspose.ms.palette.ImageDecoder;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.Point2;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.palette.TransparencySpec;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.ColorConverterBase;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.OffsetTable;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.PixelAccumulator;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

import java.awt.Color;

/**
 * Decodes image strips row by row and writes the pixels to a sink.
 * When transparency is enabled, the rest of a strip that fails to decode is filled with the background color.
 */
class StripDecoder2 implements ImageDecoder {

    private final BinaryStream imageSource;
    private final long[] stripOffsets;
    private final PixelSink output;
    private final int[][] runTables;
    private final ColorConverterBase params;
    private final Rectangle2 state;
    private final OffsetTable offsets;
    private final long rowBytes;
    private final PixelAccumulator accumulator;
    private final TransparencySpec transparency;
    private long decodedUpTo;

    private int background = ColorUtils.toArgb(Color.WHITE);

    public StripDecoder2(SimpleStripDecoder decoder, BinaryStream imageSource, PixelSink output, Rectangle2 rect) {
        state = new Rectangle2();

        rect.copyTo(this.state);
        this.output = output;
        this.imageSource = imageSource;
        this.stripOffsets = decoder.getOptions().getStripOffsets();
        this.offsets = new OffsetTable(decoder.bitsPerSample(), ArrayUtil2.wrap(this.stripOffsets).length(), decoder.getEffectiveLength());
        this.runTables = ColorConverterBase.buildLookupTable(decoder.getOptions());
        this.params = decoder;
        this.accumulator = this.params.createConverter(decoder.getOptions(), this.runTables, this.state.copy());
        // Bytes per row, rounded up to whole bytes: 1 sample and width 10 gives (10+7)/8 = 2.
        this.rowBytes = ((decoder.getOptions().getSamplesPerPixel() * decoder.getWidth() + 7) & 0xFFFFFFFFL) / 8;
        transparency = decoder.filter;
        // A nonzero transparency mode replaces the default white background and also makes decode
        // failures fill with background instead of throwing.
        if (transparency != null && transparency.getMode() != 0)
            background = transparency.getBackground();
    }

    @Override
    public void decode(Rectangle2 rect) {
        long y;
        int outPosition = 0;
        int row;
        int stripIndex = 0, nextStrip;

        int width = rect.getWidth();

        int[] pixels = new int[width * rect.getHeight()];

        // Uses the rectangle's right edge rather than its width, so the byte count covers the row
        // from column zero.
        int bytesPerRow = (params.getOptions().getSamplesPerPixel() * rect.getRight() + 7) / 8;

        // When the top row is above zero, decoding starts at the strip that contains it; otherwise
        // it starts at strip 0.
        if (rect.getTop() > 0)
            stripIndex = offsets.findStrip(rect.getTop());

        for (y = rect.getTop(); (y & 0xFFFFFFFFL) < rect.getBottom(); y++) {

            // Moves to the next strip once y reaches that strip's first row in the offset table.
            if ((y & 0xFFFFFFFFL) == offsets.getOffset(stripIndex + 1))
                stripIndex++;

            // Rows before decodedUpTo belong to a strip that already failed, so they get
            // background without reading any data.
            if ((y & 0xFFFFFFFFL) < (decodedUpTo & 0xFFFFFFFFL)) {
                for (int x = 0; x < width; x++)
                    pixels[outPosition++] = background;

                continue;
            }

            row = (int) (y & 0xFFFFFFFFL);

            accumulator.startRow(row);

            // The strip's start plus the rows already passed in the strip times rowBytes, kept to
            // unsigned 32 bits. A strip at 1000 whose first row is 16, with y = 18 and rowBytes 2,
            // gives 1004.
            long stripOffset = (((stripOffsets[stripIndex] & 0xFFFFFFFFL) +
                    (((y & 0xFFFFFFFFL) - (offsets.getOffset(stripIndex) & 0xFFFFFFFFL)) * (rowBytes & 0xFFFFFFFFL)) & 0xFFFFFFFFL));

            // Output index where this row ends: rows done including this one times the width. Top
            // 4, y 5 and width 10 give 20.
            long limit = ((y & 0xFFFFFFFFL) + 1 - rect.getTop()) * rect.getWidth();

            BitReader reader = new BitReader(imageSource.getBuffer(), stripOffset & 0xFFFFFFFFL, bytesPerRow);

            for (; ; ) {
                DataBlock block = reader.getCodes().next();

                // A block with nonzero length is treated as a decode failure.
                if (block.length != 0) {
                    if (transparency != null && transparency.getMode() != 0) {
                        nextStrip = stripIndex + 1;
                        // Later rows up to the next strip's first row are skipped, and the current
                        // row is padded to its end.
                        decodedUpTo = offsets.getOffset(nextStrip);

                        while (outPosition < limit)
                            pixels[outPosition++] = background;

                        break;
                    }

                    throw new IllegalStateException(StringHelper.concat("Failed to decode the image strip ",
                            IntConverter.toString(stripIndex), ". Details: ", block.name));
                }

                // The one-element array lets accumulate advance the write position in place.
                int[] outPos1 = new int[]{outPosition};
                accumulator.accumulate(block.data, block.start, pixels, outPos1);

                outPosition = outPos1[0];

                /**
                 * process blocks of decoded pixels to complete the row
                 */
                if (outPosition >= limit)
                    break;
            }
        }

        // The whole buffer is written once, bounded by the rectangle's top-left and bottom-right
        // corners.
        output.writePixels(rect.copy(), pixels, rect.getLocation().copy(), new Point2(rect.getRight(), rect.getBottom()));
    }
}
