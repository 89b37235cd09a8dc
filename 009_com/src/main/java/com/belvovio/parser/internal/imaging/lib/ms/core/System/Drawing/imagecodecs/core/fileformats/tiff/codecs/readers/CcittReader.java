/*
 * Decodes fax-style run-length compressed TIFF image data into int pixel buffers and hands them to
 * a PixelOperation. readImage builds one StripDecoder, which picks a decoder from the compression
 * value and the T4 options, and passes the requested rectangle to TileSplitter.partition. For each
 * piece, the decoder's decodeAll reads codes through a StripBitReader and turns them into runs on
 * a shared CcittRowWriter, which fills the output buffer. A TileWriter then copies sub-rectangles
 * of that buffer to the PixelOperation. Decoding errors go through DecoderBase.fail, which either
 * paints background rows or throws, depending on the BackgroundSettings.
 */
package com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.readers;

import com.belvovio.parser.exceptions.System.OutOfMemoryException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.imageformats.TiffImageException;
import com.belvovio.parser.internal.imaging.lib.ms.System.Enum;
import com.belvovio.parser.internal.imaging.lib.ms.System.Int32;
import com.belvovio.parser.internal.imaging.lib.ms.System.Strings;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.BackgroundSettings;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.Point2;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.StateInfo;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.TileSplitter;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.AbstractStripReader;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.ccitt.CcittCode;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.ccitt.CcittRowWriter;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.ccitt.ReadResult;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.ccitt.StripBitReader;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.consts.CcittTables;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.enums.TiffCompression;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffDataStream;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.imageoptions.TiffOptions;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageEncoder;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.interfaces.PixelOperation;

/**
 * Strip reader for the run-length compressions; the width and height given to the constructor are
 * the full image size used by the bit reader and the decoders.
 */
public class CcittReader extends AbstractStripReader {
    /**
     * Upper bound on the pixel count of one decoded piece, checked in StripDecoder.processTile; a
     * value of zero or below turns the bound off.
     */
    private static int maxPixels;
    /**
     * May be null, in which case every decoding error ends in a TiffImageException rather than a
     * background fill.
     */
    private final BackgroundSettings settings;

    public CcittReader(TiffOptions tiffOptions, int width, int height, BackgroundSettings settings) {
        super(tiffOptions, width, height);
        this.settings = settings;
    }

    public static int getMaxPixels() {
        return maxPixels;
    }

    /**
     * Builds the decoder once for the whole rectangle, so the bit reader position and row state
     * carry over between the pieces that partition produces.
     */
    @Override
    public void readImage(TiffDataStream tiffDataStream, Rectangle2 rectangle, PixelOperation pixelOperation) {
        StripDecoder value = new StripDecoder(this, tiffDataStream, pixelOperation, rectangle.copy());
        TileSplitter.partition(rectangle.copy(), value);
    }

    /**
     * Writes an already decoded buffer out in pieces; the buffer holds cachedArea row by row with
     * a stride equal to cachedArea's width.
     */
    private static class TileWriter
            implements ImageEncoder {
        private final PixelOperation pixelOp;
        private final int[] sourcePixels;
        /**
         * Area covered by sourcePixels; each tile passed to processTile is expected to lie inside
         * it, or the array copies run past the buffer.
         */
        private final Rectangle2 cachedArea;

        public TileWriter(int[] pixels, PixelOperation op, Rectangle2 tileArea) {
            this.cachedArea = new Rectangle2();

            pixelOp = op;
            sourcePixels = pixels;
            tileArea.copyTo(cachedArea);
        }

        /**
         * Sends either the whole buffer or a freshly extracted sub-buffer to writePixels, together
         * with the tile's top-left and bottom-right corners.
         */
        @Override
        public void processTile(Rectangle2 tileArea) {
            // An exact match needs no copy, so the decoded array goes out as is.
            if (Rectangle2.areEqual(tileArea, cachedArea)) {
                pixelOp.writePixels(tileArea.copy(), sourcePixels, tileArea.toPoint().copy(),
                        new Point2(tileArea.getRight(), tileArea.getBottom()));
            } else {
                int tileWidth = tileArea.getWidth();
                int tileHeight = tileArea.getHeight();
                int tileSize = tileWidth * tileHeight;
                int[] extractedPixels = new int[tileSize];

                // Row offset of the tile inside the cached buffer. For example, a cached area with
                // top 0 and a tile with top 10 gives sourceRow 10.
                int sourceRow = tileArea.getTop() - cachedArea.getTop();
                int sourceStride = cachedArea.getWidth();

                // When the tile spans the full cached width, its rows are contiguous in the
                // buffer, so a single copy from the first tile row is enough.
                if (tileArea.getLeft() == cachedArea.getLeft()
                        && tileArea.getRight() == cachedArea.getRight()) {
                    System.arraycopy(sourcePixels, sourceRow * sourceStride, extractedPixels, 0, tileSize);
                } else {
                    // Copy the tile row by row out of the wider cached area
                    int leftOffset = tileArea.getLeft() - cachedArea.getLeft();
                    // Example: cached width 100, tile left offset 20, width 30, sourceRow 10 gives
                    // the first copy from index 1020 and the next from 1120, each 30 pixels long.
                    for (int i = 0; i < tileHeight; i++) {
                        int sourceStart = sourceRow++ * sourceStride + leftOffset;
                        System.arraycopy(sourcePixels, sourceStart, extractedPixels, i * tileWidth, tileWidth);
                    }
                }

                pixelOp.writePixels(tileArea.copy(), extractedPixels, tileArea.toPoint().copy(),
                        new Point2(tileArea.getRight(), tileArea.getBottom()));
            }
        }
    }

    /**
     * Holds one decoder for the lifetime of a readImage call; each processTile decodes its
     * rectangle into a new buffer and passes that buffer on to a TileWriter.
     */
    private static class StripDecoder
            implements ImageEncoder {
        private final PixelOperation pixelOp;
        private final AbstractDecoder decoder;

        public StripDecoder(CcittReader parent, TiffDataStream tiffDataStream, PixelOperation pixelOperation,
                            Rectangle2 tileArea) {
            pixelOp = pixelOperation;
            long[] stripOffsets = parent.getOptions().getStripOffsets();

            int fillOrder = parent.getFillOrder();
            StripBitReader bitReader = new StripBitReader(tiffDataStream.getStream(),
                    parent.getOptions(), parent.getHeight(),
                    stripOffsets.length, fillOrder);

            // Positions the bit reader at the strip holding the rectangle's top row; the returned
            // strip index seeds the row writer.
            int stripIndex = bitReader.seekPosition(tileArea.getY());
            CcittRowWriter decoderState = new CcittRowWriter(tileArea.copy(), parent.getWidth(),
                    stripIndex, parent.getOptions().getPhotometric() == 0);

            BackgroundSettings settings = parent.settings;

            // Compression value 4 selects T6Decoder, 2 selects HuffmanDecoder, and 3 selects a T4
            // variant chosen by the option bits; any other value is rejected with its enum name in
            // the message.
            switch (parent.getCompression()) {
                case 4:
                    decoder = new T6Decoder(parent.getWidth(), bitReader, decoderState, settings, tileArea.copy());
                    break;
                case 2:
                    decoder = new HuffmanDecoder(parent.getWidth(), bitReader, decoderState, settings, tileArea.copy());
                    break;
                case 3:
                    long options = parent.getOptions().getT4Options();
                    // Option bit 2 marks uncompressed mode, which is refused before any decoding
                    // starts.
                    if ((options & 2L) == 2L) {
                        throw new TiffImageException("Uncompressed mode is not supported for CcittFax3.");
                    }
                    // Option bit 1 means rows may be coded against the previous row, which needs
                    // the two-dimensional decoder.
                    if ((options & 1L) == 1L) {
                        decoder = new T4TwoDimensionalDecoder(parent.getWidth(), bitReader, decoderState,
                                settings, tileArea.copy());
                    } else {
                        decoder = new T4Decoder(parent.getWidth(), bitReader, decoderState, settings,
                                tileArea.copy());
                    }
                    break;
                default:
                    throw new TiffImageException(
                            Strings.concat("The compression ", Enum.getName(TiffCompression.class, parent.getCompression()),
                                    " is not supported"));
            }
        }

        /**
         * Guards the allocation of width × height ints before decoding the rectangle.
         */
        @Override
        public void processTile(Rectangle2 rectangle) {
            // The product is taken in long so that large dimensions cannot wrap around. For
            // example, 70000 × 70000 gives 4,900,000,000, which exceeds Integer.MAX_VALUE and
            // throws OutOfMemoryException.
            long totalPixelsCount = (long) rectangle.getWidth() * rectangle.getHeight();
            if (totalPixelsCount < 0 || totalPixelsCount > Integer.MAX_VALUE
                    || (CcittReader.getMaxPixels() > 0 && totalPixelsCount > CcittReader.getMaxPixels())) {
                throw new OutOfMemoryException();
            }

            // The decoder keeps its bit position and row state from the previous piece, so pieces
            // must arrive in the order partition produces them.
            int[] data = decoder.decode(rectangle.copy());

            // A new writer per piece, keyed to this rectangle, splits the decoded buffer again for
            // writing.
            TileWriter tileWriter = new TileWriter(data, pixelOp, rectangle.copy());
            TileSplitter.partition(rectangle.copy(), tileWriter);
        }

        /**
         * Owns the output buffer setup and strip-end handling shared by every decoder; subclasses
         * supply decodeAll, which fills rows until the row writer reports none left.
         */
        private static abstract class AbstractDecoder
                extends DecoderBase {
            private final int startLeft;
            /**
             * Strip-end repositioning only applies when the piece starts at the same left edge as
             * the first rectangle this decoder was built with.
             */
            private boolean leftAligned;

            protected AbstractDecoder(StripBitReader bitReader, CcittRowWriter rowWriter, BackgroundSettings settings,
                                      Rectangle2 tileArea) {
                super(bitReader, rowWriter, settings);
                startLeft = tileArea.getLeft();
            }

            /**
             * Allocates a buffer for exactly this piece and points the row writer at it before
             * decodeAll writes runs into it.
             */
            public int[] decode(Rectangle2 tileArea) {
                int[] pixels = new int[tileArea.getWidth() * tileArea.getHeight()];
                leftAligned = startLeft == tileArea.getLeft();
                state.setOutput(pixels, tileArea.copy());
                decodeAll();
                return pixels;
            }

            // Moves the reader past the next EOL code, skipping any fill bits before it
            protected static StateInfo readStateInfo(StripBitReader bitReader) {
                // Three phases follow: slide one bit at a time until eleven zero bits lie ahead,
                // skip whole zero bytes, then skip single zero bits and the one bit that ends
                // them.
                boolean success = true;

                StateInfo stateInfo = new StateInfo();
                stateInfo.valid = true;

                // Status 2 carries an error message and marks the result invalid; any other
                // nonzero status stops the search but leaves the result valid.
                while (true) {
                    ReadResult readResult = bitReader.readBits(11, false).copy();
                    if (readResult.status == 2) {
                        success = false;
                        stateInfo.errorMessage = readResult.message;
                        stateInfo.valid = false;
                        break;
                    }
                    if (readResult.status != 0) {
                        success = false;
                        break;
                    }
                    // Eleven zero bits ahead marks the start of the code being searched for;
                    // otherwise the window moves by one bit.
                    if (bitReader.peekBits(11) == 0) {
                        break;
                    }
                    bitReader.skipBits(1);
                }

                if (success) {
                    // Zero bytes of fill are skipped eight bits at a time.
                    while (true) {
                        ReadResult readResult = bitReader.readBits(8, false).copy();
                        if (readResult.status == 2) {
                            success = false;
                            stateInfo.errorMessage = readResult.message;
                            stateInfo.valid = false;
                            break;
                        }
                        if (readResult.status != 0) {
                            success = false;
                            break;
                        }
                        // The first nonzero byte ends the byte skip; the remaining zero bits up to
                        // its first one bit are handled bit by bit below.
                        if (bitReader.peekBits(8) != 0) {
                            break;
                        }
                        bitReader.skipBits(8);
                    }

                    if (success) {
                        // Consumes the leading zero bits and then the one bit itself, leaving the
                        // reader at the first bit after it.
                        while (bitReader.peekBits(1) == 0) {
                            bitReader.skipBits(1);
                        }
                        bitReader.skipBits(1);
                    }
                }

                return stateInfo;
            }

            protected abstract void decodeAll();

            /**
             * Returns true when a left-aligned piece has reached the row where the current strip
             * ends; the reader is then re-seeked to that row so decoding continues at the next
             * strip's data.
             */
            protected boolean handleStripEnd() {
                boolean result;
                if (leftAligned && bits.getStripEnd() == state.getRow()) {
                    int index = state.getRow();
                    bits.seekPosition(index);
                    result = true;
                } else {
                    result = false;
                }

                return result;
            }
        }

        /**
         * Shared access to the bit reader, the row writer and the error policy; with null settings
         * both background fields stay 0.
         */
        private static abstract class DecoderBase {
            protected final StripBitReader bits;
            protected final CcittRowWriter state;
            private int backgroundIndex;
            private int backgroundColor;

            protected DecoderBase(StripBitReader bitReader, CcittRowWriter stateInfo, BackgroundSettings settings) {
                bits = bitReader;
                state = stateInfo;

                if (settings != null) {
                    backgroundIndex = settings.getBackgroundIndex();
                    backgroundColor = settings.getBackgroundColor();
                }
            }

            // Depending on the settings, fills the broken rows with the background color or throws
            protected void fail(String message) {
                // Mode 2 passes the current row + 1 to fillRows, mode 1 passes the position
                // getNextPosition reports for the current row, and any other value throws.
                if (backgroundIndex == 2) {
                    state.fillRows(state.getRow() + 1, backgroundColor);
                } else if (backgroundIndex == 1) {
                    int position = bits.getNextPosition(state.getRow());
                    state.fillRows(position, backgroundColor);
                } else {
                    // The exception names the strip index from the bit reader so the failing strip
                    // can be located.
                    throw new TiffImageException(Strings.concat("Cannot decode strip ", Int32.toString(bits.getStripIndex()), ". Details: ", message));
                }
            }
        }

        /**
         * Decodes every row two-dimensionally; the constructor's reference {width, 0} stands for a
         * row with one run across the full width.
         */
        private static class T6Decoder
                extends AbstractDecoder {
            private final RowExpander rowExpander;
            private final int width;

            public T6Decoder(int width, StripBitReader bitReader, CcittRowWriter rowWriter, BackgroundSettings settings,
                             Rectangle2 tileArea) {
                super(bitReader, rowWriter, settings, tileArea.copy());
                rowExpander = new RowExpander(rowWriter, width, bitReader, settings);
                // The reference list holds run lengths in pairs, so {width, 0} puts the first
                // change at the right edge.
                rowExpander.reset(new int[]{ width, 0 });
                this.width = width;
            }

            @Override
            protected void decodeAll() {
                while (state.hasMoreRows()) {
                    int[] changes;
                    // At a strip boundary, the last row's changes become the reference unless the
                    // strip-end seek happened, in which case the blank reference is used again.
                    if (state.isStripBoundary()) {
                        changes = state.getChanges();
                        state.beginStrip();
                        if (handleStripEnd()) {
                            changes = new int[]{ width, 0 };
                        }
                        rowExpander.reset(changes);
                    }
                    rowExpander.expand();
                }
            }
        }

        /**
         * One-dimensional decoder where each row starts with a code located by readStateInfo.
         */
        private static class T4Decoder
                extends OneDimensionalDecoder {
            public T4Decoder(int width, StripBitReader bitReader, CcittRowWriter rowWriter, BackgroundSettings settings,
                             Rectangle2 tileArea) {
                super(width, bitReader, rowWriter, settings, tileArea.copy());
            }

            @Override
            protected void decodeAll() {
                while (state.hasMoreRows()) {
                    // handleStripEnd's result is ignored because one-dimensional rows need no
                    // reference row.
                    if (state.isStripBoundary()) {
                        state.beginStrip();
                        handleStripEnd();
                    }

                    // The search for the row-start code happens only at the beginning of a row,
                    // not when decodeRow resumes a partly decoded row.
                    if (state.isRowStart()) {
                        StateInfo stateInfo = readStateInfo(bits).copy();
                        if (!stateInfo.valid) {
                            fail(stateInfo.errorMessage);
                            // After fail has filled rows or thrown, the loop checks hasMoreRows
                            // again instead of decoding from a bad position.
                            continue;
                        }
                    }

                    decodeRow();
                }
            }
        }

        /**
         * Decodes rows that each begin with a row-start code followed by one bit choosing between
         * the one-dimensional run coding and two-dimensional coding against the reference changes.
         */
        private static class T4TwoDimensionalDecoder
                extends OneDimensionalDecoder {
            private final RowExpander rowExpander;
            private boolean oneD;
            /**
             * Reference changes for two-dimensional rows; null until a strip boundary supplies
             * them, and reset to null after a strip-end seek, so a two-dimensional row then fails
             * in expand.
             */
            private int[] changes;

            public T4TwoDimensionalDecoder(int width, StripBitReader bitReader, CcittRowWriter rowWriter, BackgroundSettings settings,
                                           Rectangle2 tileArea) {
                super(width, bitReader, rowWriter, settings, tileArea.copy());

                rowExpander = new RowExpander(rowWriter, width, bitReader, settings);
            }

            @Override
            protected final void decodeAll() {
                while (state.hasMoreRows()) {
                    if (state.isStripBoundary()) {
                        changes = state.getChanges();
                        state.beginStrip();
                        if (handleStripEnd()) {
                            changes = null;
                        }
                    }
                    if (state.isRowStart()) {
                        StateInfo stateInfo = readStateInfo(bits).copy();
                        if (!stateInfo.valid) {
                            fail(stateInfo.errorMessage);
                            continue;
                        }
                        // The bit after EOL tells whether the row is coded one- or two-dimensionally
                        ReadResult readResult = bits.readBits(1, true).copy();
                        if (readResult.status != 0) {
                            fail(stateInfo.errorMessage);
                            continue;
                        }
                        // A nonzero bit selects one-dimensional coding for the whole row; the bit
                        // is consumed by the skip that follows.
                        oneD = readResult.value != 0;
                        bits.skipBits(1);
                        // Only two-dimensional rows restart the expander, so its reference
                        // position and column begin at zero for each such row.
                        if (!oneD) {
                            rowExpander.reset(changes);
                        }
                    }
                    if (oneD) {
                        decodeRow();
                    } else {
                        rowExpander.expand();
                    }
                }
            }
        }

        /**
         * Decodes a row as alternating runs read from the white and black code tables, starting
         * with the row writer's current color.
         */
        private static abstract class OneDimensionalDecoder
                extends AbstractDecoder {
            private final int width;
            /**
             * Sum of codes read so far that do not end a run; it is added to the next run-ending
             * code and then cleared.
             */
            private int pendingRun;
            private int decodedWidth;

            protected OneDimensionalDecoder(int width, StripBitReader bitReader, CcittRowWriter rowWriter, BackgroundSettings settings,
                                            Rectangle2 tileArea) {
                super(bitReader, rowWriter, settings, tileArea.copy());
                this.width = width;
            }

            /**
             * Can resume a row: decodedWidth is cleared only at the row start, so a row
             * interrupted between calls continues where it stopped.
             */
            protected void decodeRow() {
                if (state.isRowStart()) {
                    decodedWidth = 0;
                }

                boolean continued = true;
                boolean success = true;

                // Color 0 is looked up in the white table with a 12-bit window, any other color in
                // the black table with 13 bits.
                for (int color = state.getColor(); decodedWidth < width && continued; ) {
                    int[] tree = CcittTables.getBlackRunCodes();
                    int length = 13;
                    if (color == 0) {
                        tree = CcittTables.getWhiteRunCodes();
                        length = 12;
                    }
                    ReadResult readResult = bits.readBits(length, true).copy();

                    // On status 2, the row is marked as finished and success is cleared, so no
                    // padding run is written after fail.
                    if (readResult.status == 2) {
                        fail(readResult.message);
                        decodedWidth = width;
                        success = false;
                        break;
                    }

                    // Any other nonzero status falls back to CcittCode.empty() instead of a table
                    // lookup.
                    CcittCode code;
                    if (readResult.status == 0) {
                        code = CcittCode.lookup(tree, readResult.value);
                    } else {
                        code = CcittCode.empty();
                    }

                    // Only the matched code's bits are consumed; the mask reads the stored length
                    // as unsigned, 0 to 255.
                    bits.skipBits(code.getBitLength() & 0xFF);

                    switch (code.getType()) {
                        // Type 12 ends the row early; the remainder is padded below.
                        case 12:
                            continued = false;
                            continue;
                        // Types 7 and 8 end a run: the pending sum plus this code's length is
                        // written, and the color flips. For example, pending 64 plus 5 writes a
                        // run of 69.
                        case 7:
                        case 8:
                            int runLength = pendingRun + code.getRunLength();
                            decodedWidth += runLength;
                            pendingRun = 0;
                            state.writeRun(runLength);
                            state.switchColor();
                            color = state.getColor();
                            continue;
                        // Types 9 to 11 only add to pendingRun; the loop goes on reading in the
                        // same color table.
                        case 9:
                        case 10:
                        case 11:
                            pendingRun += code.getRunLength();
                            break;
                    }
                }

                // Rows that stop short are padded in the current color. For example, width 100
                // with 90 decoded writes a final run of 10.
                if (success) {
                    int remaining = width - decodedWidth;
                    if (remaining > 0) {
                        state.writeRun(remaining);
                    }
                }
            }
        }

        /**
         * One-dimensional decoder without row-start codes.
         */
        private static class HuffmanDecoder
                extends OneDimensionalDecoder {
            public HuffmanDecoder(int width, StripBitReader bitReader, CcittRowWriter rowWriter, BackgroundSettings backgroundSettings,
                                  Rectangle2 tileArea) {
                super(width, bitReader, rowWriter, backgroundSettings, tileArea.copy());
            }

            @Override
            protected void decodeAll() {
                while (state.hasMoreRows()) {
                    if (state.isStripBoundary()) {
                        state.beginStrip();
                        handleStripEnd();
                        // The bit buffer is reset after each strip boundary, so bits left over
                        // from the previous strip are not read into the next one.
                        bits.resetBuffer();
                    }
                    decodeRow();
                }
            }
        }

        /**
         * Decodes two-dimensional rows: each mode code places the next change relative to the
         * reference row's changes or reads explicit runs, and column tracks how much of the row
         * has been written.
         */
        private static class RowExpander
                extends DecoderBase {
            private final int width;
            /**
             * Reference run lengths read in pairs; refPos is the sum of the entries before
             * changeIndex.
             */
            private int[] changes;
            private int changeIndex;
            private int refPos;
            private int column;

            public RowExpander(CcittRowWriter rowWriter, int width, StripBitReader bitReader, BackgroundSettings settings) {
                super(bitReader, rowWriter, settings);
                this.width = width;
            }

            /**
             * Must be called before each two-dimensional row; a null list makes the next expand
             * fail.
             */
            public void reset(int[] changes) {
                this.changes = changes;
                this.changeIndex = 0;
                refPos = 0;
                column = 0;
            }

            // Decodes one two-dimensionally coded row against the changes of the reference row
            public void expand() {
                CcittCode code;
                CcittCode[] codes = new CcittCode[this.width * 2];

                int index = 0;
                // Without a reference row, nothing can be decoded; setting column to width ends
                // the row after fail.
                if (changes == null) {
                    fail("Cannot perform 2d decoding. Missing changes from previous row.");
                    column = width;
                } else {
                    // Mode codes are looked up from a 7-bit window, and only their own length is
                    // consumed.
                    while (column < width) {
                        ReadResult result = bits.readBits(7, true).copy();

                        if (result.status != 0) {
                            fail(result.message);
                            column = width;
                        } else {
                            int value = result.value;
                            int[] codesTree = CcittTables.getModeCodes();
                            code = CcittCode.lookup(codesTree, value);
                            bits.skipBits(code.getBitLength() & 0xFF);
                            codes[index++] = code;

                            switch (code.getType()) {
                                // Type 3 places the next change directly under the reference
                                // change, with an offset of 0.
                                case 3:
                                    adjustReference(0);
                                    break;
                                // Type 1 moves two changes along the reference and fills up to
                                // there in the current color without flipping it. For example,
                                // column 5, refPos 0 and changes {8, 4} give refPos 12 and a run
                                // of 7.
                                case 1:
                                    if (changeIndex + 1 >= changes.length) {
                                        fail("Cannot do pass. There is no more changes exist.");
                                        column = width;
                                    } else {
                                        refPos += changes[changeIndex++];
                                        refPos += changes[changeIndex++];

                                        int length = refPos - column;
                                        state.writeRun(length);
                                        column += length;
                                    }
                                    break;
                                // Type 2 reads two explicit runs, the current color first: white
                                // uses a 12-bit window and black 13.
                                case 2:
                                    int firstLength = 13;
                                    int secondLength = 12;
                                    if (state.getColor() == 0) {
                                        firstLength = 12;
                                        secondLength = 13;
                                    }
                                    if (checkCodes(firstLength) && checkCodes(secondLength)) {
                                        // After both runs, refPos moves forward in pairs until the
                                        // next reference change lies beyond the new column.
                                        while (changeIndex < changes.length - 1
                                                && refPos + changes[changeIndex] <= column) {
                                            refPos += changes[changeIndex++];
                                            refPos += changes[changeIndex++];
                                        }
                                    }
                                    break;
                                // Types 5 and 4 place the next change left or right of the
                                // reference change by the code's run length.
                                case 5:
                                    adjustReference(-code.getRunLength());
                                    break;
                                case 4:
                                    adjustReference(code.getRunLength());
                                    break;
                                // Type 12 fills the rest of the row in the current color, which
                                // also ends the loop.
                                case 12:
                                    int remainingLength = width - column;
                                    if (remainingLength > 0) {
                                        state.writeRun(remainingLength);
                                        column += remainingLength;
                                    }
                                    break;
                            }
                        }
                    }
                }
            }

            // Reads one run of the current color for the horizontal mode
            private boolean checkCodes(int length) {
                int decodedLength = 0;

                int[] tree = CcittTables.getWhiteRunCodes();
                if (state.getColor() == 1) {
                    tree = CcittTables.getBlackRunCodes();
                }

                boolean continued = true;
                boolean success = true;

                // Makeup-type codes accumulate until a run-ending code arrives, then the whole run
                // is written, the color flips and column advances. For example, 128 plus 3 writes
                // a run of 131.
                while (continued) {
                    ReadResult result = bits.readBits(length, true).copy();
                    int value = result.value;
                    int status = result.status;
                    CcittCode workCode;
                    // A window that is all zero bits, or a failed read, is treated as an error
                    // rather than looked up.
                    if (value > 0 && status == 0) {
                        workCode = CcittCode.lookup(tree, value);
                        bits.skipBits(workCode.getBitLength() & 0xFF);

                        switch (workCode.getType()) {
                            case 7:
                            case 8:
                                decodedLength += workCode.getRunLength();
                                state.writeRun(decodedLength);
                                state.switchColor();
                                column += decodedLength;
                                continued = false;
                                break;
                            // Types 12 and 0 are reported as a row-start code inside the row and
                            // end it.
                            case 12:
                            case 0:
                                fail("EOL has been found");
                                column = width;
                                continued = false;
                                success = false;
                                break;
                            case 9:
                            case 10:
                            case 11:
                                decodedLength += workCode.getRunLength();
                                break;
                        }
                    } else {
                        fail(result.message);
                        column = width;
                        continued = false;
                        success = false;
                    }
                }

                return success;
            }

            // Vertical mode: the next change lies at the given offset from the reference change
            private void adjustReference(int toAdd) {
                // tmp starts as the next reference change to the right; it is used as-is only at
                // column 0 when the offset does not push it below 0.
                int tmp = refPos;
                if (changeIndex < changes.length) {
                    tmp += changes[changeIndex];
                }

                // Otherwise the reference pairs are skipped until the change lies beyond the
                // current column, as the mode requires.
                if (column > 0 || tmp + toAdd < 0) {
                    int act = 1;
                    while (changeIndex + act + 1 < changes.length && (tmp <= column || tmp + toAdd <= column)) {
                        tmp += changes[changeIndex + act++];
                        tmp += changes[changeIndex + act++];
                    }
                }

                // Worked case: refPos 0, changes {10, 5}, column 0, offset -1 gives tmp 9, a run
                // of 9 in the current color, then column 9.
                tmp += toAdd;
                int j = tmp - column;

                // A non-positive run after the first reference change means the code would move
                // backwards, which is reported as an error.
                if (j <= 0 && changeIndex > 0) {
                    fail("Vertical code is incorrect.");
                    column = width;
                } else {
                    state.writeRun(j);
                    state.switchColor();
                    column = tmp;
                    // If the new column falls left of refPos, one change is stepped back; at index
                    // 0 there is none to step back to.
                    if (refPos > column) {
                        if (changeIndex == 0) {
                            fail("Cannot adjust reference position backwards. No more changes exist.");
                            column = width;
                        } else {
                            refPos -= changes[--changeIndex];
                        }
                    } else if (changeIndex < changes.length) {
                        // Otherwise refPos moves one change forward, and then in pairs while still
                        // at or left of the column. In the worked case, refPos becomes 10 and
                        // stops because 15 lies beyond column 9.
                        refPos += changes[changeIndex++];
                        while (refPos < width && changeIndex < changes.length - 1
                                && refPos + changes[changeIndex] <= column) {
                            refPos += changes[changeIndex++];
                            refPos += changes[changeIndex++];
                        }
                    }
                }
            }
        }
    }
}
