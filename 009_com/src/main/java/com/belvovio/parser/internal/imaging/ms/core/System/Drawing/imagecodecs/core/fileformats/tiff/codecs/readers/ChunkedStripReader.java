package com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.readers;

import com.belvovio.parser.exceptions.System.InvalidOperationException;
import com.belvovio.parser.exceptions.System.OutOfMemoryException;
import com.belvovio.parser.internal.imaging.ms.System.Int32;
import com.belvovio.parser.internal.imaging.ms.System.MathHelper;
import com.belvovio.parser.internal.imaging.ms.System.StringExtensions;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.PixelBufferAllocator;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.BackgroundSettings;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.ByteStateSnapshot;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.Point2;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.StreamReader;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.TileSplitter;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.LookupTables;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.StripCodec;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.RowDecoder;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.StripTable;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffDataStream;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.imageoptions.TiffOptions;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.interfaces.PixelOutput;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.interfaces.RegionProcessor;

import java.awt.Color;

/**
 * Strip reader which reads strip segments directly from the stream and decodes them with a row decoder.
 */
public class ChunkedStripReader extends StripCodec {
    private static int maxPixels;
    private final BackgroundSettings settings;

    /**
     * Creates a new strip-based TIFF codec.
     */
    public ChunkedStripReader(TiffOptions options, int width, int height, BackgroundSettings detailedSettings) {
        super(options, width, height);
        this.settings = detailedSettings;
    }

    @Override
    public void readImage(TiffDataStream reader, Rectangle2 region, PixelOutput output) {
        ChunkedStripReader.CodecStripDecoder stripDecoder = new ChunkedStripReader.CodecStripDecoder(this, reader, output, region.copy());
        TileSplitter.partition(region.copy(), stripDecoder);
    }

    static class CodecStripDecoder implements RegionProcessor {
        private final TiffDataStream source;
        private final long[] stripOffsets;
        private final PixelOutput output;
        private final StripTable stripTable;
        private final int rowBytes;
        private final RowDecoder rowDecoder;
        private final BackgroundSettings settings;
        /**
         * The default is opaque white. It is replaced by the configured color only when the
         * background index is nonzero.
         */
        private int backgroundIndex = Color.WHITE.getRGB();
        private final int samplesPerPixel;
        private final int regionX;
        private final int regionY;
        private final int lastByteIndex;
        private int lastRowY;
        private int stripEndRow;

        /**
         * Creates a new instance of the strip table decoder.

         * @param reader The strip reader.
         * @param dataStream The Tiff data stream.
         * @param output The receiver of the decoded pixels.
         * @param region The region to decode.
         */
        public CodecStripDecoder(ChunkedStripReader reader, TiffDataStream dataStream, PixelOutput output, Rectangle2 region) {
            // As the fields stand, regionY holds the region's left edge and regionX its right
            // edge. regionY is later compared with the tile's left edge.
            this.regionY = region.getLeft();
            this.regionX = region.getRight();
            this.output = output;
            this.source = dataStream;
            this.stripOffsets = reader.getOptions().getStripOffsets();
            this.stripTable = new StripTable(reader.getHeight(), this.stripOffsets.length, reader.getRowsPerStrip());
            int[][] lookupTable = LookupTables.create(reader.getOptions());
            this.rowDecoder = reader.createRowDecoder(reader.getOptions(), lookupTable, region.copy());
            this.samplesPerPixel = reader.getOptions().getBitsPerPixel();
            // samplesPerPixel holds the bits-per-pixel value. Row bytes are rounded up, so 24 bits
            // per pixel at width 5 gives (120 + 7) / 8 = 15.
            this.rowBytes = (this.samplesPerPixel * reader.getWidth() + 7) / 8;
            this.settings = reader.settings;
            // This is the index of the last byte of a full row that holds pixel data. For example,
            // 1 bit per pixel at width 10 gives (10 - 1) / 8 = 1.
            this.lastByteIndex = (this.samplesPerPixel * reader.getWidth() - 1) / 8;
            if (this.settings != null && this.settings.getBackgroundIndex() != 0) {
                this.backgroundIndex = this.settings.getBackgroundColor();
            }
        }

        /**
         * Decodes the pixels of the given tile.

         * @param rect The tile boundaries.
         */
        @Override
        public void processRegion(Rectangle2 rect) {
            int rectWidth = rect.getWidth();
            int rectLeft = rect.getLeft();
            int rectHeight = rect.getHeight();
            int rectRight = rect.getRight();
            int rectTop = rect.getTop();
            int rectBottom = rect.getBottom();
            int pixelsCount = rectWidth * rectHeight;
            if (maxPixels > 0 && pixelsCount > maxPixels) {
                throw new OutOfMemoryException();
            }

            int pixelIndex = 0;

            // pixel buffer for the current tile.
            int[] pixels = PixelBufferAllocator.allocatePixels(pixelsCount);

            // check whether there is something which can be copied from the previous decoded tile.
            if (this.lastRowY == rectTop) {
                // The tile starts on the same top row as the previous tile, so the decoder may
                // still hold pixels decoded past that tile's right edge.
                int[] idx = new int[] { 0 };
                this.rowDecoder.flushPixels(pixels, idx);
                pixelIndex = idx[0];
            }

            // check if there are pixels of the tile which have not been decoded.
            if (pixelIndex < pixelsCount) {
                // compute the index of the first and of the last byte of the tile within a row.
                int firstByteIndex = this.samplesPerPixel * (rectLeft + pixelIndex) / 8;
                // This local shadows the whole-row field. For example, 4 bits per pixel with left
                // 3 and nothing flushed gives first byte 12 / 8 = 1.
                int lastByteIndex = (this.samplesPerPixel * (rectRight) - 1) / 8;
                int byteRowSize = lastByteIndex - firstByteIndex + 1; // number of bytes of the tile per row.
                // compute the strip index which corresponds to the current row.
                int stripIndex = 0;
                // The top row 0 always lies in strip 0, so no lookup is needed there.
                if (rectTop > 0) {
                    stripIndex = this.stripTable.getStripIndex(rectTop);
                }

                // iterate through the rows in the rectangle.
                int row = rectTop;
                while (pixelIndex < pixelsCount && row < rectBottom) {
                    // move to the next strip when the row reaches its first row.
                    if (row == this.stripTable.getStripStartRow(stripIndex + 1)) {
                        // The strip advances when the row reaches the next strip's first row.
                        stripIndex = (stripIndex + 1);
                    }

                    // in case when we are in progress of skipping to the next strip.
                    if (row < this.stripEndRow) {
                        // The row lies in a strip marked corrupt, so it is filled with background
                        // and the row is recomputed from the filled count.
                        int[] idx = new int[] { pixelIndex };
                        fillRemainder(pixels, rectTop, rectWidth, idx);
                        pixelIndex = idx[0];
                        row = pixelIndex / rectWidth + rectTop;
                        continue;
                    }

                    if (rectLeft == this.regionY) {
                        // the tile starts at the left edge of the region; reset the decoder position for the row.
                        this.rowDecoder.resetPosition(rectLeft, row);
                    }

                    // compute the number of bytes to read for each row forward.
                    long stripPosition = (this.stripOffsets[stripIndex] & 0xffffffffL);
                    // Several rows are read as one segment only when the tile covers every byte of
                    // a row. Otherwise the bytes of consecutive rows are not contiguous and each
                    // row is read separately. For example, a strip starting at row 16 with 16
                    // rows, read from row 21, gives min(11, tile height).
                    int stripRowsCount = 1;
                    if (firstByteIndex == 0 && lastByteIndex == this.lastByteIndex) {
                        stripRowsCount = MathHelper.min(this.stripTable.getStripStartRow(stripIndex + 1) - row, rectHeight);
                    }

                    // Offsets were masked to unsigned 32 bits, so values of 2^31 and above stay
                    // positive. For example, offset 1000, strip start 16, row 18 and rowBytes 15
                    // give 1000 + 2 * 15 + firstByteIndex.
                    long startPosition = stripPosition + (row - this.stripTable.getStripStartRow(stripIndex)) * this.rowBytes + firstByteIndex;
                    // This is the pixel index that ends this segment's rows. Decoding stops once
                    // it is reached.
                    long ePixelIndex = (row + stripRowsCount - rectTop) * rectWidth;

                    // create a stream reader, read the current segment, and fill the pixels buffer using the
                    // decoder.
                    StreamReader streamReader = new StreamReader(this.source.getStream(), startPosition, stripRowsCount * byteRowSize);

                    // run through the strip or the strip segment and decode data.
                    while (true) {
                        // read the next compressed buffer.
                        ByteStateSnapshot status = streamReader.readNext().copy();
                        // A nonzero count marks a failed read from the stream.
                        if (status.count != 0) {

                            // Failure is fatal unless a nonzero background index is configured.
                            // Otherwise stripEndRow is set to the next strip's first row, and rows
                            // up to it become background in later passes and tiles.
                            if (!(this.settings != null && this.settings.getBackgroundIndex() != 0)) {
                                throw new InvalidOperationException(StringExtensions.concat("TiffImageException: Failed to decode the image strip ", Int32.toString(stripIndex), ". Details: ", status.name));
                            }

                            // stop the current decoder and skip to the next strip since corrupt data has been received from the reader.
                            this.stripEndRow = this.stripTable.getStripStartRow(stripIndex + 1);
                            int[] idx = new int[] { pixelIndex };
                            fillRemainder(pixels, rectTop, rectWidth, idx);
                            pixelIndex = idx[0];
                            break;
                        }

                        // decode current buffer.
                        int[] idx = new int[] { pixelIndex };
                        this.rowDecoder.decode(status.data, status.offset, pixels, idx);
                        pixelIndex = idx[0];
                        // Decoding stops once the segment's pixels are produced, even if the
                        // reader still has data.
                        if (pixelIndex >= ePixelIndex) {
                            break;
                        }
                    }

                    row = (row + stripRowsCount);
                }
            }

            // Remembered so that the next tile on the same top row can pick up pixels the decoder
            // carried over.
            this.lastRowY = rectTop;
            this.output.writePixels(rect.copy(), pixels, rect.toPoint().copy(), new Point2(rect.getRight(), rect.getBottom()));
        }

        private void fillRemainder(int[] pixels, int rectTop, int rectWidth, int[] pixelIndex) {
            // Fills from the current index up to stripEndRow within the tile, clipped to the
            // buffer. For example, stripEndRow 48, top 40 and width 100 fill up to index 800. When
            // stripEndRow is at or above the top row, nothing is filled.
            int scanLinesRest = (this.stripEndRow - rectTop);
            int rectRest = rectWidth * scanLinesRest;
            int rest = MathHelper.min((pixels.length - pixelIndex[0]), (rectRest - pixelIndex[0]));
            for (int i = 0; i < rest; i++) {
                pixels[pixelIndex[0]++] = this.backgroundIndex;
            }
        }

    }
}
