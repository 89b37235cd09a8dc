/*
 * Decodes a strip-organized TIFF image one region at a time into buffers of packed pixels. decode
 * passes a StripDecoder to RegionProcessor, and the decoder's consume fills a region row by row.
 * For each row it finds the strip and byte offset, reads lines through a StripReader and turns
 * them into pixels with its BitSource. The finished buffer then goes to the PixelProcessor. When a
 * ColorSettings with a non-zero default color is given, a strip that fails to decode becomes
 * background-colored rows instead of an error.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.raster.ColorSettings;
import com.aspose.email.internal.raster.ColorUtils;
import com.aspose.email.internal.raster.DecodeResult;
import com.aspose.email.internal.raster.PixelProcessor;
import com.aspose.email.internal.raster.RasterPoint;
import com.aspose.email.internal.raster.RegionConsumer;
import com.aspose.email.internal.raster.RegionInfo;
import com.aspose.email.internal.raster.RegionProcessor;
import com.aspose.email.internal.raster.StripReader;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.util.StringFormatter;

import java.awt.Color;

class TiffStripImage extends BaseImageCodec {

    /**
     * May be null, and then any decode failure throws. Its fill color replaces white as the
     * background only when its default color is non-zero.
     */
    private final ColorSettings transparency;

    public TiffStripImage(TiffDirectory tiffDir, int width, int height, ColorSettings transparencyFilter) {
        super(tiffDir, width, height);
        transparency = transparencyFilter;
    }

    @Override
    public void decode(TiffDataReader reader, RegionInfo info, PixelProcessor sink) {
        StripDecoder rowDecoder = new StripDecoder(this, reader, sink, info.copy());
        RegionProcessor.process(info.copy(), rowDecoder);
    }

    static class StripDecoder implements RegionConsumer {

        private final OffsetTable stripTable;
        private final long[] stripOffsets;
        private final TiffDataReader reader;
        private final PixelProcessor sink;
        private final long bytesPerRow;
        private final BitSource faxDecoder;
        private final int[][] tables;
        private final TiffColorConverterFactory owner;
        private final ColorSettings colorMap;
        private int background = ColorUtils.packColor(Color.WHITE);
        private final RegionInfo stripInfo = new RegionInfo();
        /**
         * Rows with an index below this value are painted with the background instead of being
         * decoded. It starts at 0, so every row is decoded until a strip fails. It is then raised
         * to the first row of the next strip.
         */
        private long skipLimit;

        public StripDecoder(TiffStripImage owner, TiffDataReader reader, PixelProcessor sink,
                            RegionInfo sourceRegion) {
            sourceRegion.copyTo(stripInfo);
            this.sink = sink;
            this.reader = reader;
            stripOffsets = owner.getDirectory().getStripOffsets();
            // The code treats offsetAt(i) as the first row of strip i and findIndex(row) as the
            // strip that holds that row.
            stripTable = new OffsetTable(owner.getHeight(), stripOffsets.length, owner.getRowsPerStrip());
            tables = TiffColorConverterFactory.createColorTables(owner.getDirectory());
            this.owner = owner;

            faxDecoder = this.owner.createDecoder(owner.getDirectory(), tables, stripInfo.copy());
            // Bytes in one full-width row, rounded up to whole bytes. With 1 bit per pixel and
            // width 1728 this gives (1728 + 7) / 8 = 216.
            bytesPerRow = (((owner.getDirectory().getBitsPerPixel() * owner.getWidth()) + 0x07) & 0xFFFFFFFFL) / 0x08L;
            colorMap = owner.transparency;
            // A zero default color keeps the white background, and it also makes decode failures
            // below throw.
            if (colorMap != null && colorMap.getDefaultColor() != 0) {
                background = colorMap.getFillColor();
            }
        }

        @Override
        public void consume(RegionInfo info) {
            int w = info.getWidth();
            int h = info.getHeight();
            int pos = 0;
            // One int per pixel of the region, filled in row order; pos is the next index to
            // write.
            int[] buffer = new int[w * h];

            // Unlike bytesPerRow, this counts pixels up to the region's right edge rather than the
            // full width. It is the line size handed to StripReader.
            int scanlineSize2 = (owner.getDirectory().getBitsPerPixel() * info.getRight() + 0x07) / 0x08;
            int stripIndex = 0;
            // A region that starts at row 0 begins in strip 0. Any other top row needs a lookup.
            if (info.getTop() > 0) {
                stripIndex = stripTable.findIndex(info.getTop());
            }

            for (long y = info.getTop(); (y & 0xFFFFFFFFL) < info.getBottom(); y++) {
                // Rows are visited in ascending order, so stepping once when y reaches the next
                // strip's first row keeps stripIndex correct.
                if ((y & 0xFFFFFFFFL) == stripTable.offsetAt(stripIndex + 1)) {
                    stripIndex++;
                }

                // The row lies in a strip that already failed, so it is painted with the
                // background and not decoded.
                if (!((y & 0xFFFFFFFFL) >= (skipLimit & 0xFFFFFFFFL))) {
                    // FILL THE COLOR IN
                    for (int i = 0; i < w; i++) {
                        buffer[pos++] = background;
                    }
                    continue;
                }

                faxDecoder.skip((int) (y & 0xFFFFFFFFL));

                // Byte offset of row y is the strip's start plus the rows already passed in that
                // strip times bytesPerRow, all treated as unsigned 32-bit. Example: a strip at
                // byte 1000 that begins at row 64, with y = 66 and 216 bytes per row, gives 1000 +
                // 2 * 216 = 1432.
                long startOffset = (stripOffsets[stripIndex] & 0xFFFFFFFFL) +
                        ((((y & 0xFFFFFFFFL) - (stripTable.offsetAt(stripIndex) & 0xFFFFFFFFL)) *
                                (bytesPerRow & 0xFFFFFFFFL)) & 0xFFFFFFFFL);
                // The pixel count the buffer must reach once row y is done. With top 10, width 100
                // and y = 12: (12 + 1 - 10) * 100 = 300.
                long requiredBits = ((y & 0xFFFFFFFFL) + 1 - info.getTop()) * w;
                StripReader bitReader = new StripReader(reader.getStream(), startOffset & 0xFFFFFFFFL,
                        scanlineSize2);

                for (; ; ) {
                    DecodeResult cdr =
                            bitReader.getLineReader().readLine();
                    // A non-zero status marks a failed line. Without a usable ColorSettings the
                    // whole decode stops, and the error names the strip index and the reader's
                    // message.
                    if (cdr.status != (byte) ((0x00))) {
                        if (colorMap == null || colorMap.getDefaultColor() == 0) {
                            throw new IllegalStateException(
                                    StringArrayUtil.concat(new String[] {"Failed to decode the image strip ",
                                            StringFormatter.format(stripIndex), ". Details: ", cdr.message}));
                        } else {
                            // skip the rest of the strip and fill this row with the background color
                            this.skipLimit = stripTable.offsetAt(stripIndex + 1);
                            for (int i = 0; i < w; i++) {
                                buffer[pos++] = background;
                            }
                            break;
                        }
                    }
                    // The one-element array lets decode report the advanced write position back.
                    int[] internalValue_n = new int[] {pos};
                    faxDecoder.decode(cdr.data, cdr.length, buffer, internalValue_n);
                    pos = internalValue_n[0];
                    // Reading stops once every pixel up to the end of row y is in the buffer.
                    // Otherwise another line is read.
                    if (pos >= requiredBits) {
                        break;
                    }
                }
            }

            // Called once per region, after every row has been decoded or filled.
            sink.processRegion(info.copy(), buffer, info.getSize().getWidth(),
                    new RasterPoint(info.getRight(), info.getBottom()));
        }

    }
}
