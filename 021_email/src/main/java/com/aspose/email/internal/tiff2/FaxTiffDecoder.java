/*
 * Decodes CCITT bilevel TIFF strips (TIFF compression 2, 3 and 4) into int pixel buffers for
 * requested regions. decode wraps the request in a StripDecodeTask, whose constructor positions a
 * BitReader at the strip holding the region's top row and picks a row decoder from the compression
 * value and T4Options. RegionProcessor then calls process for each sub-block, which decodes rows
 * into a new buffer and hands it to a RegionCopier that forwards it to the PixelSink. The row
 * decoders share one BitReader and one RowState, so the bit position, current color and previous
 * row's changes carry from block to block in call order. Decoding errors go through
 * StripDecoderBase.handleError, which fills rows or throws according to the ImageOptions fill
 * mode.
 */
package com.aspose.email.internal.tiff2;

import com.aspose.email.internal.ccitt.CcittCodeTables;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.imaging.ArrayAllocator;
import com.aspose.email.internal.imaging.DecodeStatus;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.imaging.PixelSink;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.Rectangle;
import com.aspose.email.internal.imaging.RegionCallback;
import com.aspose.email.internal.imaging.RegionProcessor;
import com.aspose.email.internal.streams.ExifContainer;
import com.aspose.email.internal.tiffcore.TiffStripCodec;
import com.aspose.email.internal.tiffenums.TiffCompression;
import com.aspose.email.internal.tiffio.BitReadResult;
import com.aspose.email.internal.tiffio.BitReader;
import com.aspose.email.internal.tiffio.CcittCode;
import com.aspose.email.internal.tiffio.RowState;
import com.aspose.email.internal.tiffoptions.TiffOptions;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.OutOfMemoryException;

/**
 * Only the compression value and T4Options choose the row decoder; the ImageOptions given here
 * reach every row decoder and only set how errors are handled.
 */
public class FaxTiffDecoder extends TiffStripCodec {
    // Pixel limit for a decoded region; zero or less disables the check.
    private static int maxPixels;
    /**
     * Supplies the fill mode and fill value read by handleError; when null, both stay 0, so every
     * decoding error throws.
     */
    private final ImageOptions options;

    public FaxTiffDecoder(TiffOptions tiffOptions, int samplesPerPixel, int yCbCrSubsampleHor, ImageOptions colorOptions) {
        super(tiffOptions, samplesPerPixel, yCbCrSubsampleHor);
        this.options = colorOptions;
    }

    public static int getMaxPixels() {
        return maxPixels;
    }

    @Override
    public void decode(ExifContainer reader, Rectangle region, PixelSink callback) {
        // One task, and so one row decoder with its bit position and row state, serves every
        // sub-block RegionProcessor produces for this call.
        RegionCallback stripCallback = new StripDecodeTask(this, reader, callback, region.copy());
        RegionProcessor.process(region.copy(), stripCallback);
    }

    private static class StripDecodeTask implements RegionCallback {
        private final PixelSink output;
        private final FaxRowDecoderBase decoder;

        public StripDecodeTask(FaxTiffDecoder decoder, ExifContainer reader, PixelSink output, Rectangle stride) {
            this.output = output;

            long[] stripOffsets = decoder.getTiffOptions().getStripOffsets();
            int bitsPerPixel = decoder.getBitsPerPixel();
            BitReader bitReader = new BitReader(reader.getStream(), decoder.getTiffOptions(), decoder.getRowsPerStrip(), stripOffsets.length, bitsPerPixel);

            // xRequired holds the top row of the block; seekToStrip positions the reader at the
            // strip containing that row and returns the per-row sample count passed to RowState.
            int xRequired = stride.getY();
            int samplesPerRow = bitReader.seekToStrip(xRequired);

            // The last argument is true when Photometric is 0, which TIFF defines as WhiteIsZero.
            RowState rowState = new RowState(stride.copy(), decoder.getWidth(), samplesPerRow, decoder.getTiffOptions().getPhotometric() == 0);
            ImageOptions colorOptions = decoder.options;

            // TIFF compression 2 is CCITT Modified Huffman, 3 is T.4 (Group 3) and 4 is T.6 (Group
            // 4); any other value is rejected here, before any pixel is decoded.
            switch (decoder.getCompression()) {

                case 2:
                    this.decoder = new ModifiedHuffmanDecoder(decoder.getWidth(), bitReader, rowState, colorOptions, stride.copy());
                    break;

                case 3:
                    // In TIFF T4Options, bit value 2 marks uncompressed mode and bit value 1 marks
                    // two-dimensional coding; a value of 1 selects Fax3MixedDecoder, 0 selects
                    // Fax3OneDimDecoder, and 3 throws because the uncompressed test comes first.
                    long fillOrder = decoder.getTiffOptions().getT4Options();
                    if ((fillOrder & 2) == 2) {
                        throw new ArgumentException("TiffImageException: Uncompressed mode is not supported for CcittFax3.");
                    } else if ((fillOrder & 1) == 1) {
                        this.decoder = new Fax3MixedDecoder(decoder.getWidth(), bitReader, rowState, colorOptions, stride.copy());
                    } else {
                        this.decoder = new Fax3OneDimDecoder(decoder.getWidth(), bitReader, rowState, colorOptions, stride.copy());
                    }
                    break;

                case 4:
                    this.decoder = new Fax4Decoder(decoder.getWidth(), bitReader, rowState, colorOptions, stride.copy());
                    break;

                default:
                    throw new ArgumentException(StringHelper.concat(new String[]{
                            "TiffImageException: The compression ",
                            com.aspose.email.system.Enum.getName(TiffCompression.class, decoder.getCompression()),
                            " is not supported"
                    }));
            }
        }

        @Override
        public void process(Rectangle region) {
            // The product is compared with the static maxPixels limit; for a 2000 by 3000 block it
            // is 6000000, and the exception is thrown only when a positive limit is below that.
            final int maxPixels = region.getWidth() * region.getHeight();
            if (getMaxPixels() > 0 && maxPixels > getMaxPixels())
                throw new OutOfMemoryException();

            // RegionCopier indexes this buffer row-major with the block's width as stride,
            // matching the buffer RowState fills.
            int[] pixels = decoder.decodeBlock(region.copy());

            // RegionProcessor may split the block again, so RegionCopier handles both the whole
            // block and smaller pieces of it.
            RegionCallback pixelCopy = new RegionCopier(pixels, output, region.copy());
            RegionProcessor.process(region.copy(), pixelCopy);
        }

        /**
         * Decodes one two-dimensionally coded row against a reference row given as an array of run
         * lengths: refPos is the position reached by summing consumed entries, changeIndex the
         * next unused entry and curPos the position on the row being coded. Pass, horizontal and
         * vertical modes each advance curPos and record runs in RowState; the row ends when curPos
         * reaches columns, which every error path forces.
         */
        private static class TwoDimensionalRowDecoder extends StripDecoderBase {
            private final int columns;
            private int[] changes;
            private int changeIndex;
            private int refPos;
            private int curPos;


            public TwoDimensionalRowDecoder(RowState rowState, int columns, BitReader bitReader, ImageOptions colorOptions) {
                super(bitReader, rowState, colorOptions);
                this.columns = columns;
            }

            /**
             * Must be called before each two-dimensional row so the reference walk restarts at the
             * first entry; a null array makes decodeRow report the missing-changes error.
             */
            public void setChanges(int[] changes) {
                this.changes = changes;
                changeIndex = 0;
                refPos = 0;
                curPos = 0;
            }

            public void decodeRow() {
                CcittCode[] codes = new CcittCode[columns * 2];
                int codeIndex = 0;

                if (changes != null) {
                    while (curPos < columns) {
                        // Seven bits are peeked, and skipBits then consumes only the bit count of
                        // the mode code actually matched.
                        BitReadResult codeRead = bits.fetchBits(7, true).copy();
                        if (codeRead.status != 0) {
                            handleError(codeRead.message);
                            curPos = columns;
                            return;
                        }

                        int code = codeRead.code;
                        CcittCode record = CcittCode.lookup(CcittCodeTables.getModeCodes(), code);
                        bits.skipBits(record.getBitCount() & 255);

                        codes[codeIndex++] = record;
                        switch (record.getType()) {

                            // Pass mode consumes two reference entries, moving refPos to the end
                            // of the second run, and adds the gap from curPos as a run without
                            // switching color; with refPos 0, curPos 0 and changes {3, 4, ...},
                            // refPos becomes 7 and a run of 7 is added.
                            case 1:
                                // Two entries must remain; otherwise the row is abandoned by
                                // forcing curPos to columns.
                                if (changeIndex + 1 >= changes.length) {
                                    handleError("Cannot do pass. There is no more changes exist.");
                                    curPos = columns;
                                } else {
                                    refPos += changes[changeIndex++];
                                    refPos += changes[changeIndex++];

                                    int colorRuns = refPos - curPos;
                                    rowState.addRun(colorRuns);
                                    curPos += colorRuns;
                                }
                                break;

                            // Horizontal mode reads two runs, first in the current color and then
                            // in the other; white codes are fetched with 12 bits and black with
                            // 13, so a current color of 0 reads 12 then 13.
                            case 2:
                                int codeBlock1 = 13, codeBlock2 = 12;
                                if (rowState.getColor() == 0) {
                                    codeBlock1 = 12;
                                    codeBlock2 = 13;
                                }

                                if (decodeRun(codeBlock1) && decodeRun(codeBlock2)) {
                                    // After both runs, entries are skipped in pairs until the next
                                    // reference change lies beyond curPos; pairs keep refPos at a
                                    // change of the same color parity.
                                    while (changeIndex < changes.length - 1 && refPos + changes[changeIndex] <= curPos) {
                                        refPos += changes[changeIndex++];
                                        refPos += changes[changeIndex++];
                                    }
                                }
                                break;

                            // Types 3, 4 and 5 are vertical modes placing the next change at
                            // offset 0, +value or -value from the next reference change.
                            case 3:
                                this.decodeVertical(0);
                                break;

                            case 4:
                                this.decodeVertical(record.getValue());
                                break;

                            case 5:
                                this.decodeVertical(-record.getValue());
                                break;

                            // Type 12 fills the rest of the row with one run in the current color,
                            // which also ends the loop.
                            case 12:
                                int colorRuns2 = (columns - curPos);
                                if (colorRuns2 > 0) {
                                    rowState.addRun(colorRuns2);
                                    curPos += colorRuns2;
                                }
                                break;
                        }
                    }
                } else {
                    handleError("Cannot perform 2d decoding. Missing changes from previous row.");
                    curPos = columns;
                }
            }

            /**
             * Reads one complete run for horizontal mode: makeup values (types 9 to 11) accumulate
             * until a terminating code (type 7 or 8), then the total is recorded, the color
             * switched and curPos advanced; a makeup value of 64 followed by a terminating 5
             * records a run of 69. Returns false after handleError when a read fails or an EOL
             * type (0 or 12) appears, with curPos forced to columns.
             */
            private boolean decodeRun(int tableCode) {
                int colorRows = 0;

                int[] codeTable = CcittCodeTables.getWhiteCodes();
                if (rowState.getColor() == 1) {
                    codeTable = CcittCodeTables.getBlackCodes();
                }

                boolean endOfRun = false;
                boolean error = false;
                while (!endOfRun) {
                    BitReadResult codeRead = bits.fetchBits(tableCode, true).copy();
                    int code = codeRead.code;

                    if (code <= 0 || codeRead.status != 0) {
                        handleError(codeRead.message);
                        curPos = columns;

                        endOfRun = true;
                        error = true;

                        continue;
                    }

                    CcittCode record = CcittCode.lookup(codeTable, code);
                    bits.skipBits(record.getBitCount() & 255);

                    switch (record.getType()) {

                        case 7:
                        case 8:
                            colorRows += record.getValue();
                            rowState.addRun(colorRows);
                            rowState.switchColor();
                            curPos += colorRows;
                            endOfRun = true;
                            break;

                        case 9:
                        case 10:
                        case 11:
                            colorRows += record.getValue();
                            break;

                        case 0:
                        case 12:
                            handleError("EOL has been found");
                            curPos = columns;
                            endOfRun = true;
                            error = true;
                            break;

                        default:
                            break;
                    }
                }

                return !error;
            }

            /**
             * Places the next change at the reference change b1 shifted by diff; b1 starts at
             * refPos plus the next entry and, once the row has begun or the shifted value would be
             * negative, moves on two entries at a time until both b1 and b1 + diff lie past
             * curPos. With refPos 0, changeIndex 0, curPos 0, changes {5, 3, ...} and diff 1: b1
             * is 5, a run of 6 is added, curPos becomes 6, then refPos becomes 5 and changeIndex
             * 1.
             */
            private void decodeVertical(int diff) {
                int nextChangePosition = refPos;
                if (changeIndex < changes.length) {
                    nextChangePosition += changes[changeIndex];
                }

                int i = 1;
                if (curPos > 0 || nextChangePosition + diff < 0) {
                    while (changeIndex + i + 1 < changes.length && (nextChangePosition <= curPos || nextChangePosition + diff <= curPos)) {
                        nextChangePosition += changes[changeIndex + i++];
                        nextChangePosition += changes[changeIndex + i++];
                    }
                }

                nextChangePosition += diff;

                int colorRuns = nextChangePosition - curPos;
                // A run of zero or less is an error except while changeIndex is still 0, so a row
                // may open with a zero-length run.
                if (colorRuns <= 0 && changeIndex > 0) {
                    handleError("Vertical code is incorrect.");
                    curPos = columns;
                    return;
                }

                rowState.addRun(colorRuns);
                rowState.switchColor();

                curPos = nextChangePosition;

                // When a left vertical code leaves curPos before refPos, the walk steps back one
                // entry; otherwise refPos takes the consumed entry and then skips pairs ending at
                // or before curPos, stopping at the row width.
                if (refPos > curPos) {
                    if (changeIndex == 0) {
                        handleError("Cannot adjust reference position backwards. No more changes exist.");
                        curPos = this.columns;
                    } else {
                        refPos -= changes[--changeIndex];
                    }
                } else {
                    if (changeIndex < changes.length) {
                        refPos += changes[changeIndex++];

                        while (refPos < columns && changeIndex < changes.length - 1 && refPos + changes[changeIndex] <= curPos) {
                            refPos += changes[changeIndex++];
                            refPos += changes[changeIndex++];
                        }
                    }
                }
            }
        }

        /**
         * Adds one-dimensional Modified Huffman row decoding; position and pendingRun keep their
         * values between decode1D calls, with position reset only at a row start and pendingRun
         * only when a terminating code uses it.
         */
        private static abstract class HuffmanRowDecoder extends FaxRowDecoderBase {
            private final int width;
            private int pendingRun;
            private int position;

            protected HuffmanRowDecoder(int width, BitReader bitReader, RowState rowState, ImageOptions colorOptions, Rectangle block) {
                super(bitReader, rowState, colorOptions, block.copy());
                this.width = width;
            }

            /**
             * Reads runs of alternating color until position reaches the width or a type 12 code
             * stops it, then pads the rest of the row with one run in the color current at that
             * point; makeup values wait in pendingRun and join the next terminating value, so 1728
             * followed by 0 yields one run of 1728.
             */
            protected void decode1D() {
                if (rowState.isRowStart()) {
                    position = 0;
                }

                boolean decoding = true;
                boolean error = false;
                int color = rowState.getColor();

                while (position < width && decoding) {
                    int codeBlockId = 13;
                    int[] codeTable = CcittCodeTables.getBlackCodes();
                    if (color == 0) {
                        codeTable = CcittCodeTables.getWhiteCodes();
                        codeBlockId = 12;
                    }

                    BitReadResult codeRead = bits.fetchBits(codeBlockId, true).copy();
                    // Status 2 is the only fatal read result here; any other nonzero status
                    // substitutes CcittCode.createDefault() for the table lookup.
                    if (codeRead.status == 2) {
                        handleError(codeRead.message);
                        position = width;
                        decoding = false;
                        error = true;

                        continue;
                    }

                    CcittCode record = codeRead.status == 0 ? CcittCode.lookup(codeTable, codeRead.code) : CcittCode.createDefault();
                    bits.skipBits(record.getBitCount() & 255);

                    switch (record.getType()) {

                        case 9:
                        case 10:
                        case 11:
                            pendingRun += record.getValue();
                            break;

                        case 7:
                        case 8:
                            int run = pendingRun + record.getValue();
                            position += run;
                            pendingRun = 0;

                            rowState.addRun(run);
                            rowState.switchColor();
                            color = rowState.getColor();
                            break;

                        case 12:
                            decoding = false;
                            break;

                        default:
                            break;
                    }
                }

                // No padding after an error, because handleError has already filled rows or
                // thrown.
                if (!error) {
                    int colorRuns = width - position;
                    if (colorRuns > 0) {
                        rowState.addRun(colorRuns);
                    }
                }
            }

        }

        /**
         * Compression 2 rows carry no EOL codes and each row starts on a byte boundary, so every
         * new row aligns the bit reader after any strip reseek.
         */
        private static class ModifiedHuffmanDecoder extends HuffmanRowDecoder {

            public ModifiedHuffmanDecoder(int width, BitReader bitReader, RowState rowState, ImageOptions colorOptions, Rectangle stride) {
                super(width, bitReader, rowState, colorOptions, stride.copy());
            }

            @Override
            protected void decodeRows() {
                while (rowState.hasMoreRows()) {
                    if (rowState.isRowComplete()) {
                        rowState.nextRow();
                        skipFillRow();
                        bits.alignToByte();
                    }

                    decode1D();
                }
            }
        }

        /**
         * T.4 one-dimensional decoding: each row start first searches for an EOL, and a failed
         * search goes through handleError before the loop tries again.
         */
        private static class Fax3OneDimDecoder extends HuffmanRowDecoder {
            public Fax3OneDimDecoder(int width, BitReader bitReader, RowState rowState, ImageOptions colorOptions, Rectangle stride) {
                super(width, bitReader, rowState, colorOptions, stride.copy());
            }

            @Override
            protected void decodeRows() {
                while (rowState.hasMoreRows()) {
                    if (rowState.isRowComplete()) {
                        rowState.nextRow();
                        skipFillRow();
                    }

                    if (rowState.isRowStart()) {
                        DecodeStatus result = findEol(bits).copy();
                        if (!result.success) {
                            handleError(result.message);
                            continue;
                        }
                    }

                    decode1D();
                }
            }
        }

        /**
         * T.4 with two-dimensional coding: each row begins with an EOL and a tag bit choosing
         * one-dimensional decoding or two-dimensional decoding against the previous row.
         * refChanges captures that row's changes before nextRow and is dropped at a strip start,
         * so a strip whose first row is coded two-dimensionally fails with the missing-changes
         * error.
         */
        private static class Fax3MixedDecoder extends HuffmanRowDecoder {
            private final TwoDimensionalRowDecoder twoDDecoder;
            private boolean useTwoD;
            private int[] refChanges;

            public Fax3MixedDecoder(int width, BitReader bitReader, RowState rowState, ImageOptions colorOpt, Rectangle stride) {
                super(width, bitReader, rowState, colorOpt, stride.copy());
                twoDDecoder = new TwoDimensionalRowDecoder(rowState, width, bitReader, colorOpt);
            }

            @Override
            protected final void decodeRows() {
                while (rowState.hasMoreRows()) {
                    if (rowState.isRowComplete()) {
                        refChanges = rowState.getChanges();
                        rowState.nextRow();

                        if (skipFillRow()) {
                            refChanges = null;
                        }
                    }

                    if (rowState.isRowStart()) {
                        DecodeStatus result = findEol(bits).copy();
                        if (!result.success) {
                            handleError(result.message);
                            continue;
                        }

                        // A set tag bit after the EOL selects one-dimensional coding for the row.
                        useTwoD = bits.peekBits(1) != 0;
                        bits.skipBits(1);

                        if (!useTwoD) {
                            // Only two-dimensional rows need the reference walk reset to the start
                            // of refChanges.
                            twoDDecoder.setChanges(refChanges);
                        }
                    }

                    if (useTwoD) {
                        decode1D();
                    } else {
                        twoDDecoder.decodeRow();
                    }
                }
            }
        }

        /**
         * T.6 decoding: every row is two-dimensional with no EOLs and is coded against the changes
         * RowState collected for the row before. The first row, and the first row of each strip,
         * use {width, 0}, a single reference run over the whole row followed by an empty one.
         */
        private static class Fax4Decoder extends FaxRowDecoderBase {
            private final TwoDimensionalRowDecoder twoDDecoder;
            private final int width;

            public Fax4Decoder(int width, BitReader bitReader, RowState rowState, ImageOptions colorOptions, Rectangle stride) {
                super(bitReader, rowState, colorOptions, stride.copy());
                twoDDecoder = new TwoDimensionalRowDecoder(rowState, width, bitReader, colorOptions);
                twoDDecoder.setChanges(new int[]{width, 0});
                this.width = width;
            }

            @Override
            protected void decodeRows() {
                while (rowState.hasMoreRows()) {
                    if (rowState.isRowComplete()) {
                        // The changes are taken before nextRow so they describe the row just
                        // finished.
                        int[] changes = rowState.getChanges();
                        rowState.nextRow();

                        if (skipFillRow()) {
                            changes = new int[]{width, 0};
                        }

                        twoDDecoder.setChanges(changes);
                    }

                    twoDDecoder.decodeRow();
                }
            }
        }

        /**
         * Supplies block decoding, EOL search and strip-boundary handling to the concrete row
         * decoders; stripIndex is the left edge of the block given at construction, and
         * decodeBlock compares it with each new block's left edge to set the sameStrip flag that
         * skipFillRow requires.
         */
        private static abstract class FaxRowDecoderBase extends StripDecoderBase {
            private final int stripIndex;
            private boolean sameStrip;

            protected FaxRowDecoderBase(BitReader bitReader, RowState rowState, ImageOptions colorOptions, Rectangle stride) {
                super(bitReader, rowState, colorOptions);
                stripIndex = stride.getLeft();
            }

            public int[] decodeBlock(Rectangle region) {
                // The buffer is handed to RowState, and the subclass's decodeRows fills it until
                // RowState reports no more rows.
                int[] pixels = ArrayAllocator.allocateInts(region.getWidth() * region.getHeight());

                sameStrip = stripIndex == region.getLeft();
                rowState.setBuffer(pixels, region.copy());

                decodeRows();
                return pixels;
            }

            /**
             * Searches for an EOL: it slides one bit at a time until the next 11 bits are all
             * zero, skips whole zero bytes of fill, then skips the remaining zero bits and the 1
             * bit that ends the EOL. Status 2 returns failure with the reader's message; any other
             * nonzero status ends the search early but still reports success.
             */
            protected static DecodeStatus findEol(BitReader bitReader) {
                boolean found = true;
                DecodeStatus result = new DecodeStatus();
                result.success = true;

                while (found) {
                    BitReadResult codeRead = bitReader.fetchBits(11, false).copy();
                    if (codeRead.status == 2) {
                        result.message = codeRead.message;
                        result.success = false;
                        found = false;
                    } else if (codeRead.status != 0) {
                        found = false;
                    } else {
                        if (bitReader.peekBits(11) == 0) {
                            break;
                        }

                        bitReader.skipBits(1);
                    }
                }

                if (found) {
                    while (found) {
                        BitReadResult codeRead = bitReader.fetchBits(8, false).copy();
                        if (codeRead.status == 2) {
                            result.message = codeRead.message;
                            result.success = false;
                            found = false;
                        } else if (codeRead.status != 0) {
                            found = false;
                        } else {
                            if (bitReader.peekBits(8) != 0) {
                                break;
                            }

                            bitReader.skipBits(8);
                        }
                    }

                    if (found) {
                        while (bitReader.peekBits(1) == 0) {
                            bitReader.skipBits(1);
                        }
                        bitReader.skipBits(1);
                    }

                    return result;
                }

                return result;
            }

            protected abstract void decodeRows();

            /**
             * When sameStrip is set and the current row is the reader's next strip row, reseeks to
             * that strip and returns true; callers treat true as a strip start and reset their
             * reference row.
             */
            protected boolean skipFillRow() {
                boolean same = false;
                if (sameStrip && bits.getNextStripRow() == rowState.getRow()) {
                    int i = rowState.getRow();
                    bits.seekToStrip(i);
                    same = true;
                }

                return same;
            }
        }

        /**
         * Holds the BitReader and RowState shared by all decoders of one task, plus the error
         * policy taken from ImageOptions.
         */
        private static abstract class StripDecoderBase {
            protected final BitReader bits;
            protected final RowState rowState;
            private int fillMode;
            private int fillValue;

            protected StripDecoderBase(BitReader bitReader, RowState rowState, ImageOptions colorOptions) {
                this.bits = bitReader;
                this.rowState = rowState;

                if (colorOptions != null) {
                    fillMode = colorOptions.getFillMode();
                    fillValue = colorOptions.getFillValue();
                }
            }

            /**
             * Fill mode 2 fills through the current row only, passing row + 1 as the end; fill
             * mode 1 fills to the end of the current strip as the bit reader reports it; any other
             * mode, including the default 0, throws with the strip index and message. Callers then
             * force their position to the row width so that row stops decoding.
             */
            protected void handleError(String message) {

                if (fillMode == 2) {
                    rowState.fillRows(rowState.getRow() + 1, fillValue);

                } else if (fillMode == 1) {
                    int rowToFill = bits.getStripEndRow(rowState.getRow());
                    rowState.fillRows(rowToFill, fillValue);

                } else {
                    throw new InvalidOperationException(StringHelper.concat(new String[]{
                            "TiffImageException: Cannot decode strip ",
                            IntFormatter.format(bits.getStripIndex()),
                            ". Details: ",
                            message
                    }));
                }
            }
        }

        /**
         * Cuts sub-blocks out of a decoded block buffer, which covers region row-major with
         * region's width as stride, and writes them to the PixelSink.
         */
        private static class RegionCopier implements RegionCallback {
            private final PixelSink output;
            private final int[] pixels;
            private final Rectangle region = new Rectangle();

            public RegionCopier(int[] pixels, PixelSink output, Rectangle region) {
                this.output = output;
                this.pixels = pixels;

                region.copyTo(this.region);
            }

            @Override
            public void process(Rectangle block) {

                // A sub-block equal to the whole region is written from the decoded buffer
                // directly, with no copy.
                if (Rectangle.areEqual(block, region)) {
                    output.writePixels(block.copy(), pixels, block.getLocation().copy(), new Point(block.getRight(), block.getBottom()));

                } else {
                    int destPixelsSize = block.getWidth() * block.getHeight();
                    int[] destPixels = ArrayAllocator.allocateInts(destPixelsSize);
                    int y1 = block.getTop() - region.getTop();
                    int width = region.getWidth();

                    // Full-width sub-blocks are contiguous, so one copy from row y1 suffices;
                    // otherwise rows are copied one at a time, e.g. region at (0, 0) with width
                    // 100 and a block at left 10, top 20, width 30 copies from 2010, 2110 and so
                    // on into offsets 0, 30 and so on.
                    if (block.getLeft() == region.getLeft() && block.getRight() == region.getRight()) {

                        Array.copy(Array.boxing(pixels), y1 * width, Array.boxing(destPixels), 0, destPixelsSize);

                    } else {
                        int x1 = block.getLeft() - region.getLeft();
                        int height = block.getHeight();
                        int length = block.getWidth();
                        for (int y = 0; y < height; y++, y1++) {

                            int start = y1 * width + x1;
                            Array.copy(Array.boxing(pixels), start, Array.boxing(destPixels), y * length, length);
                        }
                    }

                    output.writePixels(block.copy(), destPixels, block.getLocation().copy(), new Point(block.getRight(), block.getBottom()));
                }
            }
        }
    }
}
