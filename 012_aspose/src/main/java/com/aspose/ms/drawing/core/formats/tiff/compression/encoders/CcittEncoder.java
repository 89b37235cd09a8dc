/*
 * Encodes rows of packed 24-bit color pixels as CCITT bilevel data. A row is split into runs
 * wherever a pixel's weighted luminance lies far from the current color's level. encode picks the
 * scheme from getCompression(): 2 codes every run one-dimensionally; 3 prefixes each row with an
 * EOL and mixes 1D and 2D rows in groups of K; 4 codes rows in 2D against a reference that
 * restarts as one full-width run every K rows. Run, row and reference positions are kept in fields
 * so that coding carries on across calls, and all bits go through one BitWriter.
 */
package com.aspose.ms.drawing.core.formats.tiff.compression.encoders;

import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.drawing.core.ScanSink;
import com.aspose.ms.drawing.core.formats.tiff.BitReader;
import com.aspose.ms.drawing.core.formats.tiff.compression.ccitt.BitWriter;
import com.aspose.ms.drawing.core.formats.tiff.compression.ccitt.CodeWord;
import com.aspose.ms.drawing.core.formats.tiff.compression.ccitt.CodingContext;
import com.aspose.ms.drawing.core.formats.tiff.tables.CcittTables;
import com.aspose.ms.drawing.core.options.EncoderOptions;
import com.aspose.slides.runtime.util.TypeUtil;
import com.aspose.slides.runtime.lang.ArgumentOutOfRangeException2;
import com.aspose.slides.runtime.convert.NotSupportedException;
import com.aspose.slides.runtime.lang.StringUtil;
import com.aspose.slides.runtime.lang.MathUtil;

public class CcittEncoder extends BitReader {
    /**
     * Holds the current color and its level; the second argument is true when the photometric
     * option is 0.
     */
    private final CodingContext coder = new CodingContext(getWidth(), getOptions().getPhotometric() == 0);
    /**
     * Pixels consumed over all calls; divided by the width it gives the current row index, and its
     * remainder shows whether a row or a group of K rows is starting.
     */
    private int bitPos;
    /**
     * Index of the next run to read in refLine during 2D coding, or, in the 1D rows of mode 3, the
     * index where the next run is stored; encode resets it to 0 at each row start.
     */
    private int pixelCount;
    /**
     * Created on the first encode call, because it needs that call's sink.
     */
    private BitWriter output;
    /**
     * refLine holds the run lengths of the reference row; codingLine, sized width + 1, collects
     * the runs of the row being coded and then becomes the next reference.
     */
    private int[] refLine, codingLine;
    /**
     * Next free slot in codingLine.
     */
    private int refPos;
    /**
     * Pixels consumed in the current row; reaching the width ends the row.
     */
    private int runLength;
    /**
     * Length of the run still open when the last call returned, resumed by the next call.
     */
    private int colPos;
    /**
     * Position on the reference row, reached by summing refLine runs up to the read index; cleared
     * at each row end.
     */
    private int pendingRun;
    /**
     * First run of a horizontal code still waiting for its second run, and whether one is pending.
     */
    private int pendingHorizontalRun;
    private boolean pendingHorizontal;


    // Emits pass codes while the reference edge lies before the run end, then a vertical code
    // if the offset fits in -3..3; returns true when horizontal mode has to be used instead.
    private static boolean tryPassMode(int i, int[] lens, int[] refs, int[] refLine, int[] idx, BitWriter out) {
        boolean z = false;
        // i is where the current run starts and i1 where it ends, e.g. a start of 10 and a length
        // of 5 give an end of 15.
        int i1 = i + lens[0];
        int i2 = 1;
        while (i2 != 0) {
            i2 = 0;
            // Step the reference position over one more run to reach the next edge.
            if (idx[0] < refLine.length) refs[0] += refLine[idx[0]++];
            // Back up two runs at a time while the edge two runs earlier still lies past the run
            // start, which keeps the same color parity.
            while (refs[0] > i && idx[0] > 2 && refs[0] - refLine[idx[0] - 1] - refLine[idx[0] - 2] > i) {
                refs[0] -= refLine[idx[0] - 1] + refLine[idx[0] - 2];
                idx[0] -= 2;
            }
            // Move forward two runs at a time until the edge lies past the run start; this is
            // skipped at row start, where i is 0.
            while (i > 0 && refs[0] <= i && idx[0] < refLine.length - 1) {
                refs[0] += refLine[idx[0]++];
                refs[0] += refLine[idx[0]++];
            }
            // i3 is the edge one run further on; e.g. for a run 10..20 with edges at 12 and 16, a
            // pass code is written, the start moves to 16 and the length drops from 10 to 4.
            int i3 = refs[0];
            if (idx[0] < refLine.length) i3 += refLine[idx[0]];
            if (i3 < i1) {
                out.write(CodeWord.pass());
                lens[0] -= i3 - i;
                i = i3;
                refs[0] = i3;
                idx[0]++;
                i2 = 1;
            }
        }
        // Offset of the reference edge from the run end: edge 22 against end 20 gives 2, which is
        // coded vertically, while 25 gives 5, so the index and position step back one run and
        // horizontal mode is signalled.
        int i3 = refs[0] - i1;
        if (i3 < -3 || i3 > 3) {
            refs[0] -= refLine[--idx[0]];
            z = true;
        } else out.write(CodeWord.vertical(i3));
        return z;
    }

    /**
     * Writes the horizontal code and two runs; the first is written in the opposite color because
     * the color was already toggled when that run ended.
     */
    private static void encodeHorizontal(BitWriter out, CodingContext c, int i, int i1) {
        out.write(CodeWord.horizontal());
        writeRunLength(out, c.getOppositeColor(), i);
        writeRunLength(out, c.getColor(), i1);
    }

    /**
     * Codes row[i..i1) in 2D with rows of width i2. refs is the reference runs, lens holds the
     * read index into it, cols and pos (when cols is not null) receive this row's runs, and z
     * byte-aligns each row end; returns the pixel count consumed.
     */
    private int encodeTwoDimRows(int[] row, int i, int i1, int i2, BitWriter out, int[] refs, int[] lens, int[] cols, int[] pos, boolean z) {
        int do__2 = coder.getLevel();
        int case_ = colPos;
        // A horizontal code needs two runs, so when pass/vertical coding fails, the first run's
        // length waits in i3 until the next color change or row end supplies the second.
        int i3 = pendingHorizontalRun;
        boolean z1 = pendingHorizontal;
        for (int i4 = i; i4 < i1; i4++) {
            // 12750 is half of 25500, the weighted value at full scale (255 × (30 + 59 + 11)).
            int i5 = row[i4];
            // weighted luminance (scaled by 100) far from the current color's level marks a color change
            if (MathUtil.abs((30 * (i5 >> 16 & 0xff) + 59 * (i5 >> 8 & 0xff) + 11 * (i5 & 0xff)) - do__2) > 12750) {
                if (cols != null) cols[pos[0]++] = case_;
                if (z1) {
                    encodeHorizontal(out, coder, i3, case_);
                    z1 = false;
                } else {
                    int i6;
                    int[] is5 = new int[]{case_};
                    int[] is6 = new int[]{pendingRun};
                    // runLength minus the open run is where that run began; the reference position
                    // and index come back through one-element arrays.
                    z1 = tryPassMode(runLength - is5[0], is5, is6, refs, lens, out);
                    i6 = is5[0];
                    pendingRun = is6[0];
                    // Horizontal mode is needed, so the run left after any pass codes is kept as
                    // the first run.
                    if (z1) i3 = i6;
                }
                // The pixel that triggered the change starts a run of the other color, and the
                // increment below counts it as 1.
                coder.toggleColor();
                do__2 = coder.getLevel();
                case_ = 0;
            }
            case_++;
            runLength++;
            // At row end the open run is closed even without a color change.
            if (runLength == i2) {
                if (cols != null) cols[pos[0]++] = case_;
                if (z1) {
                    encodeHorizontal(out, coder, i3, case_);
                    z1 = false;
                } else {
                    int i6;
                    int[] is5 = new int[]{case_};
                    int[] is6 = new int[]{pendingRun};
                    z1 = tryPassMode(runLength - is5[0], is5, is6, refs, lens, out);
                    i6 = is5[0];
                    pendingRun = is6[0];
                    // No second run follows on this row, so the horizontal code is written at once
                    // with a zero-length second run; toggling first makes the pending run come out
                    // in its own color.
                    if (z1) {
                        coder.toggleColor();
                        encodeHorizontal(out, coder, i6, 0);
                        z1 = false;
                    }
                }
                // The color restarts, and the run, row position and reference position go back to
                // 0; the read index in lens is left for encode to reset.
                coder.resetRow();
                do__2 = coder.getLevel();
                if (z) out.alignToByte();
                out.endRow();
                case_ = 0;
                runLength = 0;
                pendingRun = 0;
            }
        }
        // Save the open run and any pending horizontal run so that the next call continues the
        // same row.
        colPos = case_;
        pendingHorizontalRun = i3;
        pendingHorizontal = z1;
        return i1 - i;
    }

    public CcittEncoder(EncoderOptions options, int width, int height) {
        super(options, width, height);
    }

    @Override
    public void encode(int[] row, Rectangle2 rect, ScanSink sink) {
        // The first call's sink is kept; sinks passed to later calls are not used.
        if (output == null) output = new BitWriter(sink, getWidth());
        switch (getCompression()) {
            case 2:
                // Mode 2 codes runs in 1D without storing them, and each row end is padded to a
                // byte boundary.
                encodeOneDimRows(row, 0, row.length, getWidth(), output, null, 0);
                break;
            // Mode 4 works in groups of k rows, and each stored row serves as the reference for
            // the row after it.
            case 4: {
                int k = getK();
                for (int i = 0; i < row.length; i += getWidth()) {
                    if (bitPos % getWidth() == 0) pixelCount = 0;
                    int count = MathUtil.min(row.length, i + getWidth());
                    // At each group start the reference becomes one run spanning the whole width,
                    // e.g. {8} for width 8.
                    if (bitPos % (getWidth() * k) == 0) {
                        refLine = new int[1];
                        refLine[0] = getWidth();
                    }
                    // Only rows that are neither the last of the image nor the last of a group
                    // store their runs; with k = 3, rows 0 and 1 of each group store them and row
                    // 2 does not.
                    if (bitPos < (getHeight() - 1) * getWidth() && bitPos % (getWidth() * k) < getWidth() * (k - 1)) {
                        if (bitPos % getWidth() == 0) {
                            codingLine = new int[getWidth() + 1];
                            refPos = 0;
                        }
                        int[] lens = new int[]{pixelCount};
                        int[] pos = new int[]{refPos};
                        bitPos += encodeTwoDimRows(row, i, count, getWidth(), output, refLine, lens, codingLine, pos, false);
                        pixelCount = lens[0];
                        refPos = pos[0];
                        // The row just coded becomes the reference for the next row.
                        refLine = codingLine;
                    } else {
                        int[] lens = new int[]{pixelCount};
                        int[] pos = new int[]{refPos};
                        // The last row of a group or of the image stores nothing, since the next
                        // group starts from a fresh reference, and its end is byte-aligned.
                        bitPos += encodeTwoDimRows(row, i, count, getWidth(), output, refLine, lens, null, pos, true);
                        pixelCount = lens[0];
                        refPos = pos[0];
                    }
                }
                break;
            }
            // Bit 1 of the T4 options enables 2D coding in groups of getK() rows, bit 2 is
            // rejected, and bit 4, checked only when bit 1 is clear, adds fill bits.
            case 3: {
                long protected_ = getOptions().getT4Options();
                boolean flag = false;
                int groupK = 1;
                if ((protected_ & 1L) == 1L) {
                    groupK = getK();
                } else if ((protected_ & 2L) == 2L) {
                    throw new NotSupportedException("The Uncompressed options are not supported by CCITT codec at the moment.");
                } else flag = (protected_ & 4L) == 4L;
                for (int pos = 0; pos < row.length; pos += getWidth()) {
                    int count = MathUtil.min(row.length, pos + getWidth());
                    // Each row starts with 4 optional zero fill bits, then the EOL with its tag,
                    // and the reference index is reset.
                    if (bitPos % getWidth() == 0) {
                        if (flag) {
                            CodeWord fill = new CodeWord();
                            fill.setCode(0);
                            fill.setLength(4);
                            output.write(fill);
                        }
                        writeEolPrefix(output, protected_, groupK, bitPos / getWidth());
                        pixelCount = 0;
                    }
                    // The first row of a group is coded in 1D, but its runs go into a fresh
                    // refLine so the following rows can reference it; with groupK = 1 every row
                    // takes this branch.
                    if (bitPos % (getWidth() * groupK) < getWidth()) {
                        if (bitPos % getWidth() == 0) refLine = new int[getWidth() + 1];
                        // pixelCount is the start index into refLine and is advanced by the call.
                        bitPos += encodeOneDimRows(row, pos, count, getWidth(), output, refLine, pixelCount);
                    } else if (bitPos % (getWidth() * groupK) < getWidth() * (groupK - 1)) {
                        if (bitPos % getWidth() == 0) {
                            codingLine = new int[getWidth() + 1];
                            refPos = 0;
                        }
                        int[] lens = new int[]{pixelCount};
                        int[] pos2 = new int[]{refPos};
                        bitPos += encodeTwoDimRows(row, pos, count, getWidth(), output, refLine, lens, codingLine, pos2, true);
                        pixelCount = lens[0];
                        refPos = pos2[0];
                        refLine = codingLine;
                    } else {
                        int[] lens = new int[]{pixelCount};
                        int[] pos2 = new int[]{refPos};
                        bitPos += encodeTwoDimRows(row, pos, count, getWidth(), output, refLine, lens, null, pos2, true);
                        pixelCount = lens[0];
                        refPos = pos2[0];
                    }
                }
                break;
            }
            default:
                // Any other compression value is rejected.
                throw new ArgumentOutOfRangeException2(StringUtil.format("Compression {0} is not supported", TypeUtil.box(getCompression())));
        }
    }

    /**
     * Codes row[i..i1) in 1D with rows of width i2, writing each run as soon as the color changes.
     * When cols is not null, runs are stored from index i3 and pixelCount is set to the next free
     * index; returns the pixel count consumed.
     */
    private int encodeOneDimRows(int[] row, int i, int i1, int i2, BitWriter out, int[] cols, int i3) {
        int do__2 = coder.getLevel();
        int case_ = colPos;
        for (int i4 = i; i4 < i1; i4++) {
            int i5 = row[i4];
            // weighted luminance (scaled by 100) far from the current color's level marks a color change
            if (MathUtil.abs((30 * (i5 >> 16 & 0xff) + 59 * (i5 >> 8 & 0xff) + 11 * (i5 & 0xff)) - do__2) > 12750) {
                if (cols != null) cols[i3++] = case_;
                // Runs alternate starting from the color resetRow sets, so a row whose first pixel
                // has the other color begins with a zero-length run.
                writeRunLength(out, coder.getColor(), case_);
                coder.toggleColor();
                do__2 = coder.getLevel();
                case_ = 0;
            }
            case_++;
            runLength++;
            // The row end closes the run, pads to a byte boundary and restarts the color.
            if (runLength == i2) {
                if (cols != null) cols[i3++] = case_;
                writeRunLength(out, coder.getColor(), case_);
                out.alignToByte();
                out.endRow();
                coder.resetRow();
                do__2 = coder.getLevel();
                case_ = 0;
                runLength = 0;
            }
        }
        colPos = case_;
        if (cols != null) pixelCount = i3;
        return i1 - i;
    }

    // EOL code; with 2D coding one tag bit follows (1 = the next row is 1D coded)
    private void writeEolPrefix(BitWriter out, long l, int i, int i1) {
        CodeWord eol = new CodeWord();
        eol.setCode(1);
        eol.setLength(12);
        // i is the group size and i1 the index of the row about to be coded; with groups of 4, row
        // 8 gets code 3 in 13 bits and row 9 gets code 2.
        if ((l & 1L) == 1L) {
            eol.setCode(eol.getCode() * 2);
            if (i1 % i == 0) eol.setCode(eol.getCode() + 1);
            eol.setLength(eol.getLength() + 1);
        }
        out.write(eol);
    }

    /**
     * Color 0 uses the white table and any other value the black table; long runs become makeup
     * codes, and a terminating code is always written last, even for a run of 0.
     */
    private static void writeRunLength(BitWriter out, int i, int i1) {
        int[] table;
        if (i == 0) table = CcittTables.getWhiteCodes();
        else table = CcittTables.getBlackCodes();
        CodeWord b1 = CodeWord.fromTable(CcittTables.getExtendedCodes(), 12);
        // The extended code at index 12 is repeated while the run is at least its length.
        while (i1 >= b1.getRunLength()) {
            i1 -= b1.getRunLength();
            out.write(b1);
        }
        // The extended index is (run >> 6) - 28, e.g. a remaining run of 1800 gives 28 - 28 = 0.
        if (i1 >= CodeWord.fromTable(CcittTables.getExtendedCodes(), 0).getRunLength()) {
            CodeWord b2 = CodeWord.fromTable(CcittTables.getExtendedCodes(), (i1 >> 6) - 28);
            out.write(b2);
            i1 -= b2.getRunLength();
        }
        // Color-table makeup codes start at index 64, at (run >> 6) + 63, e.g. a run of 200 gives
        // 3 + 63 = 66.
        if (i1 >= CodeWord.fromTable(table, 64).getRunLength()) {
            CodeWord b2 = CodeWord.fromTable(table, (i1 >> 6) + 63);
            out.write(b2);
            i1 -= b2.getRunLength();
        }
        // Whatever is left indexes the terminating code directly.
        out.write(CodeWord.fromTable(table, i1));
    }
}
