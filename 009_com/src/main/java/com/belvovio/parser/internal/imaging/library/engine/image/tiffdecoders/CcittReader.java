/*
 * Decodes CCITT-compressed TIFF data (TIFF compression 2, 3 and 4) into int pixel buffers. decode
 * wraps the request in a StripDecoder. The StripDecoder moves a BitReader to the region's first
 * row, builds a RowWriter, and picks a decoder from the compression value and, for value 3, from
 * the T4Options bits. For each region passed to start, that decoder fills a new buffer row by row
 * through the shared BitReader and RowWriter. A RegionCopier then hands the buffer, or a copied
 * sub-rectangle of it, to the RowProcessor, and decoding errors go through DecoderBase.fail, which
 * fills rows with an error value or throws.
 */
package com.belvovio.parser.internal.imaging.library.engine.image.tiffdecoders;

import com.belvovio.parser.internal.imaging.library.engine.image.bitstream.BitReader;
import com.belvovio.parser.internal.imaging.library.engine.image.bitstream.FaxCode;
import com.belvovio.parser.internal.imaging.library.engine.image.bitstream.PeekResult;
import com.belvovio.parser.internal.imaging.library.engine.image.bitstream.RowWriter;
import com.belvovio.parser.internal.drawing2.BackgroundSettings;
import com.belvovio.parser.internal.c.a.e.i.av.Bounds;
import com.belvovio.parser.internal.drawing2.Point2;
import com.belvovio.parser.internal.drawing2.RegionTiler;
import com.belvovio.parser.internal.drawing2.SettingsState;
import com.belvovio.parser.internal.imaging.library.engine.image.enums.Compression;
import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.errors.StreamWriteException;
import com.belvovio.parser.internal.imaging.library.engine.image.faxtables.FaxCodeTables;
import com.belvovio.parser.internal.imaging.library.engine.image.helpers.IntegerUtils;
import com.belvovio.parser.internal.imaging.library.engine.image.helpers.StringUtils;
import com.belvovio.parser.internal.codec.jpeg.api.RowProcessor;
import com.belvovio.parser.internal.codec.jpeg.api.StreamStarter;
import com.belvovio.parser.internal.imaging.library.engine.image.streams.TiffStream;
import com.belvovio.parser.internal.components.graphics.engine.imaging.options.ImageDirectory;
import com.belvovio.parser.internal.imaging.library.engine.image.tiffreading.CompressedStripReader;
import com.belvovio.parser.internal.imaging.library.engine.system.EnumUtils;
import com.belvovio.parser.internal.exceptions.OutOfMemoryException2;

public class CcittReader extends CompressedStripReader {
    /**
     * Limit on the pixel count of one decoded region, checked in StripDecoder.start.
     */
    private static int maxPixels;
    /**
     * Error-handling options passed to every decoder; may be null, in which case DecoderBase
     * leaves its error mode at 0 and every failure throws.
     */
    private final BackgroundSettings options;

    public CcittReader(ImageDirectory imageDirectory, int bitDepth, int sampleFormat, BackgroundSettings options) {
        super(imageDirectory, bitDepth, sampleFormat);
        this.options = options;
    }

    public static int getMaxPixels() {
        return maxPixels;
    }

    @Override
    public void decode(TiffStream tiffStream, Bounds region, RowProcessor rowProcessor) {
        // The StripDecoder is the callback that RegionTiler.processWholeRegion invokes through
        // start; its constructor already seeks the reader to the region's top row.
        final StripDecoder decoder = new StripDecoder(this, tiffStream, rowProcessor, region.copy());
        RegionTiler.processWholeRegion(region.copy(), decoder);
    }

    /**
     * Connects the TIFF stream to one CCITT decoder: the constructor selects and configures the
     * decoder once, and start decodes one region and forwards its pixels.
     */
    private static class StripDecoder implements StreamStarter {
        private final RowProcessor rowProcessor;

        private final AbstractStripDecoder decoder;

        public StripDecoder(CcittReader reader, TiffStream tiffStream, RowProcessor rowProcessor, Bounds tiffStreamRegion) {

            this.rowProcessor = rowProcessor;

            long[] stripOffsets = reader.getDirectory().getStripOffsets();
            int samplesPerRow = reader.getSamplesPerRow();

            final BitReader bitReader = new BitReader(tiffStream.getStream(), reader.getDirectory(), reader.getBitsPerPixel(), stripOffsets.length, samplesPerRow);

            // Positions the shared reader at the first requested row; the stride it returns is
            // handed to the RowWriter.
            int stride = bitReader.seekRow(tiffStreamRegion.getY());
            // The last argument is true only for photometric interpretation 0, which TIFF defines
            // as WhiteIsZero.
            final RowWriter rowState = new RowWriter(tiffStreamRegion.copy(), reader.getWidth(), stride, (reader.getDirectory().getPhotometric() == 0));

            final BackgroundSettings options = reader.options;
            // In TIFF, compression 2 is modified Huffman run-length coding, 3 is CCITT T.4 (Group
            // 3) and 4 is T.6 (Group 4); any other value is rejected with its enum name in the
            // message.
            switch (reader.getCompression()) {
                case 2:
                    decoder = new HuffmanStripDecoder(reader.getWidth(), bitReader, rowState, options, tiffStreamRegion.copy());
                    break;

                case 3: {
                    long t4Options = reader.getDirectory().getT4Options();
                    // T4Options value 2 requests uncompressed mode, which this reader refuses;
                    // value 1 selects two-dimensional coding, otherwise rows are one-dimensional.
                    if ((t4Options & 2) == 2) {
                        throw new StreamWriteException("Uncompressed mode is not supported for CcittFax3.");
                    }
                    if ((t4Options & 1) == 1) {
                        // Two-dimensional coding
                        decoder = new Fax3TwoDimensionalDecoder(reader.getWidth(), bitReader, rowState, options, tiffStreamRegion.copy());
                    } else {
                        // One-dimensional coding
                        decoder = new Fax3Decoder(reader.getWidth(), bitReader, rowState, options, tiffStreamRegion.copy());
                    }
                    break;
                }

                case 4:
                    decoder = new Fax4Decoder(reader.getWidth(), bitReader, rowState, options, tiffStreamRegion.copy());
                    break;

                default:
                    throw new StreamWriteException(StringUtils.concat(new String[]{"The compression ",
                            EnumUtils.getName(Compression.class, reader.getCompression()), " is not supported"}));
            }
        }

        @Override
        public void start(Bounds currentRegion) {

            // Example: a 2000 by 1500 region is 3,000,000 pixels and is refused whenever the limit
            // is positive and below that.
            int regionLength = currentRegion.getWidth() * currentRegion.getHeight();
            // A limit of zero or less means no limit.
            if ((getMaxPixels() > 0) && (regionLength > getMaxPixels())) {
                throw new OutOfMemoryException2();
            }
            // decompressed (CCITT) strip
            int[] pixels = decoder.decodeRegion(currentRegion.copy());
            // The copier either passes this buffer through unchanged or copies out whatever
            // sub-region it is asked for.
            RegionCopier copier = new RegionCopier(pixels, rowProcessor, currentRegion.copy());
            RegionTiler.processWholeRegion(currentRegion.copy(), copier);
        }

        /**
         * Decodes rows in two-dimensional mode (pass, horizontal and vertical codes) against a
         * reference row given as alternating run lengths. refPosition is the column reached by
         * summing reference runs up to changeIndex, and currentColumn is how far the current row
         * has been written.
         */
        private static class TwoDimensionalDecoder extends DecoderBase {
            private final int width;
            private int[] changes;
            private int changeIndex;
            private int refPosition;
            private int currentColumn;

            public TwoDimensionalDecoder(
                    RowWriter row,
                    int imageWidth,
                    BitReader bits,
                    BackgroundSettings options) {
                super(bits, row, options);
                this.width = imageWidth;
            }

            /**
             * Must be called before a row is decoded: it installs the reference runs and rewinds
             * all three cursors. A null array makes the next decodeRow report a missing reference
             * row.
             */
            public void reset(int[] aChanges) {
                changes = aChanges;
                changeIndex = refPosition = currentColumn = 0;
            }

            public void decodeRow() {
                final FaxCode[] codes = new FaxCode[width * 2];
                int codeCount = 0;
                if (changes != null) {
                    // Reads one mode code per iteration until the row reaches the width; each
                    // failure path either returns or sets currentColumn to width to end the loop.
                    while (currentColumn < width) {
                        int codeValue;
                        // Mode codes are peeked seven bits at a time, and only the matched code's
                        // own length is skipped afterwards.
                        final PeekResult runStart = bits.peek(7, true).copy();
                        if (runStart.status == 0) {
                            codeValue = runStart.code;
                        } else {
                            // invalid run
                            fail(runStart.message);
                            currentColumn = width;
                            return;
                        }

                        FaxCode code = FaxCode.lookup(FaxCodeTables.getModeCodes(), codeValue);
                        bits.skip(code.getLength() & 0xFF);
                        codes[codeCount++] = code;

                        switch (code.getType()) {
                            case 1: // pass
                            {
                                // Pass mode needs two more reference runs, b1 and b2.
                                if (changeIndex + 1 >= changes.length) {
                                    fail("Cannot do pass. There is no more changes exist.");
                                    currentColumn = width;
                                    break;
                                }
                                // Pass moves to the end of the next reference pair with no color
                                // change: with refPosition 0, changes {5, 3, ...} and
                                // currentColumn 2, refPosition becomes 8 and a run of 6 is written
                                // in the current color.
                                refPosition += changes[changeIndex++];
                                refPosition += changes[changeIndex++];
                                int run = refPosition - currentColumn;
                                row.writeRun(run);
                                currentColumn += run;
                                break;
                            }

                            case 4: // vertical right
                                decodeVertical(code.getRunLength());
                                break;

                            case 5: // vertical left
                                decodeVertical(-code.getRunLength());
                                break;

                            case 3: // vertical
                                decodeVertical(0);
                                break;

                            // Code type 12 ends the row early: any remaining columns are written
                            // as one run in the current color.
                            case 12: {
                                int rest = width - currentColumn;
                                if (rest > 0) {
                                    row.writeRun(rest);
                                    currentColumn += rest;
                                }
                                break;
                            }

                            // Horizontal mode: two run-length codes follow, the first in the
                            // current color and the second after readHorizontalRuns toggles it.
                            // Black codes are peeked with up to 13 bits and white ones with 12, so
                            // the order is chosen from the current color (0 uses the white table).
                            case 2: {
                                int firstBits = 13;
                                int secondBits = 12;
                                if (row.getColor() == 0) {
                                    firstBits = 12;
                                    secondBits = 13;
                                }
                                if (readHorizontalRuns(firstBits)) {
                                    if (readHorizontalRuns(secondBits)) {
                                        // After both runs, reference pairs ending at or before the
                                        // new column are skipped, so the next code is measured
                                        // from the right reference change.
                                        while ((changeIndex < changes.length - 1) && refPosition + changes[changeIndex] <= currentColumn) {
                                            refPosition += changes[changeIndex++];
                                            refPosition += changes[changeIndex++];
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                } else {
                    fail("Cannot perform 2d decoding. Missing changes from previous row.");
                    currentColumn = width;
                }
            }

            /**
             * Adds make-up codes (types 9 to 11) into one run until a terminating code (7 or 8)
             * arrives, then writes the total and toggles the color. Example: make-up 64 then
             * terminating 5 writes one run of 69. Returns false after an EOL, a type 0 or an
             * unreadable code, with the row already failed.
             */
            private boolean readHorizontalRuns(int maxBits) {
                int run = 0;
                int[] table = FaxCodeTables.getWhiteCodes();
                if (row.getColor() == 1) {
                    table = FaxCodeTables.getBlackCodes();
                }

                boolean success = true;
                boolean done = false;
                while (!done) {
                    int codeValue;
                    int status;
                    final PeekResult code = bits.peek(maxBits, true).copy();
                    codeValue = code.code;
                    status = code.status;

                    // A peeked value of zero is treated as unreadable, just like a non-zero
                    // status.
                    if (codeValue > 0 && status == 0) {
                        final FaxCode code1 = FaxCode.lookup(table, codeValue);
                        bits.skip(code1.getLength() & 0xFF);
                        // Any other code type only consumes its bits, and the loop keeps reading.
                        switch (code1.getType()) {
                            case 9:
                            case 10:
                            case 11:
                                run += code1.getRunLength();
                                break;

                            case 7:
                            case 8:
                                run += code1.getRunLength();
                                row.writeRun(run);
                                row.toggleColor();
                                currentColumn += run;
                                done = true;
                                break;

                            case 12: // eol
                            case 0:
                                fail("EOL has been found");
                                currentColumn = width;
                                success = false;
                                done = true;
                                break;
                        }
                    } else {
                        fail(code.message);
                        currentColumn = width;
                        success = false;
                        break;
                    }
                }
                return success;
            }

            /**
             * Vertical mode places the next change delta columns from reference change b1.
             * changePosition starts at the change after refPosition and, unless this is column 0
             * with a non-negative target, moves forward by pairs until it passes the current
             * column. Example: refPosition 0, changes {4, 6, ...}, column 0 and delta 1 give
             * target 5, so a run of 5 is written, the color toggles and refPosition advances to 4.
             */
            private void decodeVertical(int delta) {
                int changePosition = refPosition;
                if (changeIndex < changes.length) {
                    changePosition += changes[changeIndex];
                }
                // The pair search uses a local offset, so changeIndex itself is not advanced here.
                int localChangeIndex = 1;
                if ((currentColumn > 0 || (changePosition + delta) < 0)) {
                    while ((changeIndex + localChangeIndex + 1 < changes.length)
                            && (changePosition <= currentColumn || (changePosition + delta) <= currentColumn)) {
                        changePosition += changes[changeIndex + localChangeIndex++];
                        changePosition += changes[changeIndex + localChangeIndex++];
                    }
                }

                int target = changePosition + delta;
                int run = target - currentColumn;
                // A run of zero or less is reported as an error unless changeIndex is still 0.
                if (run <= 0 && changeIndex > 0) {
                    fail("Vertical code is incorrect.");
                    currentColumn = width;
                } else {
                    row.writeRun(run);
                    row.toggleColor();
                    currentColumn = target;
                    // If the reference position now lies beyond the new column, the reference
                    // steps back one run instead of advancing, so the next code is measured
                    // against the earlier change.
                    if (refPosition > currentColumn) {
                        if (changeIndex == 0) {
                            fail("Cannot adjust reference position backwards. No more changes exist.");
                            currentColumn = width;
                        } else {
                            refPosition -= changes[--changeIndex];
                        }
                        return;
                    }
                    // Otherwise the reference moves past the change just used, then past whole
                    // pairs ending at or before the new column, staying inside the width and the
                    // array.
                    if (changeIndex < changes.length) {
                        refPosition += changes[changeIndex++];
                        while (refPosition < width && (changeIndex < changes.length - 1)
                                && (refPosition + changes[changeIndex]) <= currentColumn) {
                            refPosition += changes[changeIndex++];
                            refPosition += changes[changeIndex++];
                        }
                    }
                }
            }
        }

        /**
         * Shared one-dimensional decoding for modified Huffman and T.4 rows: alternating white and
         * black run-length codes, starting in the writer's current color.
         */
        private static abstract class RunLengthStripDecoder extends AbstractStripDecoder {
            private final int width;
            /**
             * Make-up lengths not yet closed by a terminating code; as a field, its value carries
             * over from one decodeLine call to the next.
             */
            private int runAccumulator;
            /**
             * Column reached in the current row; reset only when the writer reports the start of a
             * row.
             */
            private int position;

            protected RunLengthStripDecoder(int aWidth, BitReader bits, RowWriter row, BackgroundSettings options, Bounds region) {
                super(bits, row, options, region.copy());
                this.width = aWidth;
            }

            /**
             * Reads codes from the current color's table, writing each finished run and toggling
             * color, until the width is reached or an EOL code appears. Columns still missing are
             * then written as one run in the color current at that point, unless a fatal read
             * status stopped the line.
             */
            protected void decodeLine() {
                FaxCode code;
                if (row.isAtRowStart()) {
                    position = 0;
                }

                boolean scanLine = true;
                boolean success = true;

                int color = row.getColor();

                while (position < width && scanLine) {
                    int maxBits = 13;
                    int[] table = FaxCodeTables.getBlackCodes();
                    if (color == 0) {
                        maxBits = 12;
                        table = FaxCodeTables.getWhiteCodes();
                    }

                    final PeekResult code1 = bits.peek(maxBits, true).copy();
                    // Status 2 is fatal for the line; any other non-zero status falls back to
                    // FaxCode.empty().
                    if (code1.status == 2) {
                        fail(code1.message);
                        position = width;
                        success = false;
                        break;
                    }
                    if (code1.status == 0) {
                        code = FaxCode.lookup(table, code1.code);
                    } else {
                        code = FaxCode.empty();
                    }
                    bits.skip(code.getLength() & 0xFF);

                    switch (code.getType()) {
                        case 7: // terminating code
                        case 8: {
                            // Example: an accumulated make-up of 128 plus a terminating 3 writes a
                            // run of 131 and clears the accumulator.
                            int run = runAccumulator + code.getRunLength();
                            position += run;
                            runAccumulator = 0;
                            row.writeRun(run);
                            row.toggleColor();
                            color = row.getColor();
                            break;
                        }

                        case 9: // make up code
                        case 10:
                        case 11:
                            runAccumulator += code.getRunLength();
                            break;

                        case 12: // eol
                            scanLine = false;
                            break;
                    }
                }

                if (success) {
                    int rest = width - position;
                    if (rest > 0) {
                        row.writeRun(rest);
                    }
                }
            }
        }

        /**
         * Modified Huffman (compression 2) decoding: one-dimensional rows with no EOL codes.
         */
        private static class HuffmanStripDecoder extends RunLengthStripDecoder {
            public HuffmanStripDecoder(int aWidth, BitReader bits, RowWriter row, BackgroundSettings options, Bounds region) {
                super(aWidth, bits, row, options, region.copy());
            }

            @Override
            protected void decodeRows() {
                while (row.hasMoreRows()) {
                    if (row.isRowComplete()) {
                        row.nextRow();
                        consumeRunEnd();
                        // Each new row starts on a byte boundary, so bits left over from the
                        // previous row are dropped.
                        bits.alignToByte();
                    }

                    // Decode line.
                    decodeLine();
                }
            }
        }

        /**
         * T.4 one-dimensional decoding: an EOL code is located at the start of each row before its
         * runs are read.
         */
        private static class Fax3Decoder extends RunLengthStripDecoder {
            public Fax3Decoder(int aWidth, BitReader bits, RowWriter row, BackgroundSettings options, Bounds region) {
                super(aWidth, bits, row, options, region.copy());
            }

            @Override
            protected void decodeRows() {
                while (row.hasMoreRows()) {
                    if (row.isRowComplete()) {
                        row.nextRow();
                        consumeRunEnd();
                    }

                    // Check EOL.
                    if (row.isAtRowStart()) {
                        SettingsState eolState = readEolState(bits).copy();
                        // When no EOL can be read, the failure is reported and the loop restarts
                        // without reading runs for this row.
                        if (!eolState.flag) {
                            fail(eolState.name);
                            continue;
                        }
                    }

                    // Decode line.
                    decodeLine();
                }
            }
        }

        /**
         * T.4 decoding with two-dimensional coding allowed: after each EOL one tag bit tells
         * whether the row is coded one-dimensionally (1) or against the previous row (0).
         */
        private static class Fax3TwoDimensionalDecoder extends RunLengthStripDecoder {
            private final TwoDimensionalDecoder twoDimensional;
            private boolean oneDimensional;
            /**
             * Run lengths of the previous complete row, used as the reference for two-dimensional
             * rows; null right after a strip boundary.
             */
            private int[] changes;

            public Fax3TwoDimensionalDecoder(int aWidth, BitReader bits, RowWriter row, BackgroundSettings options, Bounds region) {
                super(aWidth, bits, row, options, region.copy());
                twoDimensional = new TwoDimensionalDecoder(row, aWidth, bits, options);
            }

            @Override
            protected final void decodeRows() {
                while (row.hasMoreRows()) {
                    if (row.isRowComplete()) {
                        // Before filling line save reference changes.
                        changes = row.getChanges();
                        row.nextRow();
                        // At a strip boundary the previous row is dropped as reference, so a
                        // two-dimensional row here fails with missing changes.
                        if (consumeRunEnd()) {
                            changes = null;
                        }
                    }

                    // Check EOL.
                    if (row.isAtRowStart()) {
                        SettingsState eolState = readEolState(bits).copy();
                        if (!eolState.flag) {
                            fail(eolState.name);
                            continue;
                        }

                        // Check compression signal.
                        PeekResult tag = bits.peek(1, true).copy();
                        // If the tag bit cannot be read, the EOL state's text is what gets
                        // reported.
                        if (tag.status != 0) {
                            fail(eolState.name);
                            continue;
                        } else {
                            oneDimensional = tag.code != 0;
                            bits.skip(1);
                        }

                        if (!oneDimensional) {
                            // Reference cursors are reset only at the start of a row.
                            twoDimensional.reset(changes);
                        }
                    }

                    // Decode line.
                    if (oneDimensional) {
                        decodeLine();
                    } else {
                        twoDimensional.decodeRow();
                    }
                }
            }
        }

        /**
         * T.6 (Group 4) decoding: every row is two-dimensional, coded against the previous row,
         * with no EOL codes or mode tags.
         */
        private static class Fax4Decoder extends AbstractStripDecoder {
            private final TwoDimensionalDecoder twoDimensional;
            private final int columns;

            public Fax4Decoder(int aColumns, BitReader bits, RowWriter row, BackgroundSettings options, Bounds region) {
                super(bits, row, options, region.copy());
                twoDimensional = new TwoDimensionalDecoder(row, aColumns, bits, options);
                // The first row's reference is one run spanning all columns followed by a
                // zero-length run.
                twoDimensional.reset(new int[]{aColumns, 0});
                this.columns = aColumns;
            }

            @Override
            protected void decodeRows() {
                while (row.hasMoreRows()) {
                    if (row.isRowComplete()) {
                        // Before filling line save reference changes.
                        int[] changes = row.getChanges();
                        row.nextRow();
                        if (consumeRunEnd()) {
                            // At a strip boundary the same full-width reference is used instead of
                            // the previous row.
                            changes = new int[]{columns, 0};
                        }

                        twoDimensional.reset(changes);
                    }
                    twoDimensional.decodeRow();
                }
            }
        }

        /**
         * Common driver: decodeRegion points the RowWriter at a new buffer and lets the subclass's
         * decodeRows fill it through the shared BitReader.
         */
        private static abstract class AbstractStripDecoder extends DecoderBase {
            private final int height;
            private boolean sameHeight;

            protected AbstractStripDecoder(BitReader bits, RowWriter row, BackgroundSettings options, Bounds region) {
                super(bits, row, options);
                // Stores the left edge of the construction region; decodeRegion compares it with
                // each region's left edge to set sameHeight.
                height = region.getLeft();
            }

            public int[] decodeRegion(Bounds region) {
                final int[] pixels = new int[region.getWidth() * region.getHeight()];
                // consumeRunEnd checks for strip boundaries only when this comparison holds.
                sameHeight = (height == region.getLeft());
                row.setBuffer(pixels, region.copy());

                decodeRows();

                return pixels;
            }

            /**
             * Finds an EOL by sliding one bit at a time until 11 zero bits are seen, discarding
             * the bits before them. It then skips whole zero bytes of fill, then the remaining
             * zero bits and the final 1. flag becomes false only for status 2; any other non-zero
             * status stops the scan with flag still true.
             */
            protected static SettingsState readEolState(BitReader bits) {
                final SettingsState eolState = new SettingsState();
                boolean scan = true;

                eolState.flag = true;

                {
                    do {
                        // lets recognize eol
                        final PeekResult tag = bits.peek(11, false).copy();
                        if (tag.status == 2) {
                            scan = false;
                            eolState.name = tag.message;
                            eolState.flag = false;
                            break;
                        } else if (tag.status != 0) {
                            scan = false;
                            break;
                        } else if (bits.peekBits(11) == 0) {
                            break;
                        } else {
                            bits.skip(1);
                        }
                    } while (true);
                }

                if (scan) {
                    do {
                        final PeekResult tag = bits.peek(8, false).copy();
                        if (tag.status == 2) {
                            scan = false;
                            eolState.name = tag.message;
                            eolState.flag = false;
                            break;
                        } else if (tag.status != 0) {
                            scan = false;
                            break;
                        } else if (bits.peekBits(8) != 0) {
                            break;
                        } else {
                            bits.skip(8);
                        }
                    } while (true);

                    if (scan) {
                        while (bits.peekBits(1) == 0) {
                            bits.skip(1);
                        }
                        //Skip that "1"
                        bits.skip(1);
                    }
                }

                return eolState;
            }

            protected abstract void decodeRows();

            /**
             * Returns true when the writer's row index equals bits.getNextStripRow(); the reader
             * is then re-seeked to that row, so decoding restarts at that row's data.
             */
            protected boolean consumeRunEnd() {
                boolean result = false;
                if (sameHeight) {
                    if (bits.getNextStripRow() == row.getRowIndex()) {
                        int rowIndex = row.getRowIndex();
                        bits.seekRow(rowIndex);
                        result = true;
                    }
                }
                return result;
            }
        }

        /**
         * Holds the shared BitReader and RowWriter and the error policy; with null options both
         * values stay 0, so every failure throws.
         */
        private static abstract class DecoderBase {
            protected final BitReader bits;
            protected final RowWriter row;
            private int errorMode;
            private int errorValue;

            protected DecoderBase(BitReader bits, RowWriter row, BackgroundSettings options) {
                this.bits = bits;
                this.row = row;
                if (options != null) {
                    errorMode = options.getErrorMode();
                    errorValue = options.getErrorValue();
                }
            }

            // Error modes 2 and 1 fill with the error value; any other mode throws.
            protected void fail(String message) {
                if (errorMode == 2) {
                    // Mode 2 fills up to the row after the current one; mode 1 fills up to the
                    // strip end the reader reports for the current row.
                    row.fill(row.getRowIndex() + 1, errorValue);
                } else if (errorMode == 1) {
                    int limit = bits.getStripEnd(row.getRowIndex());
                    row.fill(limit, errorValue);
                } else {
                    throw new StreamWriteException(StringUtils.concat(new String[]{"Cannot decode strip ",
                            IntegerUtils.format(bits.getStripIndex()), ". Details: ", message}));
                }
            }
        }

        /**
         * Delivers decoded pixels for a requested region: the whole cached buffer when the bounds
         * match, otherwise a copy of the requested sub-rectangle.
         */
        private static class RegionCopier implements StreamStarter {
            private final int[] cachedPixels;
            private final Bounds cachedBounds = new Bounds();
            private final RowProcessor rowProcessor;

            public RegionCopier(int[] pixels, RowProcessor rowProcessor, Bounds region) {

                this.rowProcessor = rowProcessor;

                cachedPixels = pixels;
                region.copyTo(cachedBounds);
            }

            @Override
            public void start(Bounds currentRegion) {
                if (Bounds.areEqual(currentRegion, cachedBounds)) {
                    rowProcessor.processPixels(
                            currentRegion.copy(), cachedPixels, currentRegion.getSize().copy(),
                            new Point2(currentRegion.getRight(), currentRegion.getBottom()));
                } else {
                    int rowWidth = currentRegion.getWidth();
                    int bufferCapacity = rowWidth * currentRegion.getHeight();
                    final int[] pixels = new int[bufferCapacity];

                    // Copy pixels.
                    int sourceRow = currentRegion.getTop() - cachedBounds.getTop();
                    int sourceWidth = cachedBounds.getWidth();
                    // When the left and right edges match, the requested rows are contiguous in
                    // the source, so one copy covers them all.
                    if (currentRegion.getLeft() == cachedBounds.getLeft() && currentRegion.getRight() == cachedBounds.getRight()) {
                        // Single arraycopy call.
                        System.arraycopy(cachedPixels, sourceRow * sourceWidth, pixels, 0, bufferCapacity);
                    } else {
                        int sourceColumn = currentRegion.getLeft() - cachedBounds.getLeft();
                        for (int i = 0, rows = currentRegion.getHeight(); i < rows; ++i) {
                            int sourceIndex = sourceRow++ * sourceWidth + sourceColumn;
                            System.arraycopy(cachedPixels, sourceIndex, pixels, i * rowWidth, rowWidth);
                        }
                    }

                    rowProcessor.processPixels(
                            currentRegion.copy(), pixels, currentRegion.getSize().copy(),
                            new Point2(currentRegion.getRight(), currentRegion.getBottom()));
                }
            }
        }
    }
}
