/*
 * Encodes packed RGB pixels as bilevel CCITT fax data for TIFF compression values 2, 3 and 4,
 * writing through a BitWriter to the output sink. Each pixel's weighted luminance is compared with
 * a threshold from FaxRunState, which splits a row into runs of alternating colour. For each row,
 * encode picks encodeRowOneD, which writes every run as a run-length code, or encodeRowMixed,
 * which codes each colour change against the previous row's runs through encodePassOrVertical and
 * encodeHorizontal. Fields keep the pixel position, column, open run and any half-written
 * horizontal pair between calls, and the recorded runs of one row become the reference line of the
 * next.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.lang.StringFormatter;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;

class CcittEncoder extends CcittCodec {
    /**
     * Gives the current run colour and its luminance threshold; advance moves to the next run and
     * reset is called at every row end.
     */
    private FaxRunState state = new FaxRunState(getWidth(), getTags().getPhotometric() == 0);
    /**
     * Run lengths of the reference row, counted from column 0; in compression 4 each group starts
     * from the one-entry line {width}.
     */
    private int[] refLine;
    /**
     * Runs of the row being coded, recorded only when another two-dimensional row follows in its
     * group; it becomes refLine once the row ends.
     */
    private int[] codingLine;
    /**
     * Next free slot in codingLine.
     */
    private int codingIndex;
    /**
     * Next refLine entry to read in a two-dimensional row, or to write in a one-dimensional row of
     * compression 3.
     */
    private int refIndex;
    /**
     * Pixels consumed by compressions 3 and 4 so far: pixelPos / width is the row number and
     * pixelPos % width the column where work resumes.
     */
    private int pixelPos;
    private int column;
    private int runLength;

    /**
     * Absolute column of the last reference change consumed (b1 after a vertical code, b2 after a
     * pass); it is reset to 0 at each row end.
     */
    private int pendingRun;
    /**
     * First run of a horizontal pair still waiting for its second run, and whether one is pending.
     */
    private int pendingHorizontalRun;
    private boolean pendingHorizontal;

    public CcittEncoder(TiffTagCollection tags, int imageWidth, int imageHeight) {
        super(tags, imageWidth, imageHeight);
    }

    @Override
    public void encode(int[] pixels, com.aspose.email.internal.raster.PixelFormat pixelFormat, com.aspose.email.internal.raster.ChunkSink output) {
        BitWriter writer = new BitWriter(output, getWidth());
        switch (getCompression()) {
            case 2:
                // Compression 2 codes every row in one dimension with no reference line.
                encodeRowOneD(pixels, 0, pixels.length, getWidth(), writer, null, 0);
                break;
            case 3:
                long t4Options = getTags().getT4Options();
                int rowsPerGroup = 1;
                boolean rle = false;
                // T4Options bit 0 selects two-dimensional coding in groups of getRowsPerStrip
                // rows; without it each group is one row, so every row is coded in one dimension.
                if ((t4Options & 1L) == 1L) {
                    rowsPerGroup = getRowsPerStrip();
                } else if ((t4Options & 2L) == 2L) {
                    throw new NotSupportedException("The Uncompressed options are not supported by CCITT codec at the moment.");
                } else if ((t4Options & 4L) == 4L) {
                    rle = true;
                }
                // Steps one row at a time; nextPos clips a short final row to the array end.
                for (int rowOffset = 0; rowOffset < pixels.length; rowOffset += getWidth()) {
                    int nextPos = MathUtil.min(pixels.length, rowOffset + getWidth());
                    // True only at a row start, so each row gets exactly one end-of-line header,
                    // preceded by a 4-bit zero code when T4Options bit 2 is set.
                    if (pixelPos % getWidth() == 0) {
                        if (rle) {
                            LzwCodeSpec endOfLine = new LzwCodeSpec();
                            endOfLine.setEndCode(0);
                            endOfLine.setCodeBits(4);
                            writer.writeBits(endOfLine);
                        }
                        writeHeader(writer, t4Options, rowsPerGroup, pixelPos / getWidth());

                        // The new row reads or writes its reference runs from the start.
                        refIndex = 0;
                    }
                    // Chooses by position within the group: with width 100 and rowsPerGroup 3,
                    // rows starting at 0 and 300 go one-dimensional, 100 and 400 are middle rows,
                    // 200 and 500 are last rows.
                    if ((pixelPos % (getWidth() * rowsPerGroup)) < getWidth()) {
                        if ((pixelPos % getWidth()) == 0) {
                            // width + 1 slots are needed because a row that opens in the other
                            // colour records a zero-length first run before up to width more.
                            refLine = new int[getWidth() + 1];
                        }
                        pixelPos += encodeRowOneD(pixels, rowOffset, nextPos, getWidth(), writer, refLine, refIndex);
                    } else if ((pixelPos % (getWidth() * rowsPerGroup)) < getWidth() * (rowsPerGroup - 1)) {
                        if ((pixelPos % getWidth()) == 0) {
                            codingLine = new int[getWidth() + 1];
                            codingIndex = 0;
                        }
                        // One-element arrays act as out-parameters; their values are copied back
                        // into the fields after the call.
                        int[] refHolder = new int[]{refIndex};
                        int[] codingHolder = new int[]{codingIndex};
                        pixelPos += encodeRowMixed(pixels, rowOffset, nextPos, getWidth(), writer, refLine, refHolder, codingLine, codingHolder, true);
                        refIndex = refHolder[0];
                        codingIndex = codingHolder[0];
                        // Only once the row has finished do its recorded runs replace the
                        // reference line.
                        if ((pixelPos % getWidth()) == 0)
                            refLine = codingLine;
                    } else {
                        // The last row of a group records nothing, since the next group opens with
                        // a fresh one-dimensional row.
                        int[] refHolder = new int[]{refIndex};
                        int[] codingHolder = new int[]{codingIndex};
                        pixelPos += encodeRowMixed(pixels, rowOffset, nextPos, getWidth(), writer, refLine, refHolder, null, codingHolder, true);
                        refIndex = refHolder[0];
                        codingIndex = codingHolder[0];
                    }
                }

                break;
            case 4:
                // In compression 4, k = getRowsPerStrip rows share a chain of reference lines.
                int k = getRowsPerStrip();
                for (int rowOffset = 0; rowOffset < pixels.length; rowOffset += getWidth()) {
                    if ((pixelPos % getWidth()) == 0) {
                        refIndex = 0;
                    }
                    int nextPos = MathUtil.min(pixels.length, rowOffset + getWidth());
                    if ((pixelPos % (getWidth() * k)) == 0) {
                        // An imaginary reference row with one run spanning the full width, so its
                        // only change is at the right edge; with k = 1 every row is coded against
                        // it.
                        refLine = new int[1];
                        refLine[0] = getWidth();
                    }
                    // Rows inside a group that are neither the group's last row nor the image's
                    // last row record their runs and pass false, which skips finishByte at their
                    // end.
                    if ((pixelPos < ((getHeight() - 1) * getWidth())) && (pixelPos % (getWidth() * k)) < getWidth() * (k - 1)) {
                        if ((pixelPos % getWidth()) == 0) {
                            codingLine = new int[getWidth() + 1];
                            codingIndex = 0;
                        }
                        int[] refHolder = new int[]{refIndex};
                        int[] codingHolder = new int[]{codingIndex};
                        pixelPos += encodeRowMixed(pixels, rowOffset, nextPos, getWidth(), writer, refLine, refHolder, codingLine, codingHolder, false);
                        refIndex = refHolder[0];
                        codingIndex = codingHolder[0];
                        if ((pixelPos % getWidth()) == 0)
                            refLine = codingLine;
                    } else {
                        int[] refHolder = new int[]{refIndex};
                        int[] codingHolder = new int[]{codingIndex};
                        // The closing row of a group or image passes true, so finishByte runs
                        // before finish.
                        pixelPos += encodeRowMixed(pixels, rowOffset, nextPos, getWidth(), writer, refLine, refHolder, null, codingHolder, true);
                        refIndex = refHolder[0];
                        codingIndex = codingHolder[0];
                    }
                }

                break;
            default:
                // Any other compression value is rejected.
                throw new ArgumentOutOfRangeException(StringArrayUtil.format("Compression {0} is not supported",
                        new Object[]{Integer.valueOf(getCompression())}));
        }
    }

    /**
     * Codes the change at a1 = startPos + currentPos[0], where startPos is where the ending run
     * began and currentPos[0] is its length. It finds b1 from pendingRun and refIndex, writes Pass
     * codes while b2 lies left of a1, then writes a vertical code and returns false if |b1 - a1|
     * <= 3; otherwise it rewinds refIndex by one and returns true so the caller sends a horizontal
     * pair. currentPos, pendingRun, refIndex and lineRuns are in/out.
     */
    private static boolean encodePassOrVertical(int startPos, int[] currentPos, int[] pendingRun, int[] refLine, int[] refIndex, BitWriter writer, String[] sb, int[] lineRuns) {
        boolean v = false;
        int a1 = startPos + currentPos[0];
        int b1 = pendingRun[0];
        if (refIndex[0] < refLine.length) {
            // b1 is the next reference change after the one last consumed.
            b1 += refLine[refIndex[0]++];
            if (startPos > 0) {
                boolean moved;

                // Moves b1 two runs at a time so it stays on a change of the same kind: forward
                // while b1 <= startPos, and back while the change two runs earlier still lies
                // right of startPos.
                do {
                    moved = false;
                    if (b1 <= startPos) {
                        pendingRun[0] = b1 + refLine[refIndex[0]++];
                        b1 = pendingRun[0] + refLine[refIndex[0]++];
                        moved = true;
                    } else if (refIndex[0] > 1 && pendingRun[0] - refLine[refIndex[0] - 2] > startPos) {
                        refIndex[0] -= 2;
                        b1 = pendingRun[0] - refLine[refIndex[0]];
                        pendingRun[0] = b1 - refLine[refIndex[0] - 1];
                        moved = true;
                    }
                } while (moved);
            }
        }
        int deltaStart = b1 - a1;
        // b1 is more than 3 left of a1, so the reference pair ending at b2 can be skipped with
        // Pass codes.
        if (deltaStart < -3) {
            // Fixing b1 passes
            while (refIndex[0] < refLine.length && (b1 + refLine[refIndex[0]]) < a1) {
                sb[lineRuns[0]++] = "Pass";
                writer.writeBits(LzwCodeSpec.createWide());
                pendingRun[0] = b1 + refLine[refIndex[0]++];
                b1 = pendingRun[0] + refLine[refIndex[0]++];
                // a0 jumps to b2 and the run's remaining length shrinks by the distance skipped:
                // startPos 10, pendingRun 25 and currentPos 40 become startPos 25 and currentPos
                // 25, while a1 stays 50.
                currentPos[0] -= pendingRun[0] - startPos;
                startPos = pendingRun[0];
            }
            deltaStart = b1 - a1;
        }
        // Vertical mode: for example b1 = 52 and a1 = 50 give deltaStart 2, which is written with
        // forIndex(2), and pendingRun becomes 52.
        if (deltaStart >= -3 && deltaStart <= 3) {
            if (deltaStart == 0) {
                sb[lineRuns[0]++] = "V0";
            } else if (deltaStart < 0) {
                sb[lineRuns[0]++] = StringArrayUtil.concat(new String[]{"VR", StringFormatter.formatInt(deltaStart * -1)});
            } else {
                sb[lineRuns[0]++] = StringArrayUtil.concat(new String[]{"VL", StringFormatter.formatInt(deltaStart)});
            }
            writer.writeBits(LzwCodeSpec.forIndex(deltaStart));
            pendingRun[0] = b1;
        } else {
            // switch to horizontal
            refIndex[0]--;
            v = true;
        }
        return v;
    }

    /**
     * Writes the horizontal-mode code from createInitial and then both runs of the pair: runLength
     * in the colour from nextColor, and nextRun in the current colour.
     */
    private static void encodeHorizontal(BitWriter writer, FaxRunState state, int runLength, int nextRun) {
        writer.writeBits(LzwCodeSpec.createInitial());
        encodeRunLength(writer, state.nextColor(), runLength);
        encodeRunLength(writer, state.getColor(), nextRun);
    }

    private void logHorizontal(String[] sb, int[] lineRuns, int fxStartPos, int previousPos) {
        sb[lineRuns[0]++] = StringArrayUtil.format("Horiz {0},{1}",
                new Object[]{Integer.valueOf(fxStartPos), Integer.valueOf(previousPos)});
    }

    /**
     * Codes pixels offset to nextPos of a row against refLine and returns how many it consumed.
     * Each colour change ends a run, which is recorded into codingLine when one is given; it then
     * either completes a pending horizontal pair or goes to encodePassOrVertical, whose true
     * result makes it the first run of a new pair. The row end is handled the same way, after
     * which state, column and pendingRun are reset.
     */
    private int encodeRowMixed(int[] pixels, int offset, int nextPos, int width, BitWriter writer, int[] refLine, int[] refIndex, int[] codingLine, int[] codingIndex, boolean eol) {
        String[] sb = new String[width + 1];
        int lineRuns = 0;


        int pixelValue;
        int gray;
        int diff;

        int currentThrashold = 0;
        int runLen = 0;
        // Resumes any horizontal pair and open run left by the previous call.
        boolean v = pendingHorizontal;
        currentThrashold = state.getRunLimit();
        runLen = runLength;
        int startPos = pendingHorizontalRun;
        for (int i = offset; i < nextPos; i++) {
            pixelValue = pixels[i];
            // weighted luminance compared against the current colour's threshold
            gray = (((pixelValue >> 16) & 0xFF) * 30 + ((pixelValue >> 8) & 0xFF) * 59 + ((pixelValue) & 0xFF) * 11);
            diff = gray - currentThrashold;
            // 12750 is half of the 25500 that a white pixel scores, so the colour flips only when
            // luminance is more than half the range from the threshold: with threshold 0, R = G =
            // B = 200 gives 20000 and flips, while 100 gives 10000 and does not.
            if (MathUtil.abs(diff) > 12750) {
                if (null != codingLine) {
                    codingLine[codingIndex[0]++] = runLen;
                }
                if (v) {
                    encodeHorizontal(writer, state, startPos, runLen);
                    {
                        int[] lineRunsContainer = new int[]{lineRuns};
                        logHorizontal(sb, lineRunsContainer, startPos, runLen);
                        lineRuns = lineRunsContainer[0];
                    }
                    v = false;
                } else {
                    int[] currentPosContainer = new int[]{runLen};
                    int[] pendingRunContainer = new int[]{pendingRun};
                    {
                        int[] lineRunsContainer = new int[]{lineRuns};
                        // column - runLen is the column where the ending run began.
                        v = encodePassOrVertical(column - currentPosContainer[0], currentPosContainer, pendingRunContainer, refLine, refIndex, writer, sb, lineRunsContainer);
                        pendingRun = pendingRunContainer[0];
                        lineRuns = lineRunsContainer[0];
                    }
                    if (v) {
                        // The run left after any passes becomes the first of the pair, which is
                        // written at the next change.
                        startPos = currentPosContainer[0];
                    }
                }
                state.advance();
                currentThrashold = state.getRunLimit();
                runLen = 0;
            }
            runLen++;
            column++;
            // The row ends here, which closes the open run as if a change occurred.
            if (column == width) {
                if (null != codingLine) {
                    codingLine[codingIndex[0]++] = runLen;
                }
                if (v)
                {
                    encodeHorizontal(writer, state, startPos, runLen);
                    {
                        int[] lineRunsContainer = new int[]{lineRuns};
                        logHorizontal(sb, lineRunsContainer, startPos, runLen);
                        lineRuns = lineRunsContainer[0];
                    }
                    v = false;
                }
                else
                {
                    int[] currentPosContainer = new int[]{runLen};
                    int[] pendingRunContainer = new int[]{pendingRun};
                    {
                        int[] lineRunsContainer = new int[]{lineRuns};
                        v = encodePassOrVertical(column - currentPosContainer[0], currentPosContainer, pendingRunContainer, refLine, refIndex, writer, sb, lineRunsContainer);
                        pendingRun = pendingRunContainer[0];
                        lineRuns = lineRunsContainer[0];
                    }
                    if (v)
                    {
                        // The row ends with no partner run, so the pair is sent after
                        // state.advance with an empty second run.
                        state.advance();
                        encodeHorizontal(writer, state, currentPosContainer[0], 0);
                        {
                            int[] lineRunsContainer = new int[]{lineRuns};
                            logHorizontal(sb, lineRunsContainer, currentPosContainer[0], 0);
                            lineRuns = lineRunsContainer[0];
                        }
                        v = false;
                    }
                }
                // Reset before the next row so that every row starts from the same state.
                state.reset();
                currentThrashold = state.getRunLimit();
                if (eol) {
                    writer.finishByte();
                }
                writer.finish();
                runLen = 0;
                column = 0;
                // The next row measures b1 from column 0 again.
                pendingRun = 0;
            }
        }
        // Saves the open run and any pending pair, so a row split across calls continues
        // correctly.
        this.runLength = runLen;
        pendingHorizontalRun = startPos;
        pendingHorizontal = v;
        return nextPos - offset;
    }

    /**
     * Writes each run as a run-length code in the current colour as soon as the next change ends
     * it, and records it into refLine from refIndex when a line is given. At row end it writes the
     * final run, calls finishByte and finish, and resets state and column; the refIndex parameter
     * shadows the field and is stored back only when refLine is non-null.
     */
    private int encodeRowOneD(int[] pixels, int offset, int nextPos, int width, BitWriter writer, int[] refLine, int refIndex) {
        int pixelValue;
        int gray;
        int diff;

        int currentThrashold = 0;
        int runLen = 0;
        currentThrashold = state.getRunLimit();
        runLen = runLength;
        for (int i = offset; i < nextPos; i++) {
            pixelValue = pixels[i];
            // weighted luminance compared against the current colour's threshold
            gray = (((pixelValue >> 16) & 0xFF) * 30 + ((pixelValue >> 8) & 0xFF) * 59 + ((pixelValue) & 0xFF) * 11);
            diff = gray - currentThrashold;
            if (MathUtil.abs(diff) > 12750)
            {
                if (null != refLine) {
                    refLine[refIndex++] = runLen;
                }
                encodeRunLength(writer, state.getColor(), runLen);
                state.advance();
                currentThrashold = state.getRunLimit();
                runLen = 0;
            }
            runLen++;
            column++;
            if (column == width) {
                if (null != refLine) {
                    refLine[refIndex++] = runLen;
                }
                encodeRunLength(writer, state.getColor(), runLen);
                writer.finishByte();
                writer.finish();
                state.reset();
                currentThrashold = state.getRunLimit();
                runLen = 0;
                column = 0;
            }
        }
        this.runLength = runLen;
        if (null != refLine) {
            this.refIndex = refIndex;
        }
        return nextPos - offset;
    }

    /**
     * The end-of-line code is value 1 in 12 bits. Only when bit 0 of t4Options is set does a tag bit
     * follow: 1 on the first row of a group, else 0. For example, row 0 gives value 3 in 13 bits.
     */
    private void writeHeader(BitWriter writer, long t4Options, int rowsPerGroup, int rowNum) {
        LzwCodeSpec startOfLine = new LzwCodeSpec();
        startOfLine.setEndCode(1);
        startOfLine.setCodeBits(12);

        if ((t4Options & 1L) == 1L) {
            startOfLine.setEndCode(startOfLine.getEndCode() * 2);
            if (rowNum % rowsPerGroup == 0) {
                startOfLine.setEndCode(startOfLine.getEndCode() + 1);
            }
            startOfLine.setCodeBits(startOfLine.getCodeBits() + 1);
        }
        writer.writeBits(startOfLine);
    }

    /**
     * Splits runLength into makeup codes and one terminating code, treating each code's clear code
     * as the length it covers. Entry 12 of the extended makeup table is repeated while the run
     * reaches it, then at most one extended entry and at most one makeup entry from the colour's
     * table are written, and finally the terminating code indexed by what remains.
     */
    private static void encodeRunLength(BitWriter writer, int color, int runLength) {
        int[] runLengths;
        if (color == 0) {
            runLengths = TiffTypeSizes.getWhiteRunCodes();
        } else {
            runLengths = TiffTypeSizes.getBlackRunCodes();
        }
        LzwCodeSpec chunk = LzwCodeSpec.fromTable(TiffTypeSizes.getExtendedMakeupCodes(), 12);
        while (runLength >= chunk.getClearCode()) {
            runLength -= chunk.getClearCode();
            writer.writeBits(chunk);
        }
        if (runLength >= LzwCodeSpec.fromTable(TiffTypeSizes.getExtendedMakeupCodes(), 0).getClearCode()) {
            // For a run of 1850, 1850 >> 6 = 28, so extended entry 0 is chosen.
            chunk = LzwCodeSpec.fromTable(TiffTypeSizes.getExtendedMakeupCodes(), (runLength >> 6) - 28);
            writer.writeBits(chunk);
            runLength -= chunk.getClearCode();
        }
        if (runLength >= LzwCodeSpec.fromTable(runLengths, 64).getClearCode()) {
            // For a run of 130, 130 >> 6 = 2, so entry 65 of the colour's table is chosen.
            chunk = LzwCodeSpec.fromTable(runLengths, (runLength >> 6) + 63);
            writer.writeBits(chunk);
            runLength -= chunk.getClearCode();
        }
        chunk = LzwCodeSpec.fromTable(runLengths, runLength);
        writer.writeBits(chunk);
    }
}
