/*
 * Encodes pixel rows as CCITT bilevel data. A weighted luminance test makes each pixel white or
 * black, runs of equal color become code words, and a BitWriter created on the first writeRow call
 * collects them. The compression value picks the scheme: 2 codes every row one-dimensionally, 3
 * writes an EOL before each row and mixes one- and two-dimensional rows in groups of K, and 4
 * codes rows two-dimensionally against a reference line that restarts with each strip. Rows may be
 * split across calls, so the open run, the column, the reference-line cursor and any unfinished
 * horizontal pair are kept in fields between calls. Each completed row ends with
 * CodingLine.swapLines and BitWriter.finish.
 */
package com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.writers;

import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.exceptions.System.NotSupportedException;
import com.belvovio.parser.internal.shaded.port.ms.System.MathHelper;
import com.belvovio.parser.internal.shaded.port.ms.System.Strings;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffRowWriter;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.ccitt.BitWriter;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.ccitt.CodeWord;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.ccitt.CodingLine;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.consts.CcittTables;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.interfaces.CcittReader;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.imageoptions.TiffOptions;

public class CcittWriter extends TiffRowWriter {
    /**
     * Run lengths of the reference row, with colors alternating from the row start; in mode 4 each
     * strip starts it as a single run of the full width.
     */
    private int[] refLine;
    /**
     * Run lengths recorded while the current row is coded; once the row is complete it becomes the
     * next reference line.
     */
    private int[] codingLine;
    /**
     * Next free slot in codingLine.
     */
    private int refIndex;
    /**
     * Index into the run arrays: the write cursor in refLine for one-dimensional rows, and the
     * read cursor in the reference line for two-dimensional rows; reset at each row start.
     */
    private int lineBitPos;
    /**
     * Pixels coded so far in modes 3 and 4 across all calls; pixelPos / width is the row number,
     * and its remainder against width * K chooses how the row is coded.
     */
    private int pixelPos;
    /**
     * Column of the next pixel within the current row; reaching the width ends the row.
     */
    private int rowPos;
    /**
     * Length of the run still open when a call returns, resumed by the next call.
     */
    private int runLength;
    /**
     * Sum of the reference-line runs passed by the cursor in the current row, the reference
     * position that encodeTail compares against; cleared at row end.
     */
    private int pendingCount;
    /**
     * First run of a horizontal pair still waiting for its second run, and whether one is pending.
     */
    private int pendingFlag;
    private boolean pendingTail;
    private BitWriter bitStream;
    private final CodingLine encoder;

    public CcittWriter(TiffOptions options, int width, int height) {
        super(options, width, height);
        // Photometric value 0 is passed to CodingLine as a flag; the encoder supplies the colors
        // and the reference luminance used below.
        encoder = new CodingLine(getWidth(), getOptions().getPhotometric() == 0);
    }

    @Override
    public void writeRow(final int[] pixels, final Rectangle2 area, final CcittReader output) {
        // The BitWriter is bound to the output of the first call; later calls keep writing to that
        // stream even if they pass another output.
        if (bitStream == null) {
            bitStream = new BitWriter(output, getWidth());
        }

        final int pixelRowCount = pixels.length;
        switch (getCompression()) {
            case 2:
                // Mode 2 codes every row one-dimensionally; rowPos alone tracks progress here, and
                // pixelPos stays unchanged.
                encodeFlatRuns(pixels, 0, pixels.length, getWidth(), bitStream, null, 0);
                break;
            case 3: {
                final long t4Options = getOptions().getT4Options();
                // Option bit 4 enables the zero fill bits written ahead of each EOL.
                final boolean use2D = (t4Options & 4L) == 0x4L;
                // With option bit 1 set, K is the rows-per-strip count, so each group of K rows
                // starts with one one-dimensional row and codes the rest two-dimensionally;
                // otherwise K is 1 and every row is one-dimensional.
                final int k = ((t4Options & 0x1L) == 0x1L) ? getRowsPerStrip() : 1;
                final boolean flag3 = (t4Options & 0x1L) != 0x1L && (t4Options & 0x2L) == 0x2L;
                // Option bit 2 without bit 1 is rejected before this call writes any code word.
                if (flag3) {
                    throw new NotSupportedException("The Uncompressed options are not supported by CCITT codec at the moment.");
                }
                // Each pass covers at most one row of the pixels array; pixelNum is the exclusive
                // end index, clipped to the array length.
                for (int pixelOffset = 0; pixelOffset < pixelRowCount; pixelOffset += getWidth()) {
                    final int pixelNum = MathHelper.min(pixelRowCount, pixelOffset + getWidth());
                    if (pixelPos % getWidth() == 0) {
                        if (use2D) {
                            // Fill bits written ahead of the EOL code
                            int bitCount = bitStream.getBitPosition() % 8 - 4;
                            // Example: with the bit position at 0 modulo 8, bitCount is -4 and is
                            // raised to 4, so four zero bits plus the 12-bit EOL end at bit 16.
                            if (bitCount < 0) {
                                bitCount = bitCount + 8;
                            }
                            CodeWord codeWord = new CodeWord();
                            codeWord.setValue(0);
                            codeWord.setBitLength(bitCount);
                            bitStream.write(codeWord);
                        }
                        // An EOL opens every row; the row index pixelPos / width decides the tag
                        // bit in writeEol.
                        writeEol(bitStream, t4Options, k, pixelPos / getWidth());
                        lineBitPos = 0;
                    }
                    // First row of each K-row group: coded one-dimensionally, with its runs
                    // recorded into a fresh refLine for the rows that follow; with K equal to 1
                    // this branch takes every row.
                    if (pixelPos % (getWidth() * k) < getWidth()) {
                        if (pixelPos % getWidth() == 0) {
                            refLine = new int[getWidth() + 1];
                        }
                        final int res = encodeFlatRuns(pixels, pixelOffset, pixelNum, getWidth(), bitStream, refLine, lineBitPos);
                        pixelPos += res;
                    } else if (pixelPos % (getWidth() * k) < getWidth() * (k - 1)) {
                        if (pixelPos % getWidth() == 0) {
                            codingLine = new int[getWidth() + 1];
                            refIndex = 0;
                        }
                        // The single-element arrays let encodeRuns move the cursors; the new
                        // values are copied back into the fields after the call.
                        final int[] lineBitPosArr = {lineBitPos};
                        final int[] refIndexArr = {refIndex};
                        pixelPos += encodeRuns(pixels, pixelOffset, pixelNum, getWidth(), bitStream, refLine, lineBitPosArr, codingLine, refIndexArr, true, false);
                        lineBitPos = lineBitPosArr[0];
                        refIndex = refIndexArr[0];
                        if (pixelPos % getWidth() == 0)
                            refLine = codingLine;
                    } else {
                        // Last row of the group: coded against refLine without recording, since no
                        // later row in the group reads it.
                        final int[] lineBitPosArr = {lineBitPos};
                        final int[] refIndexArr = {refIndex};
                        pixelPos += encodeRuns(pixels, pixelOffset, pixelNum, getWidth(), bitStream, refLine, lineBitPosArr, null, refIndexArr, true, true);
                        lineBitPos = lineBitPosArr[0];
                        refIndex = refIndexArr[0];
                    }
                }
                break;
            }
            case 4: {
                final int L = getRowsPerStrip();
                for (int rowOffset = 0; rowOffset < pixelRowCount; rowOffset += getWidth()) {
                    if (pixelPos % getWidth() == 0) {
                        lineBitPos = 0;
                    }
                    final int pixelNum2 = MathHelper.min(pixelRowCount, rowOffset + getWidth());
                    // Each strip starts from an imaginary reference row made of one run spanning
                    // the full width.
                    if (pixelPos % (getWidth() * L) == 0) {
                        refLine = new int[1];
                        refLine[0] = getWidth();
                    }
                    // Rows before both the last image row and the last row of the strip are coded
                    // without byte padding and recorded as the next reference; all other rows go
                    // to the branch below, which pads to a byte at row end.
                    if (pixelPos < (getHeight() - 1) * getWidth() && pixelPos % (getWidth() * L) < getWidth() * (L - 1)) {
                        if (pixelPos % getWidth() == 0) {
                            codingLine = new int[getWidth() + 1];
                            refIndex = 0;
                        }
                        final int[] lineBitPosArr2 = {lineBitPos};
                        final int[] refIndexArr2 = {refIndex};
                        pixelPos += encodeRuns(pixels, rowOffset, pixelNum2, getWidth(), bitStream, refLine, lineBitPosArr2, codingLine, refIndexArr2, false, false);
                        lineBitPos = lineBitPosArr2[0];
                        refIndex = refIndexArr2[0];
                        if (pixelPos % getWidth() == 0)
                            refLine = codingLine;
                    } else {
                        final int width2 = getWidth();
                        final int[] lineBitPosArr3 = {lineBitPos};
                        final int[] refIndexArr3 = {refIndex};
                        pixelPos += encodeRuns(pixels, rowOffset, pixelNum2, width2, bitStream, refLine, lineBitPosArr3, null, refIndexArr3, true, true);
                        lineBitPos = lineBitPosArr3[0];
                        refIndex = refIndexArr3[0];
                    }
                }
                break;
            }
            default:
                // Any other compression value is refused.
                throw new ArgumentOutOfRangeException(
                        Strings.format("Compression {0} is not supported", TypeCast.cloneIfCloneable(getCompression())));
        }
    }

    // Writes pass codes and a vertical code against the reference line; returns true when horizontal mode is needed instead.
    private static boolean encodeTail(int position, final int[] run, final int[] consumed, final int[] refLine, final int[] refIndex, final BitWriter bitWriter) {
        boolean vertical = false;
        // limit is the end of the run being coded, where the color changes on the coding line;
        // consumed[0] is the reference position reached by refIndex[0].
        int limit = position + run[0];
        boolean searching = true;
        while (searching) {
            searching = false;
            if (refIndex[0] < refLine.length) {
                // Step the reference cursor past one more run.
                consumed[0] += refLine[refIndex[0]++];
            }
            // Move back two runs at a time, which keeps the color parity, while the reference
            // position before them still lies beyond the run start.
            while (consumed[0] > position && refIndex[0] > 2 && (consumed[0] - refLine[refIndex[0] - 1] - refLine[refIndex[0] - 2]) > position) {
                consumed[0] -= refLine[refIndex[0] - 1] + refLine[refIndex[0] - 2];
                refIndex[0] -= 2;
            }
            // Move forward two runs at a time until the reference position passes the run start;
            // this is skipped at position 0.
            while (position > 0 && consumed[0] <= position && refIndex[0] < refLine.length - 1) {
                consumed[0] += refLine[refIndex[0]++];
                consumed[0] += refLine[refIndex[0]++];
            }
            // candidate is the end of the next reference run after consumed[0], or consumed[0]
            // itself once the reference line is used up.
            int candidate = consumed[0];
            if (refIndex[0] < refLine.length) {
                candidate += refLine[refIndex[0]];
            }
            // A reference run ending before limit is passed over: a pass code is written, the run
            // is shortened to start at candidate, and the search repeats from there.
            if (candidate < limit) {
                bitWriter.write(CodeWord.passCode());
                run[0] -= candidate - position;
                position = candidate;
                consumed[0] = candidate;
                ++refIndex[0];
                searching = true;
            }
        }
        // Example: reference runs 5, 3, 2 and a first run of 5 from position 0 give consumed 5,
        // candidate 8 (not below 5) and delta 0, so vertical code 0 is written.
        final int delta = consumed[0] - limit;
        if (delta >= -3 && delta <= 3) {
            bitWriter.write(CodeWord.verticalCode(delta));
        } else {
            // Outside -3..3 the last reference run is taken back, so the cursor again stands
            // before that run, and true asks the caller for horizontal mode.
            consumed[0] -= refLine[--refIndex[0]];
            vertical = true;
        }
        return vertical;
    }

    /**
     * Horizontal mode: the horizontal code, then run a in the encoder's firstColor and run b in
     * its secondColor.
     */
    private static void encodeLine(final BitWriter bitWriter, final CodingLine encoder, final int a, final int b) {
        bitWriter.write(CodeWord.horizontalCode());
        writeRunLength(bitWriter, encoder.firstColor(), a);
        writeRunLength(bitWriter, encoder.secondColor(), b);
    }

    /**
     * Emits a run as repeated extended makeup codes, at most one further extended code, at most
     * one makeup code and then one terminating code, using the white table for color 0 and the
     * black table otherwise.
     */
    private static void writeRunLength(final BitWriter bitWriter, final int color, int runLength) {
        final int[] dict = (color == 0) ? CcittTables.whiteCodes() : CcittTables.blackCodes();
        // Entry 12 of the extended makeup table is written again and again while the run still
        // covers its length.
        for (CodeWord codeWord = CodeWord.fromTable(CcittTables.extendedMakeupCodes(), 12); runLength >= codeWord.getRunLength(); runLength -= codeWord.getRunLength()) {
            bitWriter.write(codeWord);
        }
        if (runLength >= CodeWord.fromTable(CcittTables.extendedMakeupCodes(), 0).getRunLength()) {
            // The index is the run's count of 64-pixel blocks minus 28.
            final CodeWord codeWord = CodeWord.fromTable(CcittTables.extendedMakeupCodes(), (runLength >> 6) - 28);
            bitWriter.write(codeWord);
            runLength -= codeWord.getRunLength();
        }
        if (runLength >= CodeWord.fromTable(dict, 64).getRunLength()) {
            // The index is 63 plus the block count; for example, a run of 130 has 2 blocks and
            // uses entry 65.
            final CodeWord codeWord = CodeWord.fromTable(dict, (runLength >> 6) + 63);
            bitWriter.write(codeWord);
            runLength -= codeWord.getRunLength();
        }
        // The remainder indexes the terminating codes directly.
        bitWriter.write(CodeWord.fromTable(dict, runLength));
    }

    // EOL code; with option bit 1 set, one more bit is added and it is set on every K-th row.
    private void writeEol(final BitWriter bitWriter, final long t4Options, final int K, final int row) {
        final CodeWord codeWord = new CodeWord();
        codeWord.setValue(1);
        codeWord.setBitLength(12);
        if ((t4Options & 0x1L) == 0x1L) {
            codeWord.setValue(codeWord.getValue() * 2);
            // When option bit 1 is set, writeRow passes K as the rows-per-strip count, so the tag
            // bit is 1 on the first row of each group, the row that writeRow codes
            // one-dimensionally.
            if (row % K == 0) {
                codeWord.setValue(codeWord.getValue() + 1);
            }
            codeWord.setBitLength(codeWord.getBitLength() + 1);
        }
        bitWriter.write(codeWord);
    }

    /**
     * One-dimensional coding of pixels[start..end): each run is written as soon as it ends and,
     * when line is non-null, also recorded from lineOffset on; returns the number of pixels
     * consumed.
     */
    private int encodeFlatRuns(final int[] pixels, final int start, final int end, final int count, final BitWriter bitWriter, final int[] line, int lineOffset) {
        final int pixelCount = end - start;
        int threshold = encoder.referenceLuma();
        // offset resumes the run left open by the previous call.
        int offset = runLength;
        for (int i = start; i < end; ++i) {
            final int pixel = pixels[i];
            // A run ends once the weighted luminance moves far enough from the current color.
            final int luma = MathHelper.abs(11 * (pixel & 0xFF) + 59 * (pixel >> 8 & 0xFF) + 30 * (pixel >> 16 & 0xFF) - threshold);
            // The weights add up to 100, so the largest possible difference is 25500 and 12750 is
            // half of it.
            final boolean flag = luma > 12750;
            if (flag) {
                if (line != null) {
                    line[lineOffset++] = offset;
                }
                writeRunLength(bitWriter, encoder.secondColor(), offset);
                encoder.toggleColor();
                threshold = encoder.referenceLuma();
                offset = 0;
            }
            // The pixel that triggered the change counts as the first pixel of the new run.
            ++offset;
            ++rowPos;
            // count is the row width: the final run is written, the row is padded to a byte and
            // finished, and the encoder's lines are swapped before the next row starts.
            if (rowPos == count) {
                if (line != null) {
                    line[lineOffset++] = offset;
                }
                writeRunLength(bitWriter, encoder.secondColor(), offset);
                bitWriter.padToByte();
                bitWriter.finish();
                encoder.swapLines();
                threshold = encoder.referenceLuma();
                offset = 0;
                rowPos = 0;
            }
        }
        runLength = offset;
        if (line != null) {
            // Saved so that the rest of the row, coded in a later call, keeps recording after
            // these runs.
            lineBitPos = lineOffset;
        }
        return pixelCount;
    }

    /**
     * Two-dimensional coding of pixels[start..end) against line: consumed holds the cursor into
     * line and codingIndex the write cursor into codingLine, both updated in place; align adds
     * byte padding at row end.
     */
    private int encodeRuns(final int[] pixels, final int start, final int end, final int count, final BitWriter bitWriter, final int[] line, final int[] consumed, final int[] codingLine, final int[] codingIndex, final boolean align, final boolean finalFlush) {
        final int pixelCount = end - start;
        int threshold = encoder.referenceLuma();
        int offset = runLength;
        // flag and encodingTail restore a horizontal pair left open by the previous call.
        int flag = pendingFlag;
        boolean encodingTail = pendingTail;
        for (int i = start; i < end; ++i) {
            final int pixel = pixels[i];
            // A run ends once the weighted luminance moves far enough from the current color.
            final int luma = MathHelper.abs(11 * (pixel & 0xFF) + 59 * (pixel >> 8 & 0xFF) + 30 * (pixel >> 16 & 0xFF) - threshold);
            final boolean flag2 = luma > 12750;
            if (flag2) {
                if (codingLine != null) {
                    codingLine[codingIndex[0]++] = offset;
                }
                // A pending first run is completed by this run as a horizontal pair, without
                // consulting the reference line.
                if (encodingTail) {
                    encodeLine(bitWriter, encoder, flag, offset);
                    encodingTail = false;
                } else {
                    final int[] offsetWrapper = {offset};
                    final int[] pendingCountWrapper = {pendingCount};
                    // The run starts at rowPos - offset; encodeTail may shorten it with pass
                    // codes, and if it asks for horizontal mode, the shortened length waits in
                    // flag for the next run.
                    encodingTail = encodeTail(rowPos - offsetWrapper[0], offsetWrapper, pendingCountWrapper, line, consumed, bitWriter);
                    final int n = offsetWrapper[0];
                    pendingCount = pendingCountWrapper[0];
                    if (encodingTail) {
                        flag = n;
                    }
                }
                encoder.toggleColor();
                threshold = encoder.referenceLuma();
                offset = 0;
            }
            ++offset;
            ++rowPos;
            if (rowPos == count) {
                if (codingLine != null) {
                    codingLine[codingIndex[0]++] = offset;
                }
                // At row end no further run follows, so a pending pair is completed by this last
                // run.
                if (encodingTail) {
                    encodeLine(bitWriter, encoder, flag, offset);
                    encodingTail = false;
                } else {
                    final int[] offsetWrapper2 = {offset};
                    final int[] pendingCountWrapper2 = {pendingCount};
                    encodingTail = encodeTail(rowPos - offsetWrapper2[0], offsetWrapper2, pendingCountWrapper2, line, consumed, bitWriter);
                    final int n2 = offsetWrapper2[0];
                    pendingCount = pendingCountWrapper2[0];
                    // If the last run itself needs horizontal mode, the color is toggled and the
                    // run is written as the first of a pair whose second run is 0.
                    if (encodingTail) {
                        encoder.toggleColor();
                        encodeLine(bitWriter, encoder, n2, 0);
                        encodingTail = false;
                    }
                }
                encoder.swapLines();
                threshold = encoder.referenceLuma();
                if (align) {
                    bitWriter.padToByte();
                }
                bitWriter.finish();
                offset = 0;
                rowPos = 0;
                // Row state is cleared so the next row starts at column 0 with reference position
                // 0.
                pendingCount = 0;
            }
        }
        // Stored in fields so a row split across calls resumes with its open run and pending pair.
        runLength = offset;
        pendingFlag = flag;
        pendingTail = encodingTail;
        return pixelCount;
    }
}
