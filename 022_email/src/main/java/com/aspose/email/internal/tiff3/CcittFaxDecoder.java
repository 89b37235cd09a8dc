/*
 * Decodes CCITT-compressed TIFF strips and tiles (compression 2 run-length, Group 3 one- or
 * two-dimensional, Group 4) into int pixel buffers that are handed to a RowCallback. decodeStrip
 * builds a DecoderHolder, or for tiled images a region-copying subclass. The holder opens a
 * CodeReader over the strips, seeks to the first wanted row and picks a row decoder from the
 * compression value and T4 options. Row decoders read codes from the shared reader and append runs
 * to a shared RowState. The two-dimensional modes hand rows to a TwoDimensionalDecoder, which must
 * write to that same RowState and use the previous row's run list as its reference. A code that
 * cannot be decoded either throws or fills rows and resumes, depending on the recovery mode in
 * PixelState.
 */
package com.aspose.email.internal.tiff3;

import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.codec.RecordFinisher;
import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.compression.CcittTables;
import com.aspose.email.internal.drawing.Point2;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.ccitt.CodeReader;
import com.aspose.email.internal.ccitt.FaxCode;
import com.aspose.email.internal.ccitt.ReadResult;
import com.aspose.email.internal.ccitt.RowState;
import com.aspose.email.internal.tiling.RegionCopier;
import com.aspose.email.internal.tiling.RegionDecodable;
import com.aspose.email.CompressionType;
import com.aspose.email.internal.streams.ByteSource;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.imagedata.ColorSpec;
import com.aspose.email.internal.imagedata.PixelState;
import com.aspose.email.internal.imagedata.TileSplitter;
import com.aspose.email.internal.jpeg.JpegCodeException;
import com.aspose.email.internal.tiff2.TiffStripImage;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.OutOfMemoryException;

/**
 * Strip or tile decoder for compression values 2, 3 and 4; decodeParams supplies the recovery mode
 * and the fill value used when a row cannot be decoded.
 */
public class CcittFaxDecoder extends TiffStripImage {
    private final PixelState decodeParams;

    public CcittFaxDecoder(ImageOptions options, int width, int height, PixelState decodeParams) {
        super(options, width, height);
        this.decodeParams = decodeParams;
    }

    /**
     * Pixel-count cap checked before a region is decoded; a positive value rejects larger regions
     * with OutOfMemoryException, while zero or less skips the check.
     */
    private static int maxBufferSize;

    public static int getMaxBufferSize() {
        return maxBufferSize;
    }

    @Override
    public void decodeStrip(ByteSource data, Rectangle2 region, RowCallback target) {
        // For tiles the decoder works in tile-local coordinates, a full tile at the origin;
        // otherwise it decodes the requested region directly.
        Rectangle2 tiledRect = (isTiled ? new Rectangle2(0, 0, tileWidth, tileHeight) : region).copy();
        // The tiled variant decodes strip by strip through RegionCopier; the plain holder decodes
        // the whole region in one pass in finish.
        DecoderHolder dh = isTiled ? new CcittFaxRegionDecoder(this, data, target, tiledRect.copy()) : new DecoderHolder(this, data, target, region.copy());
        // The requested region goes to TileSplitter together with the holder as its
        // RecordFinisher.
        TileSplitter.processTiled(region.copy(), dh);
    }

    /**
     * Tile-aware holder that hands itself as a RegionDecodable to RegionCopier, which gets pixels
     * through decodeStrip instead of one whole-region decode.
     */
    private static class CcittFaxRegionDecoder extends DecoderHolder implements RegionDecodable {
        private final CcittFaxDecoder owner;

        public CcittFaxRegionDecoder(CcittFaxDecoder owner, ByteSource data, RowCallback target, Rectangle2 region) {
            super(owner, data, target, region.copy());
            this.owner = owner;
        }

        @Override
        public void finish(Rectangle2 region) {
            int requiredSize = region.getWidth() * region.getHeight();
            if (CcittFaxDecoder.getMaxBufferSize() > 0 && requiredSize > CcittFaxDecoder.getMaxBufferSize()) {
                throw new OutOfMemoryException();
            }

            new RegionCopier(owner.getWidth(), owner.tileWidth, owner.tileHeight, target).process(region.copy(), this);
        }

        @Override
        public final int[] decodeStrip(int offsetBits, int alignBits, int stripIndex, Rectangle2 region) {
            // Each call gets a fresh RowState with the tile width in place of the image width and
            // zero alignment; the setOutput overrides in the 2D decoders re-bind their inner
            // decoder to it as well.
            decoder.setOutput(new RowState(region.copy(), owner.tileWidth, 0, owner.getOptions().getPhotometric() == 0));
            // Moves the shared reader offsetBits further before this strip's rows are read.
            decoder.skipBits(offsetBits);
            return decoder.decodeBuffer(region.copy());
        }
    }

    /**
     * Owns one row decoder chosen at construction; finish decodes the whole region into one buffer
     * and then serves pieces of it to the target through BufferedRegionWriter.
     */
    private static class DecoderHolder implements RecordFinisher {
        protected final RowCallback target;
        protected final RowDecoderBase decoder;

        public DecoderHolder(CcittFaxDecoder owner, ByteSource data, RowCallback target, Rectangle2 region) {
            this.target = target;

            // Row width in pixels: the tile width for tiled images, else the image width;
            // one-dimensional rows stop once this many pixels are produced.
            int columns = owner.isTiled ? owner.tileWidth : owner.getWidth();
            int offset = owner.getStartOffset();
            CodeReader reader = new CodeReader(data, owner.getOptions(), owner.getStrips(), owner.firstStrip, owner.stripCount, offset);
            PixelState decodeParams = owner.decodeParams;
            // The reader is positioned at the region's first row before any decoding, and the
            // returned bit alignment seeds the RowState.
            int alignBits = reader.seekRow(region.getY());
            // Shared output state: every decoder built below appends runs to this object and reads
            // the current color from it.
            RowState output = new RowState(region.copy(), owner.getWidth(), alignBits, owner.getOptions().getPhotometric() == 0);
            switch (owner.getCompression()) {
                case 3: // CCITT Group 3
                    // T4Options bits: value 2 marks uncompressed mode, which is rejected, and
                    // value 1 selects two-dimensional coding; e.g. cps = 1 picks
                    // Fax3TwoDimensionalDecoder, cps = 0 picks Fax3Decoder and cps = 3 throws.
                    long cps = owner.getOptions().getT4Options();
                    if ((cps & 0x2) == 0x2) // Is uncompressed mode?
                    {
                        throw new JpegCodeException("Uncompressed mode is not supported for CcittFax3.");
                    }

                    if ((cps & 0x1) == 1) {
                        decoder = new Fax3TwoDimensionalDecoder(columns, reader, output, decodeParams, region.copy());
                    } else {
                        decoder = new Fax3Decoder(columns, reader, output, decodeParams, region.copy());
                    }

                    break;
                case 4: // CCITT Group 4
                    decoder = new Fax4Decoder(columns, reader, output, decodeParams, region.copy());
                    break;
                case 2: // CCITT RLE
                    decoder = new RleDecoder(columns, reader, output, decodeParams, region.copy());
                    break;
                // Any other compression value throws, so a constructed holder always has a
                // decoder.
                default:
                    throw new JpegCodeException(StringUtil.concat(new String[]{"The compression ", EnumExtensions.toString(CompressionType.class, owner.getCompression()), " is not supported"}));
            }
        }

        @Override
        public void finish(Rectangle2 region) {
            // Example: with maxBufferSize 1000000 a 2000 x 1000 region (2000000 pixels) is
            // rejected before any buffer is allocated.
            int requiredSize = region.getWidth() * region.getHeight();
            if (CcittFaxDecoder.getMaxBufferSize() > 0 && requiredSize > CcittFaxDecoder.getMaxBufferSize()) {
                throw new OutOfMemoryException();
            }

            // All rows of the region are decoded at once; the writer then cuts out whatever
            // sub-rectangles the splitter asks for.
            int[] pixels = decoder.decodeBuffer(region.copy());
            BufferedRegionWriter writer = new BufferedRegionWriter(pixels, target, region.copy());
            TileSplitter.processTiled(region.copy(), writer);
        }

        /**
         * Common base for the row decoders and the two-dimensional decoder: holds the reader, the
         * RowState that runs are written to and the recovery policy.
         */
        protected static abstract class DecoderBase {
            protected final CodeReader reader;
            protected RowState output;
            /**
             * Recovery mode from decodeParams.getIndex(): 0 throws, 1 resumes at the row found by
             * the reader, 2 resumes at the following row; it stays 0 when decodeParams is null.
             */
            private int pendingBits;
            /**
             * Pixel value written into rows skipped during recovery.
             */
            private int bitFill;

            protected DecoderBase(CodeReader reader, RowState initial, PixelState decodeParams) {
                this.reader = reader;
                this.output = initial;

                if (decodeParams != null) {
                    this.pendingBits = decodeParams.getIndex();
                    this.bitFill = decodeParams.getFormat().getFill();
                }
            }

            /**
             * Subclasses that own an inner TwoDimensionalDecoder override this so that both
             * objects keep writing to the same RowState.
             */
            public void setOutput(RowState target) {
                output = target;
            }

            public final void skipBits(int numberOfBits) {
                reader.skip(numberOfBits);
            }

            /**
             * With mode 0 this throws, so code after a fail call only runs under modes 1 and 2.
             */
            protected final void fail(String reason) {
                recover(pendingBits, reason);
            }

            /**
             * Takes the mode as an argument so TwoDimensionalDecoder can apply a mode supplied by
             * the reader instead of the configured one.
             */
            protected final void recover(int pendingBits, String reason) {
                switch (pendingBits) {
                    case 0:
                        throw new JpegCodeException(StringUtil.concat(new String[]{"Cannot decode strip ", Int32Parser.toString(reader.getStripIndex()), ". Details: ", reason}));
                    case 1: {
                        // The result of findNextRow is the row that output is filled up to with
                        // bitFill before decoding resumes.
                        int remainBits = reader.findNextRow(output.getRow());
                        output.fillToRow(remainBits, bitFill);
                        break;
                    }
                    case 2:
                        // Continue from the next row.
                        output.fillToRow(output.getRow() + 1, bitFill);
                        break;
                    // Any mode other than 0, 1 or 2 is rejected as an invalid argument.
                    default:
                        throw new ArgumentException("recoveryMode");
                }
            }
        }

        /**
         * Adds region buffer allocation and end-of-line handling; subclasses implement decodeRows,
         * which loops until the RowState has no more rows.
         */
        protected static abstract class RowDecoderBase extends DecoderBase {
            private final int columns;
            private boolean useRefChanges;

            protected RowDecoderBase(CodeReader reader, RowState initial, PixelState decodeParams, Rectangle2 region) {
                super(reader, initial, decodeParams);
                // columns holds the construction region's left edge, not a width; decodeBuffer
                // compares it with each new region's left to decide whether trySkipEol may reseek
                // the reader.
                this.columns = region.getLeft();
            }

            /**
             * Allocates width*height ints (e.g. 32 x 8 gives 256), binds them to the RowState,
             * runs decodeRows to fill them and returns the array.
             */
            public final int[] decodeBuffer(Rectangle2 region) {
                int[] buffer = new int[region.getWidth() * region.getHeight()];
                useRefChanges = columns == region.getLeft();
                output.setBuffer(buffer, region.copy());
                decodeRows();
                return buffer;
            }

            protected abstract void decodeRows();

            /**
             * Scans one bit at a time until the next 11 bits are zero, skips whole zero bytes of
             * fill, then skips the remaining zero bits and the closing 1 bit. enabled is false,
             * with the reader's message as label, only when data runs out; any other read error
             * stops the scan but leaves enabled true, so decoding goes on from the current bit.
             */
            protected static ColorSpec readEolSequence(CodeReader reader) {
                boolean isValid = true;
                ColorSpec spec = new ColorSpec();
                spec.enabled = true;
                while (true) {
                    ReadResult result = reader.peek(11, false).copy();
                    if (result.status == 2) {
                        // No more data to read. Stop the loop.
                        isValid = false;
                        spec.label = result.message;
                        spec.enabled = false;
                        break;
                    }

                    if (result.status != 0) {
                        // Data error has been detected. Stop the loop.
                        isValid = false;
                        break;
                    }

                    // Have we found EOL?
                    if (reader.peekValue(11) == 0) {
                        break;
                    }

                    // Skip one bit
                    reader.consume(1);
                }

                // Reached only when the 11 zero bits were found.
                if (isValid) {
                    // There maybe extra zeros before the EOL, we can ignore it.
                    while (true) {
                        ReadResult result = reader.peek(8, false).copy();
                        if (result.status == 2) {
                            // No more data to read. Stop the loop.
                            isValid = false;
                            spec.label = result.message;
                            spec.enabled = false;
                            break;
                        }

                        if (result.status != 0) {
                            // Data error has been detected. Stop the loop.
                            isValid = false;
                            break;
                        }

                        // Stop at the first non-zero byte.
                        if (reader.peekValue(8) != 0) {
                            break;
                        }

                        // Skip one byte
                        reader.consume(8);
                    }

                    if (isValid) {
                        // Skip the remaining zero bits and the terminating one bit.
                        while (reader.peekValue(1) == 0) {
                            reader.consume(1);
                        }

                        reader.consume(1);
                    }

                    return spec;
                }

                return spec;
            }

            /**
             * When reseeking is allowed and the reader reports the same row the RowState has just
             * moved to, the reader is repositioned through seekRow and true is returned; callers
             * treat true as a restart that loses the previous row as reference.
             */
            protected final boolean trySkipEol() {
                boolean result = false;
                if (useRefChanges && reader.getRow() == output.getRow()) {
                    int next = output.getRow();
                    reader.seekRow(next);
                    result = true;
                }

                return result;
            }
        }

        /**
         * Decodes rows of alternating white and black run codes; the RLE and the one-dimensional
         * Group 3 decoders share it.
         */
        protected static abstract class OneDimensionalDecoder extends RowDecoderBase {
            private final int columns;
            /**
             * Sum of make-up codes still waiting for their terminating code; only a terminating
             * code clears it, not a row start.
             */
            private int pendingRun;
            /**
             * Pixels produced so far in the current row; it is reset only when the RowState is at
             * a row start.
             */
            private int pixelCount;

            protected OneDimensionalDecoder(int columns, CodeReader reader, RowState initial, PixelState decodeParams, Rectangle2 region) {
                super(reader, initial, decodeParams, region.copy());
                this.columns = columns;
            }

            /**
             * Reads codes until columns pixels are produced or an EOL code appears; on success a
             * short row is padded with one run of the current color. Example: at white, a make-up
             * code of 64 sets pendingRun to 64, then a terminating code of 3 emits one run of 67,
             * sets pixelCount to 67 and switches to black.
             */
            protected final void decodeOneDRow() {
                if (output.isRowStart()) {
                    pixelCount = 0;
                }

                boolean isValid = true;
                boolean isMoreRuns = true;
                int color = output.getColor();
                while (pixelCount < columns && isMoreRuns) {
                    int[] table = null;
                    int look = 0;
                    // White codes need up to 12 bits of lookahead and black codes up to 13.
                    if (color == 0) {
                        table = CcittTables.getWhiteCodes();
                        look = 12;
                    } else {
                        table = CcittTables.getBlackCodes();
                        look = 13;
                    }

                    // Status 0 gives a usable value and 2 means the data ran out; any other status
                    // becomes an invalid code that the default branch handles.
                    ReadResult result = this.reader.peek(look, true).copy();
                    if (result.status == 2) {
                        // No more data. Stop the loop.
                        isMoreRuns = false;
                        isValid = false;
                        fail(result.message);
                        // Ends the loop; under recovery modes 1 and 2 the RowState has already
                        // been filled past this row by fail.
                        pixelCount = columns;
                        break;
                    }

                    FaxCode code;
                    if (result.status == 0) {
                        code = FaxCode.lookup(table, result.value);
                    } else {
                        code = FaxCode.invalid();
                    }

                    // The code length is masked to 0..255 and consumed before the type is checked,
                    // invalid codes included.
                    this.reader.consume(code.getBitLength() & 0xff);
                    switch (code.getType()) {
                        case 12:
                            // No more runs in this row.
                            isMoreRuns = false;
                            break;
                        case 9:
                        case 10:
                        case 11: // Accumulate the run length.
                            pendingRun += code.getRunLength();
                            break;
                        case 7:
                        case 8: // Terminating code: emit the run and switch color.
                            int run = pendingRun + code.getRunLength();
                            pixelCount += run;
                            pendingRun = 0;
                            this.output.addRun(run);
                            this.output.flipColor();
                            color = output.getColor();
                            break;
                        default:
                            // Invalid or unknown code: the row cannot be decoded further.
                            isMoreRuns = false;
                            isValid = false;
                            fail(result.status != 0 ? result.message : "Unknown code has been found");
                            pixelCount = columns;
                            break;
                    }
                }

                // Example: with columns 1728 and an EOL after 1700 pixels, a run of 28 is added in
                // the current color; a row that overran columns gets no padding because rest is
                // not positive.
                if (isValid) {
                    int rest = columns - pixelCount;
                    if (rest > 0) {
                        this.output.addRun(rest);
                    }
                }
            }
        }

        /**
         * Compression 2: rows carry no EOL codes and each new row starts on a byte boundary, so
         * the reader is aligned after moving to the next row.
         */
        protected static class RleDecoder extends OneDimensionalDecoder {
            public RleDecoder(int columns, CodeReader reader, RowState initial, PixelState decodeParams, Rectangle2 region) {
                super(columns, reader, initial, decodeParams, region.copy());
            }

            @Override
            protected void decodeRows() {
                while (this.output.hasMoreRows()) {
                    if (this.output.isRowComplete()) {
                        this.output.nextRow();
                        trySkipEol();
                        this.reader.alignToByte();
                    }

                    decodeOneDRow();
                }
            }
        }

        /**
         * One-dimensional Group 3: an EOL precedes each row and is consumed before the row's runs.
         */
        protected static class Fax3Decoder extends OneDimensionalDecoder {
            public Fax3Decoder(int columns, CodeReader reader, RowState initial, PixelState decodeParams, Rectangle2 region) {
                super(columns, reader, initial, decodeParams, region.copy());
            }

            @Override
            protected void decodeRows() {
                while (this.output.hasMoreRows()) {
                    if (this.output.isRowComplete()) {
                        output.nextRow();
                        trySkipEol();
                    }

                    if (this.output.isRowStart()) {
                        ColorSpec result = readEolSequence(this.reader).copy();
                        // When the EOL search runs out of data, fail throws or fills rows, and
                        // continue then rechecks hasMoreRows on the updated RowState.
                        if (!result.enabled) {
                            fail(result.label);
                            continue;
                        }
                    }

                    decodeOneDRow();
                }
            }
        }

        /**
         * Two-dimensional Group 3: after each EOL a tag bit says whether the row is coded
         * one-dimensionally (1) or against the previous row (0).
         */
        protected static class Fax3TwoDimensionalDecoder extends OneDimensionalDecoder {
            private final TwoDimensionalDecoder td;
            /**
             * Set from the tag bit at each row start and used for every pass through the loop
             * until the next row start.
             */
            private boolean nextIsOneD;
            /**
             * Run list of the last completed row, used as the reference for 2D rows; it is null
             * after a reseek, so a 2D row that follows fails for lack of changes.
             */
            private int[] refBuffer;

            public Fax3TwoDimensionalDecoder(int columns, CodeReader reader, RowState initial, PixelState decodeParams, Rectangle2 region) {
                super(columns, reader, initial, decodeParams, region.copy());
                this.td = new TwoDimensionalDecoder(initial, columns, reader, decodeParams);
            }

            @Override
            public void setOutput(RowState target) {
                super.setOutput(target);
                this.td.setOutput(target);
            }

            @Override
            protected final void decodeRows() {
                while (this.output.hasMoreRows()) {
                    if (this.output.isRowComplete()) {
                        // Taken before nextRow advances the RowState, so it holds the row just
                        // finished.
                        refBuffer = output.getChanges();
                        output.nextRow();
                        if (trySkipEol()) {
                            refBuffer = null;
                        }
                    }

                    if (this.output.isRowStart()) {
                        ColorSpec result = readEolSequence(this.reader).copy();
                        if (!result.enabled) {
                            fail(result.label);
                            continue;
                        }

                        ReadResult bitResult = reader.peek(1, true).copy();
                        if (bitResult.status != 0) {
                            fail(bitResult.message);
                            continue;
                        }

                        this.nextIsOneD = bitResult.value != 0;
                        this.reader.consume(1);
                        if (!this.nextIsOneD) {
                            // setReferenceChanges also resets td's column and reference cursors,
                            // so the 2D row starts at column 0.
                            this.td.setReferenceChanges(refBuffer);
                        }
                    }

                    if (this.nextIsOneD) {
                        decodeOneDRow();
                        continue;
                    }

                    // td decodes the whole row in one call, running until its column position
                    // reaches the width.
                    this.td.decodeRow();
                }
            }
        }

        /**
         * Group 4: there are no EOLs and each row is coded against the previous one; the first row
         * is coded against an all-white row given as the run list {width, 0}.
         */
        protected static class Fax4Decoder extends RowDecoderBase {
            private final int width;
            private final TwoDimensionalDecoder td;

            @Override
            public void setOutput(RowState target) {
                super.setOutput(target);
                this.td.setOutput(target);
                // Each new RowState, one per strip in the tiled path, restarts from the all-white
                // reference.
                this.td.setReferenceChanges(new int[]{width, 0});
            }

            public Fax4Decoder(int width, CodeReader reader, RowState initial, PixelState decodeParams, Rectangle2 region) {
                super(reader, initial, decodeParams, region.copy());
                this.td = new TwoDimensionalDecoder(initial, width, reader, decodeParams);
                this.td.setReferenceChanges(new int[]{width, 0});
                this.width = width;
            }

            @Override
            protected void decodeRows() {
                while (this.output.hasMoreRows()) {
                    if (this.output.isRowComplete()) {
                        // The just-finished row becomes the next row's reference; after a reseek
                        // the all-white reference is used instead.
                        int[] refBuffer = output.getChanges();
                        output.nextRow();
                        if (trySkipEol()) {
                            refBuffer = new int[]{width, 0};
                        }

                        td.setReferenceChanges(refBuffer);
                    }

                    this.td.decodeRow();
                }
            }
        }

        /**
         * Decodes pass, horizontal and vertical mode codes against a reference row given as
         * alternating run lengths. refPosition and changeIndex walk the reference, while
         * codePosition tracks the column reached in the coded row and grows with each emitted run.
         */
        private static class TwoDimensionalDecoder extends DecoderBase {
            private final int width;
            /**
             * Run lengths of the reference row; {width, 0} stands for an all-white row.
             */
            private int[] refChanges;
            /**
             * Index of the next unread entry in refChanges; refPosition is always the sum of the
             * entries before it.
             */
            private int changeIndex;
            private int refPosition;
            /**
             * Column reached in the row being decoded; the row ends once it reaches width.
             */
            private int codePosition;

            public TwoDimensionalDecoder(RowState target, int columns, CodeReader reader, PixelState decodeParams) {
                super(reader, target, decodeParams);
                this.width = columns;
            }

            /**
             * Resets all three cursors to column 0, so it must be called before each row's
             * decodeRow.
             */
            public final void setReferenceChanges(int[] refChanges) {
                this.refChanges = refChanges;
                changeIndex = 0;
                refPosition = 0;
                codePosition = 0;
            }

            /**
             * Reads 7-bit mode codes until codePosition reaches width; with no reference it fails
             * at once and marks the row done.
             */
            public final void decodeRow() {
                FaxCode[] code = new FaxCode[this.width * 2];
                int codeIndex = 0;

                if (refChanges != null) {
                    while (codePosition < this.width) {
                        ReadResult result = reader.peek(7, true).copy();
                        if (result.status == 2) {
                            // No more data.
                            if (result.recoveryMode != 0) {
                                // A recovery mode supplied by the reader takes precedence over the
                                // configured one.
                                recover(result.recoveryMode, result.message);
                            } else {
                                fail(result.message);
                            }

                            codePosition = this.width;
                            break;
                        }

                        int codeValue = result.value;
                        FaxCode current = FaxCode.lookup(CcittTables.getModeCodes(), codeValue);
                        reader.consume(current.getBitLength() & 0xff);
                        code[codeIndex++] = current;
                        switch (current.getType()) {
                            case 12: {
                                // Fill the rest of the row.
                                int remaining = this.width - codePosition;
                                if (remaining > 0) {
                                    output.addRun(remaining);
                                    codePosition += remaining;
                                }

                                break;
                            }
                            // Vertical codes put the next change delta columns from the reference
                            // change found by decodeVertical: type 4 to its right, type 5 to its
                            // left and type 3 directly under it.
                            case 4: // Vertical
                                decodeVertical(current.getRunLength());
                                break;
                            case 5: // Vertical
                                decodeVertical(-current.getRunLength());
                                break;
                            case 3: // Vertical
                                decodeVertical(0);
                                break;
                            // Pass emits a run to the end of the next two reference runs without
                            // changing color; e.g. reference {10, 5, ...} at column 0 gives a run
                            // of 15 and codePosition 15.
                            case 1:
                                // Pass.
                                if (changeIndex + 1 >= refChanges.length) {
                                    fail("Cannot do pass. There is no more changes exist.");
                                    codePosition = this.width;
                                    break;
                                }

                                // Skip 2 changes.
                                refPosition += refChanges[changeIndex++];
                                refPosition += refChanges[changeIndex++];

                                int run = refPosition - codePosition;
                                output.addRun(run);
                                codePosition += run;
                                break;
                            case 2:
                                // Horizontal.
                                int runBits = 13;
                                // The first run uses the current color and the second the other
                                // one; white needs 12 bits of lookahead and black 13.
                                int invRunBits = 12;
                                if (output.getColor() == 0) {
                                    runBits = 12;
                                    invRunBits = 13;
                                }

                                // Two runs in succession.
                                boolean isOneD = decodeHorizontal(runBits) && decodeHorizontal(invRunBits);
                                // After both runs, reference runs are skipped in pairs while they
                                // end at or before codePosition, so the reference color stays in
                                // step with the coded row.
                                if (isOneD) {
                                    // Forward to next ref position.
                                    while (changeIndex < refChanges.length - 1 && refPosition + refChanges[changeIndex] <= codePosition) {
                                        refPosition += refChanges[changeIndex++];
                                        refPosition += refChanges[changeIndex++];
                                    }
                                }

                                break;
                        }
                    }
                } else {
                    fail("Cannot perform 2d decoding. Missing changes from previous row.");
                    codePosition = this.width;
                }
            }

            /**
             * Reads one run in the current color: make-up codes add up and a terminating code
             * emits the total and flips the color. It returns false after an error or EOL, having
             * already called fail and ended the row; bits is only the peek width, while the table
             * follows the current color.
             */
            private boolean decodeHorizontal(int bits) {
                int run = 0;
                int[] table = CcittTables.getWhiteCodes();
                if (this.output.getColor() == 1) {
                    table = CcittTables.getBlackCodes();
                }

                boolean isMoreRuns = true;
                boolean isValid = true;
                while (isMoreRuns) {
                    ReadResult result = this.reader.peek(bits, true).copy();
                    int value = result.value;
                    int size = result.status;
                    // A zero or negative peek value counts as an error, just like any non-zero
                    // status.
                    if (value <= 0 || size != 0) {
                        fail(result.message);
                        codePosition = this.width;
                        isValid = false;
                        break;
                    }

                    FaxCode current = FaxCode.lookup(table, value);
                    this.reader.consume(current.getBitLength() & 0xff);
                    switch (current.getType()) {
                        case 7:
                        case 8: {
                            run += current.getRunLength();

                            this.output.addRun(run);
                            this.output.flipColor();

                            codePosition += run;
                            isMoreRuns = false;
                            break;
                        }
                        case 9:
                        case 10:
                        case 11: // Accumulate the run length.
                            run += current.getRunLength();
                            break;
                        case 0:
                        case 12: // End of line.
                            fail("EOL has been found");
                            codePosition = this.width;
                            isMoreRuns = false;
                            isValid = false;
                            break;
                    }
                }

                return isValid;
            }

            /**
             * Finds the reference change right of codePosition, shifts it by delta and emits the
             * run up to that column. Example: on the first Group 4 row with reference {1728, 0},
             * V0 gives offset 1728 and a run of 1728, after which refPosition advances to 1728.
             */
            private void decodeVertical(int delta) {
                // offset starts at the end of the next reference run.
                int offset = this.refPosition;
                if (this.changeIndex < this.refChanges.length) {
                    offset += this.refChanges[changeIndex];
                }

                int idx = 1;
                // Skips reference run pairs until the change lies right of codePosition even after
                // delta; at column 0 this runs only when delta would make the position negative.
                if (codePosition > 0 || offset + delta < 0) {
                    while (changeIndex + idx + 1 < this.refChanges.length && (offset <= codePosition || offset + delta <= codePosition)) {
                        offset += this.refChanges[changeIndex + idx++];
                        offset += this.refChanges[changeIndex + idx++];
                    }
                }

                int newOffset = offset + delta;
                int run = newOffset - codePosition;
                // A run of zero or less fails unless changeIndex is still 0.
                if (run <= 0 && changeIndex > 0) {
                    fail("Vertical code is incorrect.");
                    codePosition = this.width;
                } else {
                    this.output.addRun(run);
                    this.output.flipColor();

                    this.codePosition = newOffset;

                    // Re-syncs the reference with the new position: if refPosition is already past
                    // codePosition it steps back one run, otherwise it steps forward one run and
                    // then skips pairs that end at or before codePosition.
                    if (this.refPosition > codePosition) {
                        if (this.changeIndex == 0) {
                            fail("Cannot adjust reference position backwards. No more changes exist.");
                            codePosition = this.width;
                        } else {
                            this.refPosition -= this.refChanges[--this.changeIndex];
                        }
                    } else if (this.changeIndex < this.refChanges.length) {
                        this.refPosition += refChanges[this.changeIndex++];

                        while (this.refPosition < this.width && this.changeIndex < this.refChanges.length - 1 &&
                                this.refPosition + this.refChanges[this.changeIndex] <= codePosition) {
                            this.refPosition += this.refChanges[this.changeIndex++];
                            this.refPosition += this.refChanges[this.changeIndex++];
                        }
                    }
                }
            }
        }

        /**
         * Holds the pixels decoded for one region and serves any sub-rectangle of that region to
         * the target.
         */
        protected static class BufferedRegionWriter implements RecordFinisher {
            private final RowCallback target;
            private final int[] pixels;
            private final Rectangle2 prevRegion = new Rectangle2();

            public BufferedRegionWriter(int[] buffer, RowCallback target, Rectangle2 region) {
                this.target = target;
                this.pixels = buffer;
                region.copyTo(this.prevRegion);
            }

            @Override
            public final void finish(Rectangle2 region) {
                // An identical region is passed on without copying.
                if (Rectangle2.isEqual(region, this.prevRegion)) {
                    target.onRow(region.copy(), pixels, region.getLocation().copy(), new Point2(region.getRight(), region.getBottom()));
                } else {
                    // Allocate region buffer
                    int width = region.getWidth();
                    int size = width * region.getHeight();
                    int[] buffer = new int[size];

                    // Row inside the decoded buffer where the sub-region begins; sourceNextRow is
                    // the decoded buffer's row stride.
                    int destY = region.getTop() - this.prevRegion.getTop();
                    int sourceNextRow = this.prevRegion.getWidth();

                    // With the same left and right edges the rows are contiguous, so one copy of
                    // width*height values starting at row destY is enough.
                    if (region.getLeft() == this.prevRegion.getLeft() && region.getRight() == this.prevRegion.getRight()) {
                        Array.copy(pixels, destY * sourceNextRow, buffer, 0, size);
                    } else {
                        int offset = region.getLeft() - this.prevRegion.getLeft();
                        int rowCount2 = region.getHeight();
                        int stride = 0;
                        // Example: decoded region 100 wide with left and top 0, sub-region left
                        // 20, top 10, width 30: row i copies 30 values from (10 + i) * 100 + 20 to
                        // i * 30.
                        for (int i = 0; i < rowCount2; i++) {
                            int sourceLine = destY++;
                            int sourceOffset = sourceLine * sourceNextRow + offset;
                            Array.copy(pixels, sourceOffset, buffer, stride++ * width, width);
                        }
                    }

                    target.onRow(region.copy(), buffer, region.getLocation().copy(), new Point2(region.getRight(), region.getBottom()));
                }
            }
        }
    }
}
