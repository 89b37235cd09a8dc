/*
 * Decodes compressed bilevel TIFF strip data into integer pixel arrays, one region unit at a time.
 * decode hands a PageDecoder to RegionIterator as the consumer. PageDecoder picks a row decoder
 * from the compression type and T4 options, then for each unit allocates a pixel array, lets the
 * row decoder fill it, and passes it to the PixelProcessor. All row decoders share one
 * StreamBitReader and one BlockWriter, which carries the current color, row position and
 * finished-row changes from call to call. Decode errors go through StripDecoder.reportError, which
 * either fills ahead with a fill value or throws, depending on the ColorSettings default color.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.raster.RegionIterator;
import com.aspose.email.internal.raster.RasterPoint;
import com.aspose.email.internal.raster.RasterRectangle;
import com.aspose.email.internal.raster.ColorSettings;
import com.aspose.email.internal.raster.PixelProcessor;
import com.aspose.email.internal.raster.RegionConsumer;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.util.StringFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.Enum;

/**
 * Decodes CCITT compressed image data.
 */
class CcittFaxDecoder extends BaseImageCodec
{
    /**
     * May be null; StripDecoder then keeps fillMode and fillValue at 0, so every decode error
     * throws.
     */
    private final ColorSettings params;
    /**
     * Shared by all instances; a value of 0 or less turns off the per-unit pixel limit checked in
     * consume.
     */
    private static int maxPixels;

    public CcittFaxDecoder(TiffTagCollection tags, int width, int height, ColorSettings params)
    {
        super(tags, width, height);
        this.params = params;
    }

    public static int getMaxPixels()
    {
        return maxPixels;
    }

    /**
     * Each call builds a new PageDecoder, so the bit reader, writer and row state start fresh for
     * every decoded region.
     */
    @Override
    public void decode(TiffDataReader dataProvider, RasterRectangle region, PixelProcessor output)
    {
        PageDecoder decoder = new PageDecoder(this, dataProvider, output, region.copy());

        RegionIterator.forEach(region.copy(), decoder);
    }


    /**
     * Builds the bit reader, block writer and row decoder once in its constructor, then decodes
     * each unit that RegionIterator hands to consume.
     */
    private static class PageDecoder implements RegionConsumer {

        private final PixelProcessor output;
        private final AbstractRowDecoder decoder;

        public PageDecoder(CcittFaxDecoder parent, TiffDataReader dataProvider, PixelProcessor output, RasterRectangle bounds) {
            this.output = output;
            long[] stripOffsets = parent.getTags().getStripOffsets();
            int bitOrder = parent.getBitOrder();

            // The strip count passed to the reader is the length of the strip offsets array, and
            // the bit order comes from the parent codec.
            StreamBitReader input = new StreamBitReader(dataProvider.getInput(), parent.getTags(), parent.getDataOffset(), Array.boxing(stripOffsets).getLength(), bitOrder);
            // The index chosen for the region's top row also becomes the BlockWriter's starting
            // index.
            int index = input.selectIndex(bounds.getTop());

            // The last argument is true only when the photometric interpretation tag equals 0.
            BlockWriter bits = new BlockWriter(bounds.copy(), parent.getWidth(), index, parent.getTags().getPhotometricInterpretation() == 0);

            ColorSettings params = parent.params;

            // Values 2, 3 and 4 are handled and any other value throws. 2 decodes rows of run
            // codes without end-of-line searches. 3 searches for an end-of-line code before each
            // row. 4 decodes every row against the row before it.
            switch (parent.getCompressionType()) {
                case 2:
                    this.decoder = new Fax4Decoder(parent.getWidth(), input, bits, params, bounds.copy());
                    break;
                case 3:
                    long t4Options = parent.getTags().getT4Options();
                    // Bit 0x02 is checked before bit 0x01, so options 0x03 throw instead of
                    // reaching the mixed decoder.
                    if ((t4Options & 0x02) == 0x02) {
                        throw new IllegalArgumentException("Uncompressed mode is not supported for CcittFax3.");
                    }

                    // With bit 0x01 set, a mode bit read after each end-of-line code chooses how
                    // that row is decoded.
                    if ((t4Options & 0x01) == 0x01) {
                        this.decoder = new Fax3MixedDecoder(parent.getWidth(), input, bits, params, bounds.copy());
                    } else {
                        this.decoder = new Fax3Decoder(parent.getWidth(), input, bits, params, bounds.copy());
                    }
                    break;
                case 4:
                    this.decoder = new RawRunDecoder(parent.getWidth(), input, bits, params, bounds.copy());
                    break;
                default:
                    // The message names the compression value through its Compression enum name.
                    throw new IllegalArgumentException(StringArrayUtil.concat(new String[]{"The compression ", Enum.getName(Compression.class, parent.getCompressionType()), " is not supported"}));
            }


        }


        @Override
        public void consume(RasterRectangle unit) {

            // Example: a 5000 by 5000 unit gives 25,000,000 pixels, and the limit is checked
            // before decodeBitmap allocates that many ints.
            int numberOfPixels = unit.getWidth() * unit.getHeight();
            if ((getMaxPixels() > 0) && (numberOfPixels > getMaxPixels())) {
                throw new OutOfMemoryError();
            }

            int[] pixels = decoder.decodeBitmap(unit.copy());
            // The row stride is the unit width, and the pixels are placed at the unit's own x and
            // y.
            output.processRegion(unit.copy(), pixels, unit.getSize().getWidth(), new RasterPoint(unit.getX(), unit.getY()));
        }

        /**
         * Decodes one coding row against a reference row stored as run lengths. codingPos is the
         * reference column reached by summing the lengths consumed so far, refIndex is the next
         * unused length, and currentCol is the output column.
         */
        private static class TwoDimRowDecoder extends StripDecoder {
            private final int columns;
            private int[] refChanges;
            private int refIndex;
            private int codingPos;
            private int currentCol;

            public TwoDimRowDecoder(BlockWriter bits, int columns, StreamBitReader decoder, ColorSettings params) {
                super(decoder, bits, params);
                this.columns = columns;
            }

            /**
             * Must be called before each row, because decodeRows leaves currentCol at or past
             * columns and would otherwise read nothing.
             */
            public void setRefChanges(int[] refChanges) {
                this.refChanges = refChanges;
                this.refIndex = 0;
                this.codingPos = 0;
                currentCol = 0;
            }

            public void decodeRows() {
                Descriptor[] trace = new Descriptor[columns * 2];
                int traceIndex = 0;

                if (refChanges != null) {
                    while (currentCol < columns) {
                        // The 7 bits are used only to look up the mode descriptor; the skip below
                        // then advances by the code length held in the descriptor's low mode byte.
                        ReadResult nr = decoder.readBits(7, true).getResult();
                        if (nr.status != 0) {
                            reportError(nr.message);
                            currentCol = columns;
                            return;
                        }

                        int symbol = nr.value;
                        Descriptor d = Descriptor.fromArray(TiffTypeSizes.getModeTable(), symbol);
                        decoder.skip(d.getMode() & 0xff);

                        trace[traceIndex++] = d;

                        switch (d.getKind()) {
                            case 1: {

                                // Needs two remaining lengths. Example: lengths {3, 4, ...} with
                                // codingPos 0 and currentCol 0 give codingPos 7 and a run of 7.
                                // endRun is not called, so the color stays the same.
                                if (refIndex + 1 < Array.boxing(refChanges).getLength()) {
                                    codingPos += refChanges[refIndex++];
                                    codingPos += refChanges[refIndex++];

                                    int n = codingPos - currentCol;
                                    bits.addCount(n);
                                    currentCol += n;
                                } else {
                                    reportError("Cannot do pass. There is no more changes exist.");
                                    currentCol = columns;
                                }
                                break;

                            }

                            case 2:
                            {
                                // Color 0 reads its first run with 12 bits and the other color
                                // with 13. decodeRunPair ends each run, which flips the color, so
                                // the second run uses the other width.
                                final int first = bits.getColor() == 0 ? 12 : 13;
                                final int second = bits.getColor() == 0 ? 13 : 12;

                                // The second run is only read when the first one succeeded.
                                final boolean ok1 = decodeRunPair(first);
                                final boolean ok2 = ok1 && decodeRunPair(second);

                                if (ok1 && ok2) {
                                    // Skips reference pairs that end at or before the new output
                                    // column, so the next vertical code measures from a change
                                    // still ahead.
                                    while (refIndex < Array.boxing(refChanges).getLength() - 1 && codingPos + refChanges[refIndex] <= currentCol) {
                                        codingPos += refChanges[refIndex++];
                                        codingPos += refChanges[refIndex++];
                                    }
                                }
                                break;
                            }
                            case 3:
                                // Cases 3, 4 and 5 differ only in the shift: zero, plus the
                                // descriptor size, or minus it.
                                decodeVertical(0);
                                break;
                            case 4:
                                decodeVertical(d.getSize());
                                break;
                            case 5:
                                decodeVertical(-d.getSize());
                                break;
                            case 12:
                                // Fill the rest of the row.
                                int gap = columns - currentCol;
                                if (gap > 0) {
                                    bits.addCount(gap);
                                    currentCol += gap;
                                }
                        }
                    }

                } else {
                    reportError("Cannot perform 2d decoding. Missing changes from previous row.");
                    currentCol = columns;
                }
            }

            /**
             * Adds up table lengths until a kind 7 or 8 descriptor ends the run. Example: a kind 9
             * code of 64 followed by a kind 7 code of 5 emits one run of 69 and ends it. Returns
             * false after reporting an error, so the caller skips the second run.
             */
            private boolean decodeRunPair(int nextBits) {
                boolean ok = true;
                int count = 0;
                // The table follows the writer's current color: the white table for color 0, the
                // black table for color 1.
                int[] lookup = TiffTypeSizes.getWhiteTable();

                if (bits.getColor() == 1) {
                    lookup = TiffTypeSizes.getBlackTable();
                }

                boolean finished = false;
                while (!finished) {
                    ReadResult nr = decoder.readBits(nextBits, true).getResult();

                    int code = nr.value;
                    int status = nr.status;

                    // A zero code is treated as a failure even when the read status is 0.
                    if (code > 0 && status == 0) {
                        Descriptor d = Descriptor.fromArray(lookup, code);
                        decoder.skip(d.getMode() & 0xff);

                        switch (d.getKind()) {

                            case 7:
                                count += d.getSize();
                                break;
                            case 8:
                                count += d.getSize();
                                break;
                            case 9:
                            case 10:
                            case 11:
                                count += d.getSize();
                                break;
                            // The continue re-tests the loop condition, and finished is true, so
                            // no run is added.
                            case 0:
                            case 12:
                                reportError("EOL has been found");
                                currentCol = columns;
                                finished = true;
                                ok = false;
                                continue;
                        }

                        if (d.getKind() == 8 || d.getKind() == 7) {
                            bits.addCount(count);
                            bits.endRun();
                            currentCol += count;
                            finished = true;
                        }

                    } else {
                        reportError(nr.message);
                        currentCol = columns;
                        finished = true;
                        ok = false;
                    }
                }
                return ok;
            }

            /**
             * Places the next change at the reference change plus shift, emits the run up to it,
             * and then moves codingPos and refIndex so the reference stays near the new column.
             */
            private void decodeVertical(int shift) {
                // Starts at the next reference change, codingPos plus the next unused length.
                int shiftPosition = codingPos;
                if (refIndex < Array.boxing(refChanges).getLength()) {
                    shiftPosition += refChanges[refIndex];
                }

                int segment = 1;
                // Move the reference position forward past the current output position on the coding row.
                if ((currentCol > 0) || (shiftPosition + shift < 0)) {
                    // Each step adds a whole pair, so the candidate keeps the same color parity as
                    // the first reference change.
                    while (refIndex + segment + 1 < Array.boxing(refChanges).getLength() &&
                           (shiftPosition <= currentCol || shiftPosition + shift <= currentCol)) {
                        shiftPosition += refChanges[refIndex + segment++];
                        shiftPosition += refChanges[refIndex + segment++];
                    }
                }

                // Example: codingPos 0, lengths {10, 5}, currentCol 0 and shift -1 give a
                // shiftPosition of 10, no forward walk, and a run of 9 ending at column 9.
                int n = shiftPosition + shift - currentCol;
                // A non-positive run is accepted only while no reference length has been used,
                // which allows an empty first run at the row start.
                if (n <= 0 && refIndex > 0)
                {
                    reportError("Vertical code is incorrect.");
                    currentCol = columns;
                } else {
                    bits.addCount(n);
                    bits.endRun();
                    currentCol = shiftPosition + shift;

                    // Update the reference position after the new run.
                    if (codingPos > currentCol) {
                        if (refIndex == 0)
                        {
                            reportError("Cannot adjust reference position backwards. No more changes exist.");
                            currentCol = columns;
                            return;
                        }

                        // Steps back one length so that codingPos does not lie past the new output
                        // column.
                        codingPos -= refChanges[--refIndex];

                    } else {
                        if (refIndex < Array.boxing(refChanges).getLength()) {
                            // Consumes one length, then whole pairs that end at or before
                            // currentCol, while stopping at the row width.
                            codingPos += refChanges[refIndex++];
                            while (codingPos < columns && refIndex < Array.boxing(refChanges).getLength() - 1 && codingPos + refChanges[refIndex] <= currentCol) {
                                codingPos += refChanges[refIndex++];
                                codingPos += refChanges[refIndex++];
                            }
                        }
                    }
                }
            }
        }

        /**
         * Decodes rows of run codes looked up by the current color: 12 bits and the white table
         * for color 0, 13 bits and the black table otherwise. backLog and codingPos are fields, so
         * a row that stops between calls carries on from where it stopped.
         */
        private abstract static class AbstractTwoDimDecoder extends AbstractRowDecoder {
            private final int width;

            private int backLog;
            private int codingPos;

            protected AbstractTwoDimDecoder(int width, StreamBitReader dataProvider, BlockWriter bits, ColorSettings params, RasterRectangle bounds) {
                super(dataProvider, bits, params, bounds.copy());
                this.width = width;
            }

            protected void decodeRow2D() {
                if (bits.isAtStart()) {
                    codingPos = 0;
                }

                int color = bits.getColor();

                boolean isRowFinished = false;
                boolean ok = true;

                while (codingPos < width && !isRowFinished) {
                    int bitReadCount = 13;
                    int[] lookup = TiffTypeSizes.getBlackTable();
                    if (color == 0) {
                        lookup = TiffTypeSizes.getWhiteTable();
                        bitReadCount = 12;
                    }

                    ReadResult result = decoder.readBits(bitReadCount, true).getResult();
                    // Status 0x02 ends the row with an error. Any other non-zero status uses
                    // Descriptor.create() in place of a table lookup, and decoding goes on.
                    if (result.status != 0x02) {
                        Descriptor d;
                        if (result.status != 0) {
                            d = Descriptor.create();
                        } else {
                            d = Descriptor.fromArray(lookup, result.value);
                        }

                        decoder.skip(d.getMode() & 0xff);

                        switch (d.getKind()) {

                            case 7:
                            case 8:
                                // Example: a backLog of 128 and a final code of 3 give a run of
                                // 131, then backLog returns to 0.
                                int run = backLog + d.getSize();
                                codingPos += run;
                                backLog = 0;
                                bits.addCount(run);
                                bits.endRun();
                                color = bits.getColor();
                                break;
                            case 9:
                            case 10:
                            case 11:
                                // These kinds only add to backLog; the run is written once a kind
                                // 7 or 8 code arrives.
                                backLog += d.getSize();
                                break;
                            case 12:
                                isRowFinished = true;
                                break;
                        }

                    } else {
                        reportError(result.message);
                        codingPos = width;
                        isRowFinished = true;
                        ok = false;
                    }
                }

                // After an error this padding is skipped, because reportError has already moved
                // the writer.
                if (ok) // Fill the rest of the row.
                {
                    int n = width - codingPos;
                    if (n > 0) {
                        bits.addCount(n);
                    }
                }
            }
        }

        /**
         * Before each new row it restarts the writer, tries handleFill and calls finishRow on the
         * reader, and it never searches for end-of-line codes.
         */
        private static class Fax4Decoder extends AbstractTwoDimDecoder {
            public Fax4Decoder(int width, StreamBitReader dataProvider, BlockWriter bits, ColorSettings params, RasterRectangle bounds) {
                super(width, dataProvider, bits, params, bounds.copy());
            }

            @Override
            protected void decodeRows() {
                while (bits.hasRoom()) {
                    if (bits.isFull()) {
                        bits.restart();
                        handleFill();
                        decoder.finishRow();
                    }
                    decodeRow2D();
                }
            }
        }

        private static class Fax3Decoder extends AbstractTwoDimDecoder {
            public Fax3Decoder(int width, StreamBitReader dataProvider, BlockWriter bits, ColorSettings params, RasterRectangle bounds) {
                super(width, dataProvider, bits, params, bounds.copy());
            }

            @Override
            protected void decodeRows() {
                while (bits.hasRoom()) {
                    if (bits.isFull()) {
                        bits.restart();
                        handleFill();
                    }

                    if (bits.isAtStart()) {
                        // On failure the continue depends on reportError having moved the writer
                        // or thrown, so that the hasRoom loop can make progress.
                        NamedFlag flag = findEol(decoder).duplicate();
                        if (!flag.enabled) {
                            reportError(flag.name);
                            continue;
                        }
                    }
                    decodeRow2D();
                }
            }
        }

        private static class Fax3MixedDecoder extends AbstractTwoDimDecoder {
            private final TwoDimRowDecoder rowDecoder;
            private boolean useTwoDim;
            private int[] refChanges;


            public Fax3MixedDecoder(int width, StreamBitReader dataProvider, BlockWriter bits, ColorSettings params,
                                    RasterRectangle bounds) {
                super(width, dataProvider, bits, params, bounds.copy());
                rowDecoder = new TwoDimRowDecoder(bits, width, dataProvider, params);
            }

            @Override
            protected final void decodeRows() {
                while (bits.hasRoom()) {
                    if (bits.isFull()) {
                        // The finished row's changes are taken before restart and become the
                        // reference for the next row decoded by rowDecoder.
                        refChanges = bits.getChanges();
                        bits.restart();
                        if (handleFill()) {
                            // After handleFill reselects the reader position, the old reference no
                            // longer applies. A following rowDecoder row then reports missing
                            // changes.
                            refChanges = null;
                        }
                    }

                    if (bits.isAtStart()) {
                        NamedFlag flag = findEol(decoder).duplicate();

                        if (!flag.enabled) {
                            reportError(flag.name);
                            continue;
                        }

                        // The bit after the EOL code selects how the row is coded.
                        useTwoDim = decoder.peekBits(1) != 0;
                        decoder.skip(1);

                        if (!useTwoDim) {
                            rowDecoder.setRefChanges(refChanges);
                        }
                    }

                    if (useTwoDim) {
                        decodeRow2D();
                    } else {
                        rowDecoder.decodeRows();
                    }
                }
            }
        }

        /**
         * Decodes every row with TwoDimRowDecoder against the previous row's changes. The first
         * row, and any row after handleFill reselects, uses {width, 0}: one reference length that
         * covers the whole width.
         */
        private static class RawRunDecoder extends AbstractRowDecoder {
            private final TwoDimRowDecoder rowDecoder;
            private final int width;

            public RawRunDecoder(int width, StreamBitReader dataProvider, BlockWriter bits, ColorSettings params,
                                    RasterRectangle bounds) {
                super(dataProvider, bits, params, bounds.copy());
                rowDecoder = new TwoDimRowDecoder(bits, width, dataProvider, params);
                rowDecoder.setRefChanges(new int[]{width, 0});

                this.width = width;
            }

            @Override
            protected void decodeRows() {
                while (bits.hasRoom()) {
                    if (bits.isFull()) {
                        int[] changes = bits.getChanges();
                        bits.restart();
                        if (handleFill()) {
                            changes = new int[]{width, 0};
                        }
                        rowDecoder.setRefChanges(changes);
                    }

                    rowDecoder.decodeRows();
                }
            }
        }

        /**
         * Binds the writer to a new pixel array for each bitmap, then lets the subclass decode
         * rows until the writer has no room. It also holds the shared end-of-line search and
         * fill-seek helpers.
         */
        private abstract static class AbstractRowDecoder extends StripDecoder {

            private final int expectedColor;
            private boolean sameRefRow;

            protected AbstractRowDecoder(StreamBitReader dataProvider, BlockWriter bits, ColorSettings params, RasterRectangle bounds) {
                super(dataProvider, bits, params);
                // Holds the left edge of the construction bounds; decodeBitmap compares it with
                // each bitmap's left edge.
                expectedColor = bounds.getLeft();
            }

            public int[] decodeBitmap(RasterRectangle bounds) {
                int[] rawData = new int[bounds.getWidth() * bounds.getHeight()];
                // handleFill reselects the reader position only when this bitmap starts at the
                // same left edge.
                sameRefRow = expectedColor == bounds.getLeft();
                bits.fillFrom(rawData, bounds.copy());
                decodeRows();
                return rawData;
            }

            /**
             * Skips fill bits up to and including the end-of-line code.
             */
            protected static NamedFlag findEol(StreamBitReader input) {
                boolean proceed = true;
                NamedFlag flag = new NamedFlag();
                flag.enabled = true;

                do {
                    ReadResult nr = input.readBits(11, false).getResult();
                    if (nr.status == 2) // Unexpected DataEnd
                    {
                        proceed = false;
                        flag.name = nr.message;
                        flag.enabled = false;
                        break;
                    }
                    else if (nr.status != 0) {
                        proceed = false;
                        break;
                    }
                    if (input.peekBits(11) == 0)
                    {
                        break;
                    }

                    input.skip(1);
                } while (true);


                if (proceed) {
                    do {
                        ReadResult nr = input.readBits(8, false).getResult();
                        if (nr.status == 2) // Unexpected DataEnd
                        {
                            proceed = false;
                            flag.name = nr.message;
                            flag.enabled = false;
                            break;

                        } else if (nr.status != 0) {
                            proceed = false;
                            break;
                        }

                        if (input.peekBits(8) != 0)
                        {
                            break;
                        }

                        input.skip(8);
                    } while (true);

                    if (proceed) {
                        do {
                            if (input.peekBits(1) != 0) {
                                break;
                            }

                            input.skip(1);
                            continue;
                        } while (true);

                        input.skip(1);
                    }
                }

                return flag;
            }

            protected abstract void decodeRows();

            /**
             * Returns true after calling selectIndex with the writer level, which happens only
             * when the bitmap kept its left edge and the reader's value matches that level.
             * Callers then reset their reference row.
             */
            protected boolean handleFill() {
                boolean handled = false;
                if (sameRefRow && decoder.getValue() == bits.getLevel()) {
                    int level = bits.getLevel();
                    decoder.selectIndex(level);
                    handled = true;
                }
                return handled;
            }
        }

        /**
         * Holds the bit reader and block writer that every row decoder shares, plus the error fill
         * policy taken from ColorSettings.
         */
        private abstract static class StripDecoder {
            protected final StreamBitReader decoder;
            protected final BlockWriter bits;

            private int fillMode;
            private int fillValue = 0;


            protected StripDecoder(StreamBitReader decoder, BlockWriter bits, ColorSettings params) {
                this.decoder = decoder;
                this.bits = bits;

                if (params != null) {
                    fillMode = params.getDefaultColor();
                    fillValue = params.getFillColor();
                }
            }

            protected void reportError(String message) {
                // Mode 2 advances the writer to the next level with fillValue; for example, level
                // 5 advances to 6. Mode 1 advances to the position returned by the reader's
                // nextSymbol. Any other mode throws, naming the strip index and message.
                if (fillMode == 2) {
                    bits.advanceTo(bits.getLevel() + 1, fillValue);
                } else if (fillMode == 1) {
                    final int nextRowPosition = decoder.nextSymbol(bits.getLevel());
                    bits.advanceTo(nextRowPosition, fillValue);
                } else {
                    throw new IllegalArgumentException(StringArrayUtil.concat(new String[]{"Cannot decode strip ", StringFormatter.format(decoder.getIndex()), ". Details: ", message}));
                }
            }

        }
    }
}
