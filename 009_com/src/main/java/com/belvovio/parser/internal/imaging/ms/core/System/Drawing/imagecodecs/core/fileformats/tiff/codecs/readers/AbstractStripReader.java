/*
 * Decodes strip-organised TIFF image data tile by tile. readImage wraps the requested region in a
 * StripDecoder and lets TileSplitter.partition feed it rectangles through processRegion. The
 * decoder keeps state from one tile to the next: the active row decoder, the byte length of the
 * current strip, the row above which output is background, and a restart flag. A strip begun for
 * one tile therefore continues in the next. Subclasses supply decompression: createDecoder binds
 * them to the StripBitReader each time a strip is (re)started, then decodeStrip fills a byte
 * buffer that the row decoder turns into pixels.
 */
package com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.readers;

import com.belvovio.parser.exceptions.System.InvalidOperationException;
import com.belvovio.parser.exceptions.System.OutOfMemoryException;
import com.belvovio.parser.internal.imaging.ms.System.Int32;
import com.belvovio.parser.internal.imaging.ms.System.MathHelper;
import com.belvovio.parser.internal.imaging.ms.System.StringExtensions;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.PixelBufferAllocator;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.BackgroundSettings;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.BufferAllocator;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.DecodeResult;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.Point2;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.TileSplitter;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.LookupTables;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.StripCodec;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.RowDecoder;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.ccitt.StripBitReader;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffDataStream;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.imageoptions.TiffOptions;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.interfaces.PixelOutput;
import com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.interfaces.RegionProcessor;

/**
 * Base class for strip-based codecs
 */
abstract class AbstractStripReader extends StripCodec {

    private static int maxPixels;
    /**
     * Read by each StripDecoder. A nonzero background index makes corrupt strips get painted with
     * the background color instead of raising InvalidOperationException.
     */
    private final BackgroundSettings settings;
    private int stripIndex;
    private int stripCount;

    private int bytesPerRow;

    private int sampleCount;

    public void setStripIndex(int stripIndex) {
        this.stripIndex = stripIndex;
    }

    public void setStripCount(int stripCount) {
        this.stripCount = stripCount;
    }

    public void setBytesPerRow(int bytesPerRow) {
        this.bytesPerRow = bytesPerRow;
    }

    public void setSampleCount(int samplesCount) {
        this.sampleCount = samplesCount;
    }

    /**
     * Creates a new strip-based TIFF codec.
     * @param options The image settings (which is tag set object for TIFF).
     * @param width The expected TIFF frame width.
     * @param height The expected TIFF frame height.
     * @param detailedSettings The settings used when strips cannot be decoded.
     */
    public AbstractStripReader(TiffOptions options, int width, int height, BackgroundSettings detailedSettings) {
        super(options, width, height);
        this.settings = detailedSettings;
    }

    @Override
    public void readImage(TiffDataStream reader, Rectangle2 region, PixelOutput output) {
        // Each side gets its own copy of the region, so the decoder's stored bounds and the
        // rectangle being partitioned are separate objects.
        StripDecoder stripDecoder = new StripDecoder(this, reader, output, region.copy());
        TileSplitter.partition(region.copy(), stripDecoder);
    }

    /**
     * Called each time a strip is (re)started, after the StripBitReader has been positioned by
     * seekPosition and before a new row decoder is built.
     */
    protected abstract void createDecoder(StripBitReader stripReader);
    /**
     * Expected to fill pixels with decompressed bytes and report in Value how many are valid.
     * enabled false with a name marks corrupt data. length is how many bytes remain before the
     * strip end.
     */
    protected abstract DecodeResult decodeStrip(byte[] pixels, int length);

    private static class StripDecoder implements RegionProcessor {
        private final AbstractStripReader reader;
        private final PixelOutput output;
        private final StripBitReader ccittReader;
        /**
         * Rows per strip. Together with stripBytes it sizes the per-tile buffer to one full strip
         * of uncompressed bytes.
         */
        private final int stripRows;
        private final Rectangle2 bufferState = new Rectangle2();
        private final int stripBytes;
        private final int[][] lookup;
        private final BackgroundSettings settings;

        /**
         * Rows above this index are filled with background instead of decoded. It is moved past a
         * corrupt strip.
         */
        private int nextStrip;
        private RowDecoder rowDecoder;
        /**
         * Byte length of the current strip, min(remaining rows, stripRows) * stripBytes, which
         * caps each decodeStrip request.
         */
        private int stripEnd;
        /**
         * Set after a background fill or a corrupt strip, so the next pass seeks and builds a
         * fresh decoder.
         */
        private boolean needsRestart;

        public StripDecoder(AbstractStripReader reader, TiffDataStream reader2, PixelOutput output, Rectangle2 region) {
            // Each row decoder created later receives a copy of these bounds.
            region.copyTo(bufferState);
            this.output = output;
            this.reader = reader;
            long[] stripOffsets = this.reader.getOptions().getStripOffsets();// computes strip offsets
            this.stripRows = this.reader.getRowsPerStrip();// gets the number of rows per strip
            int bitsPerPixel = this.reader.getOptions().getBitsPerPixel();
            // the total number of bytes per row
            this.stripBytes = (this.reader.getWidth() * bitsPerPixel + 7) / 8;
            // Maps rows to strips. seekPosition positions it for a row and returns the row where
            // decoding resumes, and getNextPosition gives the first row of the following strip.
            this.ccittReader = new StripBitReader(
                    reader2.getStream(), this.reader.getOptions(), this.reader.getHeight(), stripOffsets.length, this.stripRows);
            this.lookup = LookupTables.create(this.reader.getOptions());
            this.settings = this.reader.settings;
        }

        @Override
        public void processRegion(Rectangle2 rect) {
            int pixelsCount = rect.getWidth() * rect.getHeight();
            if (maxPixels > 0 && pixelsCount > maxPixels) {
                throw new OutOfMemoryException();
            }

            int[] pixels = PixelBufferAllocator.allocatePixels(pixelsCount);
            int bytesRead;
            int pixelsDecoded = 0;
            byte[] buffer = BufferAllocator.allocateBytes((this.stripBytes * this.stripRows));

            try {
                while (pixelsDecoded < pixelsCount) {
                    int restartY = 0;
                    // Current row derived from progress. Example: tile top 32, width 100, 250
                    // pixels done gives rowY 34.
                    int rowY = (pixelsDecoded / rect.getWidth() + rect.getTop());
                    if (rowY < this.nextStrip) {
                        // rows before the next readable strip are filled with the background color.
                        if (this.rowDecoder != null) {
                            int[] idx = new int[] { pixelsDecoded };
                            // Pixels the row decoder still holds for this tile are emitted first,
                            // so the background is appended after them rather than over them.
                            this.rowDecoder.flushPixels(pixels, idx);  // copy the pixels already decoded.
                            pixelsDecoded = idx[0];
                            if (pixelsDecoded == pixelsCount) // the tile is complete
                            {
                                continue;
                            }
                        }

                        int current = (pixelsDecoded);
                        int color = this.settings.getBackgroundColor();
                        int scanY = this.ccittReader.getNextPosition(rowY);
                        // The fill stops at the next strip's first row or at the tile end,
                        // whichever comes first. Example: top 0, width 10, next strip row 3, 5
                        // pixels done gives min(25, pixelsCount - 5).
                        int rest = MathHelper.min((scanY - rect.getTop()) * rect.getWidth() - current, (pixelsCount - current));
                        for (int i = 0; i < rest; i++) {
                            pixelsDecoded = (pixelsDecoded + 1);
                            pixels[current++] = color;
                        }

                        // The rows that follow begin a new strip, so the decoder must be rebuilt.
                        this.needsRestart = true;
                        continue;
                    }

                    // determine whether the decoder has been just started or its current state is incorrect.
                    boolean hasBeenStarted = false;
                    if (this.rowDecoder != null) {
                        restartY = this.rowDecoder.getPosition();
                        hasBeenStarted = this.rowDecoder.hasBeenStarted();
                    }

                    // Restart when forced, or when the decoder sits at the strip end without
                    // having started, meaning the previous strip is used up.
                    if (this.needsRestart || restartY == this.stripEnd && !hasBeenStarted) {
                        restartY = this.ccittReader.seekPosition(rowY);
                        this.reader.createDecoder(this.ccittReader);
                        this.rowDecoder = this.reader.createRowDecoder(this.reader.getOptions(), this.lookup, this.bufferState.copy());
                        // Example: height 100, 16 rows per strip, restart at row 96 gives 4 *
                        // stripBytes.
                        this.stripEnd = (MathHelper.min((this.reader.getHeight() - restartY), this.stripRows) * this.stripBytes);
                        this.rowDecoder.setStartRow(restartY);
                        this.needsRestart = false;
                    }

                    int[] idx = new int[] { pixelsDecoded };
                    this.rowDecoder.flushPixels(pixels, idx);
                    pixelsDecoded = idx[0];
                    if (pixelsDecoded < pixelsCount) {
                        // Request at most one buffer and never past the strip end. Example:
                        // position 0, buffer 2048, stripEnd 1000 gives len 1000.
                        bytesRead = MathHelper.min((this.rowDecoder.getPosition() + buffer.length), this.stripEnd);
                        int len = bytesRead - this.rowDecoder.getPosition();
                        DecodeResult status = reader.decodeStrip(buffer, len).copy();
                        bytesRead = status.Value;
                        idx[0] = pixelsDecoded;
                        // The row decoder consumes the count the subclass reported in Value, not
                        // len.
                        this.rowDecoder.decode(buffer, bytesRead, pixels, idx);
                        pixelsDecoded = idx[0];

                        if (!status.enabled) {
                            // Without a nonzero background index corrupt data is fatal. Otherwise
                            // the rest of the strip is painted by the background branch on the
                            // next pass.
                            if (!(this.settings != null && this.settings.getBackgroundIndex() != 0)) {
                                throw new InvalidOperationException(StringExtensions.concat("TiffImageException: The strip ", Int32.toString(this.ccittReader.getStripIndex()), " has corrupt data and cannot be decoded. Error: ", status.name));
                            }

                            this.nextStrip = this.ccittReader.getNextPosition(rowY); // jump to the next strip.
                            this.needsRestart = true;
                            continue;
                        }
                    }
                }

                // The finished tile is sent with its top-left and bottom-right corners.
                this.output.writePixels(rect.copy(), pixels, rect.toPoint().copy(), new Point2(rect.getRight(), rect.getBottom()));
            }
            catch (OutOfMemoryError oome) {
                // JVM memory exhaustion during allocation or decoding is rethrown as the library's
                // OutOfMemoryException, keeping the cause.
                throw new OutOfMemoryException("FrameworkException: Fatal error", oome);
            }
        }

    }
}
