/*
 * Decodes CCITT fax strips of a TIFF image into an int pixel array per region and passes the
 * result to a RowProcessor. decode tiles the window with a StripDecodeTask. The task's constructor
 * positions a BitReader at the window's start row, builds a ChangeBuffer, and picks a row decoder
 * from the compression value and the T4 option bits. In finish, the chosen decoder's decodeStrip
 * has decodeRow fill the pixels through the shared ChangeBuffer, and ImageCopier forwards them,
 * copying out a sub-rectangle when the tiled window differs from the decoded one. Decoding errors
 * go through FaxDecoderBase.reportError, which either fills over the bad data or throws, depending
 * on the FillOptions.
 */
package com.belvovio.parser.internal.c.a.i.t.ccitt.filter;

import com.belvovio.parser.internal.codecs.imaging.core.impl.Exceptions.OutOfMemoryException2;
import com.belvovio.parser.internal.codecs.imaging.core.impl.bits.BitReader;
import com.belvovio.parser.internal.codecs.imaging.core.impl.bits.ChangeBuffer;
import com.belvovio.parser.internal.codecs.imaging.core.impl.bits.CodeResult;
import com.belvovio.parser.internal.codecs.imaging.core.impl.bits.FaxCode;
import com.belvovio.parser.internal.buffers.FillOptions;
import com.belvovio.parser.internal.buffers.Point2;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.buffers.RegionTiler;
import com.belvovio.parser.internal.buffers.RenderOptions;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.Flushable;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.RowProcessor;
import com.belvovio.parser.internal.codecs.imaging.core.impl.codes.CodeTables;
import com.belvovio.parser.internal.c.a.i.t.imaging.encoding.TiffOptions;
import com.belvovio.parser.internal.codecs.imaging.core.impl.enums.Compression;
import com.belvovio.parser.internal.codecs.imaging.core.impl.errors.DecodeException;
import com.belvovio.parser.internal.codecs.imaging.core.impl.streams.ByteWriter;
import com.belvovio.parser.internal.codecs.imaging.core.impl.tiff.TiffFilter;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.EnumHelper;

/// <summary>
/// Filter for decoding CcittFax1d, CcittFax3, and CcittFax4 images.
/// <exception cref="OutOfMemoryException2">The image size is over <see cref="getMaxPixelCount"/>.</exception>
/// </summary>
public class CcittFaxFilter extends TiffFilter
{
    /**
     * The pixel-count check in StripDecodeTask.finish applies only while this is greater than
     * zero.
     */
    private static int maxPixelCount;

    /**
     * Holds the fill order argument, not the TiffOptions returned by getOptions(). Every row
     * decoder receives it, and FaxDecoderBase reads its error policy from it.
     */
    private final FillOptions options;

    public CcittFaxFilter(TiffOptions options, int imageWidth, int imageHeight, FillOptions fillOrder)
    {
        super(options, imageWidth, imageHeight);
        this.options = fillOrder;
    }

    public static int getMaxPixelCount()
    {
        return maxPixelCount;
    }

    @Override
    public void decode(ByteWriter data, Rectangle2 window, RowProcessor writer)
    {
        // One task, and so one row decoder with its bit reader and change buffer, is built per
        // decode call and reused for every region the tiler hands it.
        Flushable task = new StripDecodeTask(this, data, writer, window.getBounds());
        RegionTiler.processRegion(window.getBounds(), task);
    }

    private static class StripDecodeTask implements Flushable
    {
        private final RowProcessor writer;
        private final FaxRowDecoder decoder;

        public StripDecodeTask(CcittFaxFilter filter, ByteWriter data, RowProcessor writer, Rectangle2 window)
        {
            this.writer = writer;
            long[] stripOffsets = filter.getOptions().getStripOffsets();
            int rowsPerStrip = filter.getRowsPerStrip();
            BitReader reader = new BitReader(data.getStream(), filter.getOptions(), filter.getBitOrder(),
                    stripOffsets.length, rowsPerStrip);

            // The row returned by seekRow, which may differ from the requested start row, becomes
            // the ChangeBuffer's starting row so that run positions line up with where the reader
            // now sits.
            int rowStart = reader.seekRow(window.getStartRow()); // seek the reader and align to correct row.
            // The last flag is true when the photometric interpretation is 0, which in TIFF means
            // WhiteIsZero.
            ChangeBuffer changes = new ChangeBuffer(window.getBounds(), filter.getWidth(), rowStart,
                    filter.getOptions().getPhotometric() == 0);
            FillOptions fill = filter.options;
            // Value 2 decodes 1D runs with no EOL scanning, 3 depends on the T4 option bits, and 4
            // decodes every row in 2D mode.
            switch (filter.getCompression())
            {
                case 2:
                    decoder = new Group4Decoder(filter.getWidth(), reader, changes, fill, window.getBounds());
                    break;
                case 3:
                    // CcittFax3 Compression
                    long t4Options = filter.getOptions().getT4Options();
                    // The uncompressed bit (value 2) is tested before the 2D bit (value 1), so
                    // t4Options = 3 throws instead of selecting the mixed decoder. t4Options = 1
                    // selects mixed 1D/2D, and 0 selects pure 1D.
                    if ((t4Options & 2L) == 2L)
                    {
                        // Uncompressed mode
                        throw new DecodeException("Uncompressed mode is not supported for CcittFax3.");
                    }
                    else if ((t4Options & 1L) == 1L)
                    {
                        // mixed 1d/2d
                        decoder = new Group3TwoDDecoder(filter.getWidth(), reader, changes, fill, window.getBounds());
                    }
                    else
                    {
                        // 1D
                        decoder = new Group3OneDDecoder(filter.getWidth(), reader, changes, fill, window.getBounds());
                    }
                    break;
                case 4:
                    decoder = new RawTwoDDecoder(filter.getWidth(), reader, changes, fill, window.getBounds());
                    break;
                default:
                    // Any other compression value fails here, before any bits are read, and the
                    // message names the enum constant.
                    throw new DecodeException(
                            StringHelper.concatAll(new String[]{"The compression ", EnumHelper.getName(Compression.class, filter.getCompression()), " is not supported"}));
            }
        }

        @Override
        public void finish(Rectangle2 window)
        {
            int pixelCount = window.getWidth() * window.getHeight();

            // A limit of zero or less disables the check. For example, with a limit of 1000, a 40
            // by 30 window (1200 pixels) throws before anything is decoded.
            if ((getMaxPixelCount() > 0) && (pixelCount > getMaxPixelCount()))
            {
                throw new OutOfMemoryException2();
            }

            // Each call allocates a fresh pixel array sized to this window, and the same decoder
            // continues from wherever its bit reader and change buffer were left.
            int[] pixels = decoder.decodeStrip(window.getBounds());
            // The copier remembers this window as the decoded region, so later tiles of it can be
            // cut out of the same pixel array.
            Flushable copier = new ImageCopier(pixels, writer, window.getBounds());
            RegionTiler.processRegion(window.getBounds(), copier);
        }

        /**
         * Decodes one row in 2D mode against a reference row given as alternating run lengths.
         * codingPos is the column reached in the row being decoded, and referencePos is the
         * absolute column at which the reference run refChanges[changeIndex] begins. Every error
         * path sets codingPos to columns, which is what ends decodeRow's loop.
         */
        private static class HorizontalRowDecoder extends FaxDecoderBase
        {
            private final int columns;
            private int[] refChanges; // changes of the reference row
            private int changeIndex;
            private int referencePos;

            private int codingPos;

            public HorizontalRowDecoder(ChangeBuffer changes, int length, BitReader data, FillOptions fill)
            {
                super(data, changes, fill);
                columns = length;
            }

            /**
             * Must be called before decodeRow for each row decoded in 2D mode, since it rewinds
             * both positions to column 0. A null array makes decodeRow report a missing reference
             * row.
             */
            public void setReferenceChanges(int[] refChanges)
            {
                this.refChanges = refChanges;
                this.changeIndex = 0;
                this.referencePos = 0;
                this.codingPos = 0;
            }

            public void decodeRow()
            {
                // Mode codes read for this row.
                FaxCode[] actions = new FaxCode[columns * 2];
                int lastAction = 0;
                // With no reference row, 2D coding is impossible, so the row is reported as an
                // error and marked complete.
                if (refChanges != null)
                {
                    // Decode modes until the end of the row.
                    while (codingPos < columns)
                    {
                        // Seven bits cover the longest mode code. Only the matched code's own
                        // length is skipped afterwards, so the rest of the peeked bits are read
                        // again.
                        CodeResult modeCodeResult = bitReader.peek(7, true).read();
                        if (modeCodeResult.status != 0)
                        {
                            reportError(modeCodeResult.message);
                            codingPos = columns;
                            return;
                        }
                        // Look up the mode code.
                        FaxCode modeCode = FaxCode.lookup(CodeTables.modeCodes(), modeCodeResult.bits);
                        bitReader.skipBits(modeCode.getBitLength() & 0xff);
                        actions[lastAction++] = modeCode;

                        switch (modeCode.getAction())
                        {
                            case 1:
                                // pass mode
                                if (changeIndex + 1 >= refChanges.length)
                                {
                                    reportError("Cannot do pass. There is no more changes exist.");
                                    codingPos = columns;
                                    break;
                                }
                                // Jumping over two reference runs reaches the end of the second
                                // one. The gap up to there is added as one change with no
                                // advance(), so the colour stays the same, as pass mode requires.
                                referencePos += refChanges[changeIndex++];
                                referencePos += refChanges[changeIndex++];

                                int len = referencePos - codingPos;
                                changes.addChange(len);
                                codingPos += len;
                                break;
                            case 2:
                                // horizontal mode
                                int whiteBits = 13;
                                int blackBits = 12;

                                if (changes.getColor() == 0)
                                {
                                    whiteBits = 12;
                                    blackBits = 13;
                                }

                                // The second run is read only if the first succeeded, because a
                                // failed read has already ended the row.
                                if (readRunCodes(whiteBits))
                                {
                                    if (readRunCodes(blackBits))
                                    {
                                        // make sure our reference line always ends up > new codingPos
                                        while (changeIndex < refChanges.length - 1 && referencePos + refChanges[changeIndex] <= codingPos)
                                        {
                                            referencePos += refChanges[changeIndex++];
                                            referencePos += refChanges[changeIndex++];
                                        }
                                    }
                                }

                                break;
                            case 3:
                                // vertical 0
                                decodeVertical(0);
                                break;
                            case 4:
                                // vertical right
                                decodeVertical(modeCode.getRunLength());
                                break;
                            case 5:
                                // vertical left
                                decodeVertical(-modeCode.getRunLength());
                                break;
                            case 12:
                                // EOL
                                int remainder = columns - codingPos;
                                if (remainder > 0)
                                {
                                    changes.addChange(remainder);
                                    codingPos += remainder;
                                }
                                break;
                            // Unrecognised mode actions end the row through reportError, which may
                            // throw, depending on the error mode.
                            default:
                                reportError("Invalid mode code");
                                codingPos = columns;
                                break;
                        }
                    }

                }
                else
                {
                    reportError("Cannot perform 2d decoding. Missing changes from previous row.");
                    codingPos = columns;
                }

            }

            /**
             * Adds makeup codes together until a terminating code arrives, then records the total
             * as one change, flips the colour and advances codingPos. It returns false after a
             * read failure or an EOL code, both of which also mark the row complete.
             */
            private boolean readRunCodes(int bits)
            {
                int[] codes;
                int runLength = 0;
                boolean exit = false;
                boolean success = true;

                // The table follows the current colour, so after the advance() in the terminating
                // case a second call reads the other colour's table.
                codes = CodeTables.whiteCodes();
                if (changes.getColor() == 1)
                {
                    codes = CodeTables.blackCodes();
                }

                while (!exit)
                {
                    CodeResult output = bitReader.peek(bits, true).read();
                    int dataOut = output.bits;
                    int status = output.status;
                    // A zero or negative value is treated like a failed read, because it cannot be
                    // matched against the run tables.
                    if (dataOut <= 0 || status != 0)
                    {
                        reportError(output.message);
                        codingPos = columns;
                        success = false;
                        break;
                    }

                    FaxCode action = FaxCode.lookup(codes, dataOut);

                    bitReader.skipBits(action.getBitLength() & 0xff);

                    // Only actions 9–11, 7–8, 0 and 12 are handled. Any other action has its bits
                    // skipped and the loop reads again without adding to the run.
                    switch (action.getAction())
                    {
                        case 9:
                        case 10:
                        case 11:
                            // makeup codes
                            runLength += action.getRunLength();
                            break;
                        case 7:
                        case 8:
                            // terminating codes: add run
                            runLength += action.getRunLength();
                            // For example, a makeup of 64 followed by a terminating 5 adds a
                            // single change of 69 and moves codingPos forward by 69.
                            changes.addChange(runLength);
                            changes.advance(); // switch color.
                            codingPos += runLength;
                            exit = true;
                            break;
                        case 0:
                        case 12:
                            reportError("EOL has been found");
                            codingPos = columns;
                            success = false;
                            exit = true;
                            break;
                    }
                }
                return success;
            }

            /**
             * Handles vertical modes. It finds the reference change b1 at or after the coding
             * position, adds the offset, and records the run from codingPos to there. The forward
             * search is skipped at the start of a row unless the offset would put the target
             * before column 0. For example, with referencePos 0, refChanges[0] = 10, codingPos 0
             * and offset -1: pos = 10, no search, vertLen = 9, codingPos becomes 9, and the
             * reference advances to 10.
             */
            private void decodeVertical(int offset)
            {
                // Original referencePos
                int pos = referencePos;
                if (changeIndex < refChanges.length)
                {
                    pos += refChanges[changeIndex];
                }
                int i = 1;
                if (codingPos > 0 || pos + offset < 0)
                {
                    // Do not run this code when at the start of the row for vertical left 1 and 2
                    while (changeIndex + i + 1 < refChanges.length)
                    {
                        // Steps forward two reference runs at a time, keeping to changes of the
                        // same colour, while the candidate or its offset target is still at or
                        // before codingPos.
                        if (pos <= codingPos || (pos + offset <= codingPos))
                        {
                            pos += refChanges[changeIndex + i++];
                            pos += refChanges[changeIndex + i++];
                        }
                        else
                        {
                            break;
                        }
                    }
                }

                // Add code as a vertical value using position of the reference line.
                int vertLen = (pos + offset) - codingPos;
                // If len <= 0, there has been a problem somewhere
                if (vertLen > 0 || this.changeIndex <= 0)
                {
                    changes.addChange(vertLen);
                    changes.advance();

                    codingPos = pos + offset;

                    // An offset to the left can put the new coding position before referencePos.
                    // The reference then steps back one run so that it starts before codingPos
                    // again.
                    if (referencePos > codingPos)
                    {
                        // Move reference position backwards.

                        if (changeIndex == 0)
                        {
                            reportError("Cannot adjust reference position backwards. No more changes exist.");
                            codingPos = columns;
                        }
                        else
                        {
                            // Move back by one change
                            referencePos -= refChanges[--changeIndex];
                        }
                    }
                    else
                    {
                        // Advance reference.
                        if (changeIndex < refChanges.length)
                        {
                            // Otherwise the reference moves past the run just used, then catches
                            // up two runs at a time so its next change lies beyond the new
                            // codingPos.
                            referencePos += refChanges[changeIndex++];
                            while (referencePos < columns && changeIndex < refChanges.length - 1 && referencePos + refChanges[changeIndex] <= codingPos)
                            {
                                referencePos += refChanges[changeIndex++];
                                referencePos += refChanges[changeIndex++];
                            }
                        }
                    }
                }
                else
                {
                    reportError("Vertical code is incorrect.");
                    codingPos = columns;
                }
            }
        }

        /**
         * Holds the 1D run decoding shared by the pure 1D decoders and by the 1D rows of the mixed
         * decoder. codedLength counts the columns coded in the current row and is reset whenever
         * the change buffer is at a row start. pendingRun carries makeup totals until a
         * terminating code consumes them.
         */
        private abstract static class AbstractFaxDecoder extends FaxRowDecoder
        {
            // The number of columns in the image.
            private final int columns;

            private int pendingRun;
            // running length of runs
            private int codedLength;

            protected AbstractFaxDecoder(int length, BitReader reader, ChangeBuffer changes, FillOptions fill,
                                         Rectangle2 window)
            {
                super(reader, changes, fill, window.getBounds());
                this.columns = length;
            }

            /**
             * Decodes runs of alternating colour until the row's columns are covered or an EOL
             * code appears, then fills any uncovered columns with the current colour.
             */
            protected void decodeRunPair()
            {
                if (changes.isRowStart())
                {
                    codedLength = 0;
                }

                boolean needData = true;
                boolean success = true;

                int color = this.changes.getColor();
                while (codedLength < columns && needData)
                {
                    // get data
                    int bits = 13;
                    int[] codes = CodeTables.blackCodes();
                    if (color == 0)
                    {
                        // white
                        bits = 12;
                        codes = CodeTables.whiteCodes();
                    }

                    CodeResult output = bitReader.peek(bits, true).read();


                    // Status 2 ends decoding without filling the remainder. Any other non-zero
                    // status is turned into FaxCode.errorCode() and handled by the switch below
                    // like a decoded code.
                    if (output.status == 2)
                    {
                        reportError(output.message);
                        codedLength = columns;
                        success = false;
                        break;
                    }

                    FaxCode action;

                    if (output.status == 0)
                    {
                        action = FaxCode.lookup(codes, output.bits);
                    }
                    else
                    {
                        action = FaxCode.errorCode();
                    }

                    // Table value bitlength includes action header.
                    // Shift bits to the new location. 
                    bitReader.skipBits(action.getBitLength() & 0xff);
                    switch (action.getAction())
                    {
                        case 12:
                            // EOL
                            needData = false;
                            break;
                        case 9:
                        case 10:
                        case 11:
                            // makeup codes
                            this.pendingRun += action.getRunLength();
                            break;
                        case 7:
                        case 8:
                            // terminating codes
                            int runLength = this.pendingRun + action.getRunLength();
                            this.codedLength += runLength;
                            this.pendingRun = 0;

                            // Add the change first, then switch color.
                            changes.addChange(runLength);
                            changes.advance();
                            color = changes.getColor();
                            break;
                    }
                }

                if (success)
                {
                    // Fill the rest of the row if it was not fully coded.
                    int remainder = columns - codedLength;
                    if (remainder > 0)
                    {
                        changes.addChange(remainder);
                    }
                }
            }
        }

        /**
         * Decodes every row as 1D runs with no EOL scanning. At each strip boundary it starts the
         * new strip, checks for a restart, and resets the bit reader before decoding continues.
         */
        private static class Group4Decoder extends AbstractFaxDecoder
        {
            public Group4Decoder(int length, BitReader reader, ChangeBuffer changes, FillOptions fill,
                                 Rectangle2 window)
            {
                super(length, reader, changes, fill, window.getBounds());
            }

            @Override
            protected void decodeRow()
            {
                while (changes.hasMoreRows())
                {
                    if (changes.isStripEnd())
                    {
                        changes.startNewStrip();
                        checkRestartMarker();
                        bitReader.reset();
                    }
                    decodeRunPair();
                }
            }
        }

        /**
         * Like the decoder above, but each row must begin with an EOL, which is scanned for before
         * its runs are read. When the EOL cannot be found, the error is reported and the runs are
         * not read on that pass.
         */
        private static class Group3OneDDecoder extends AbstractFaxDecoder
        {
            public Group3OneDDecoder(int length, BitReader reader, ChangeBuffer changes, FillOptions fill,
                                     Rectangle2 window)
            {
                super(length, reader, changes, fill, window.getBounds());
            }

            @Override
            protected void decodeRow()
            {
                while (changes.hasMoreRows())
                {
                    if (changes.isStripEnd())
                    {
                        changes.startNewStrip();
                        checkRestartMarker();
                    }

                    boolean needData = true;
                    if (changes.isRowStart())
                    {
                        RenderOptions eol = readEolBits(bitReader).copy(); // align bits on EOL.
                        if (!eol.enabled)
                        {
                            reportError(eol.name);
                            needData = false;
                        }
                    }

                    if (needData)
                    {
                        decodeRunPair();
                    }
                }
            }
        }

        /**
         * At each row start it reads the EOL followed by a 1-bit tag. A set tag decodes the row as
         * 1D runs, and a clear tag decodes it in 2D against refLine. The mode chosen stays in
         * force until the next row start.
         */
        private static class Group3TwoDDecoder extends AbstractFaxDecoder
        {

            private final HorizontalRowDecoder twoDDecoder;
            private boolean inOneDMode;
            private int[] refLine;

            public Group3TwoDDecoder(int length, BitReader reader, ChangeBuffer changes, FillOptions fill,
                                     Rectangle2 window)
            {
                super(length, reader, changes, fill, window.getBounds());
                // 2D acts as a helper for the 1D decoder.
                this.twoDDecoder = new HorizontalRowDecoder(changes, length, reader, fill);
            }

            @Override
            protected final void decodeRow()
            {
                while (changes.hasMoreRows())
                {
                    if (changes.isStripEnd())
                    {
                        // Save out ref line.
                        refLine = changes.snapshot();

                        changes.startNewStrip();
                        if (checkRestartMarker())
                        {
                            refLine = null;
                        }
                    }

                    if (changes.isRowStart())
                    {
                        RenderOptions eol = readEolBits(bitReader).copy(); // align bits on EOL.
                        if (!eol.enabled)
                        {
                            reportError(eol.name);
                            // continue re-checks the row state without decoding, leaving
                            // reportError to either fill the row or throw.
                            continue;
                        }

                        // Decide to use 1d or 2d
                        CodeResult re2dOutput = bitReader.peek(1, true).read();
                        if (re2dOutput.status != 0)
                        {
                            reportError(re2dOutput.message);
                            continue;
                        }

                        // Tag bit 1 means 1D and 0 means 2D. The tag bit is consumed whichever
                        // mode it selects.
                        inOneDMode = re2dOutput.bits != 0;
                        bitReader.skipBits(1);

                        if (!inOneDMode)
                        {
                            // set ref line to buffer so it can be read.
                            twoDDecoder.setReferenceChanges(refLine);
                        }
                    }

                    if (inOneDMode)
                    {
                        this.decodeRunPair();
                    }
                    else
                    {
                        twoDDecoder.decodeRow();
                    }
                }
            }
        }

        /**
         * Decodes every row in 2D mode. The reference row comes from a snapshot of the change
         * buffer taken at each strip boundary, or is a single full-width run after a restart.
         */
        private static class RawTwoDDecoder extends FaxRowDecoder
        {
            private final HorizontalRowDecoder rowDecoder;
            private final int columns;

            public RawTwoDDecoder(int length, BitReader reader, ChangeBuffer changes, FillOptions fill,
                                  Rectangle2 window)
            {
                super(reader, changes, fill, window.getBounds());
                this.rowDecoder = new HorizontalRowDecoder(changes, length, reader, fill);
                // Starts with the same one-run reference row used after a restart, so the first
                // row can be decoded in 2D without an earlier row.
                this.rowDecoder.setReferenceChanges(new int[]{length, 0});
                this.columns = length;
            }

            @Override
            protected void decodeRow()
            {
                while (changes.hasMoreRows())
                {
                    if (changes.isStripEnd())
                    {
                        // Save out ref line.
                        int[] refLine = changes.snapshot();

                        changes.startNewStrip();
                        if (checkRestartMarker())
                        {
                            // Reset the reference line to a single white row.
                            refLine = new int[]{columns, 0};
                        }

                        // set ref line to buffer so it can be read.
                        rowDecoder.setReferenceChanges(refLine);
                    }
                    rowDecoder.decodeRow();
                }
            }
        }

        /// <summary>
        /// Base class for row based decoding.
        /// </summary>
        private abstract static class FaxRowDecoder extends FaxDecoderBase
        {
            private final int columns;
            private boolean firstRow;

            protected FaxRowDecoder(BitReader reader, ChangeBuffer changes, FillOptions fill, Rectangle2 window)
            {
                super(reader, changes, fill);
                this.columns = window.getColumns();
            }

            public int[] decodeStrip(Rectangle2 window)
            {
                int[] pixels = new int[window.getWidth() * window.getHeight()];
                // firstRow is true only when the window's column count matches the one given at
                // construction, and checkRestartMarker depends on it.
                this.firstRow = this.columns == window.getColumns();
                this.changes.initialize(pixels, window.getBounds());
                this.decodeRow();
                return pixels;
            }

            /**
             * Finds an EOL in three phases. First it slides an 11-bit window one bit at a time
             * until it reads eleven zero bits. Then it skips whole zero bytes. Finally it skips
             * single zero bits and consumes the first 1-bit. Status 2 from a peek clears enabled
             * and stores the message as the name. Any other non-zero status stops scanning with
             * enabled left true.
             */
            protected static RenderOptions readEolBits(BitReader bitReader)
            {
                boolean scanning = true;
                RenderOptions eol = new RenderOptions();
                eol.enabled = true;

                // We may have up to 7 0-bits before an EOL.
                while (true)
                {
                    CodeResult readOutput = bitReader.peek(11, false).read();
                    if (readOutput.status == 2)
                    {
                        scanning = false;
                        eol.name = readOutput.message;
                        eol.enabled = false;
                        break;
                    }
                    else if (readOutput.status == 0)
                    {
                        // Find first 11 0-bits
                        int nextBits = bitReader.nextBits(11);
                        if (nextBits == 0)
                        {
                            break;
                        }
                        // Do not shift more than 1.
                        bitReader.skipBits(1);
                    }
                    else
                    {
                        scanning = false;
                        break;
                    }
                }

                if (scanning)
                {
                    // Skip further 0-bytes.
                    while (true)
                    {
                        CodeResult readOutput = bitReader.peek(8, false).read();
                        if (readOutput.status == 2)
                        {
                            eol.name = readOutput.message;
                            eol.enabled = false;
                            scanning = false;
                            break;
                        }
                        else if (readOutput.status == 0)
                        {
                            int nextBits = bitReader.nextBits(8);
                            if (nextBits != 0)
                            {
                                break;
                            }

                            // Whole zero bytes are fill bits before the EOL's 1-bit, so they are
                            // skipped a byte at a time.
                            bitReader.skipBits(8);
                        }
                        else
                        {
                            scanning = false;
                            break;
                        }
                    }

                    if (scanning)
                    {
                        // Find first 1-bit
                        while (true)
                        {
                            int nextBit = bitReader.nextBits(1);
                            if (nextBit == 0)
                            {
                                bitReader.skipBits(1);
                            }
                            else
                            {
                                // Go past the EOL.
                                bitReader.skipBits(1);
                                break;
                            }
                        }
                    }
                }
                return eol;
            }

            protected abstract void decodeRow();

            /// <summary>
            /// Checks for a restart at the start of a strip and seeks the reader to the current row.
            /// </summary>
            /// <returns>true, if restart marker was read, false otherwise.</returns>
            protected boolean checkRestartMarker()
            {
                boolean isRestartMarkerRead = false;

                if (firstRow && this.bitReader.getBitPosition() == this.changes.getPosition())
                {
                    int len = changes.getPosition();
                    this.bitReader.seekRow(len);
                    isRestartMarkerRead = true;
                }

                return isRestartMarkerRead;
            }
        }

        /// <summary>
        /// Base class for fax decoders with error handling.
        /// </summary>
        private abstract static class FaxDecoderBase
        {
            protected final BitReader bitReader;
            protected final ChangeBuffer changes;

            private int errorMode;
            private int errorLimit;

            protected FaxDecoderBase(BitReader reader, ChangeBuffer changes, FillOptions fill)
            {
                this.bitReader = reader;
                this.changes = changes;

                if (fill != null)
                {
                    errorMode = fill.getFillColor();
                    errorLimit = fill.getBackgroundColor();
                }
            }

            protected void reportError(String message)
            {
                if (this.errorMode == 2)
                {
                    changes.addChangeAt(changes.getPosition() + 1, errorLimit);
                }
                else if (this.errorMode == 1)
                {
                    // Fill to the start of the next row.
                    int refLen = this.bitReader.findRowStart(changes.getPosition());
                    changes.addChangeAt(refLen, errorLimit);
                }
                else
                {
                    // Default Throw error.
                    throw new DecodeException(
                            StringHelper.concatAll(new String[]{"Cannot decode strip ", IntConverter.toString(bitReader.getBytePosition()), ". Details: ", message}));
                }
            }
        }

        /// <summary>
        /// Class for copying data to the writer.
        /// </summary>
        private static class ImageCopier implements Flushable
        {
            private final RowProcessor sink;
            private final int[] pixels;
            private final Rectangle2 prevRegion = new Rectangle2();

            public ImageCopier(int[] pixels, RowProcessor sink, Rectangle2 window)
            {
                this.sink = sink;
                this.pixels = pixels;
                window.copyTo(this.prevRegion);
            }


            @Override
            public void finish(Rectangle2 window)
            {
                // Check rectangle passed in is same as last.
                if (Rectangle2.sameBounds(window, prevRegion))
                {
                    sink.process(window.getBounds(), pixels, window.getOrigin().copy(), new Point2(window.getX(),
                            window.getY()));
                }
                else
                {
                    int width = window.getWidth();
                    int len = width * window.getHeight();
                    int[] buffer = new int[len];
                    // The row offset into the decoded array. For example, if the decoded region
                    // starts at row 10 and the window at row 14, the copy starts at element 4
                    // times the decoded width.
                    int pos = window.getRow() - prevRegion.getRow();

                    int argbBufLen = prevRegion.getWidth();

                    // Check rectangle width against intermediate buffer.
                    // If different than sub copy; use the stride to adjust
                    if ((window.getColumns() == prevRegion.getColumns()) && (window.getX() == prevRegion.getX()))
                    {
                        // we can just raw copy
                        System.arraycopy(pixels, (pos) * argbBufLen, buffer, 0, buffer.length);
                    }
                    else
                    {
                        int columnOffset = window.getColumns() - prevRegion.getColumns();

                        int height = window.getHeight();
                        for (int y = 0; y < height; y++)
                        {
                            // Each row starts at the decoded row's offset plus the difference in
                            // column counts, and width values are copied into the packed buffer.
                            int sOffset = (pos++ * argbBufLen) + columnOffset;
                            System.arraycopy(pixels, sOffset, buffer, y * width, width);
                        }
                    }

                    sink.process(window.getBounds(), buffer, window.getOrigin().copy(), new Point2(window.getX(),
                            window.getY()));
                }
            }
        }
    }
}
