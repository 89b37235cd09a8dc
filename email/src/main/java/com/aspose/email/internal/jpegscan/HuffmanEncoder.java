/*
 * Entropy-codes quantized coefficient blocks for a JPEG scan in two passes. In the statistics
 * pass, resetStats allocates per-table frequency arrays, writeBlocks feeds each block to
 * countCoefficients, and buildTables turns the counts into one DC and one AC table for each table
 * id the scan uses. In the output pass, prepareTables binds the scan's tables to the dcCodes and
 * acCodes slots and clears the predictors, then encodeBlocks writes each block through the
 * sampler's bit writer and emits restart markers between intervals. DC values are coded as
 * differences from dcPredictions, which both passes update and restarts clear.
 */
package com.aspose.email.internal.jpegscan;

import com.aspose.email.internal.convert.ArrayUtils;
import com.aspose.email.internal.jpeg3.Block;
import com.aspose.email.internal.jpeg3.ComponentInfo;
import com.aspose.email.internal.jpeg3.EncodeContext;
import com.aspose.email.internal.jpeg3.ComponentTable;
import com.aspose.email.internal.jpeg3.ScanSpec;
import com.aspose.email.internal.jpeg.huffman.HuffmanCodec;
import com.aspose.email.internal.jpegconstants.BlockConstants;
import com.aspose.email.internal.jpegconstants.ZigZag;
import com.aspose.email.internal.primitives.IntMath;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.Exception;

public class HuffmanEncoder extends HuffmanCodec {

    /**
     * Last DC value per component; writeBlocks and resetStats index it by component id, while
     * encodeBlocks indexes it by the component's flags value.
     */
    private final int[] dcPredictions;
    /**
     * Symbol counts per AC table id, indexed by (run << 4) + size; resetStats allocates each array
     * with 257 entries, and ids the scan does not use stay null.
     */
    private final long[][] acFrequencies;
    /**
     * AC tables chosen by prepareTables, indexed by the component's HSampling value, which also
     * picks the AC frequency array.
     */
    private final ComponentTable[] acCodes;
    /**
     * Symbol counts per DC table id, indexed by the magnitude category of the DC difference.
     */
    private final long[][] dcFrequencies;
    /**
     * DC tables chosen by prepareTables, indexed by the component's VSampling value.
     */
    private final ComponentTable[] dcCodes;
    /**
     * Number added to the restart marker base, kept in 0..7 by the mask in encodeBlocks.
     */
    private int restartIndex;
    /**
     * Set from the frame's restart interval; a marker is emitted only when the interval is nonzero
     * and this value is zero.
     */
    private int restartCountdown;

    public HuffmanEncoder(EncodeContext state) {
        super(state);
        this.dcPredictions = new int[BlockConstants.MAX_COMPONENTS];
        this.acFrequencies = new long[BlockConstants.MAX_TABLES][];
        this.acCodes = new ComponentTable[BlockConstants.MAX_TABLES];
        this.dcFrequencies = new long[BlockConstants.MAX_TABLES][];
        this.dcCodes = new ComponentTable[BlockConstants.MAX_TABLES];
    }

    @Override
    public ComponentTable[] buildTables() {
        List tables = new List();

        // Marks table ids already built, so components that share an id produce only one DC and
        // one AC table.
        boolean[] dc = new boolean[BlockConstants.MAX_TABLES];
        boolean[] ac = new boolean[BlockConstants.MAX_TABLES];

        ScanSpec scan = this.getScan().getCurrentScan();
        for (int i = 0; i < scan.componentIds.length; i++) {
            // The DC table id comes from the component's VSampling value and the AC id from its
            // HSampling value, matching the slots that resetStats and writeBlocks fill.
            byte dcIndex = this.getScan().getFrame().getComponents().get_Item(scan.componentIds[i]).getVSampling();
            byte acIndex = this.getScan().getFrame().getComponents().get_Item(scan.componentIds[i]).getHSampling();

            if (!dc[IntMath.castToInt32(dcIndex, 6)]) {
                ComponentTable table = buildHuffmanTable(this.dcFrequencies[IntMath.castToInt32(dcIndex, 6)]);
                // Class 0 marks a DC table and class 1 an AC table.
                table.setTableClass((byte) 0);
                table.setId(dcIndex);
                tables.addItem(table);
                dc[IntMath.castToInt32(dcIndex, 6)] = true;
            }

            if (!ac[IntMath.castToInt32(acIndex, 6)]) {
                ComponentTable table = buildHuffmanTable(this.acFrequencies[IntMath.castToInt32(acIndex, 6)]);
                table.setId(acIndex);
                table.setTableClass((byte) 1);
                tables.addItem(table);
                ac[IntMath.castToInt32(acIndex, 6)] = true;
            }
        }

        return (ComponentTable[]) tables.toArray(new ComponentTable[0]);
    }

    @Override
    public void encodeBlocks(Block[] blocks) {
        // The marker goes out before this call's blocks, so the first group after the countdown
        // hits zero starts a new interval.
        if (this.getScan().getFrame().getRestartInterval() != 0 && this.restartCountdown == 0) {
            this.emitRestart(this.restartIndex);
        }

        for (int i = 0; i < this.getScan().getComponentCount(); i++) {
            int index = this.getScan().getCurrentScan().componentIds[i];
            ComponentInfo s = this.getScan().getFrame().getComponents().get_Item(index);
            // blocks[i] is paired with the i-th scan component and coded against the previous DC
            // value of that component; its own DC value then becomes the next predictor.
            this.writeBlock(blocks[i].getValues(), this.dcPredictions[IntMath.castToInt32(s.getFlags(), 6)], this.dcCodes[IntMath.castToInt32(s.getVSampling(), 6)], this.acCodes[IntMath.castToInt32(s.getHSampling(), 6)]);
            this.dcPredictions[IntMath.castToInt32(s.getFlags(), 6)] = blocks[i].getValues()[0];
        }

        if (this.getScan().getFrame().getRestartInterval() != 0 && this.restartCountdown == 0) {
            this.restartCountdown = this.getScan().getFrame().getRestartInterval();
            // The countdown is reset and the marker number advances modulo 8, so index 7 becomes 8
            // & 7 = 0.
            this.restartIndex++;
            this.restartIndex &= 0x07;
        }
    }

    @Override
    public void flush() {
        this.getScan().getSampler().flush();
    }

    @Override
    public void writeBlocks(Block[] macroBlocks) {
        // This is the counting pass only, so no bits are written; predictors follow the same
        // difference rule that writeBlock uses.
        for (int i = 0; i < macroBlocks.length; i++) {
            int index = this.getScan().getCurrentScan().componentIds[i];
            this.countCoefficients(macroBlocks[i].getValues(), this.dcPredictions[index], this.dcFrequencies[IntMath.castToInt32(this.getScan().getFrame().getComponents().get_Item(index).getVSampling(), 6)], this.acFrequencies[IntMath.castToInt32(this.getScan().getFrame().getComponents().get_Item(index).getHSampling(), 6)]);
            this.dcPredictions[index] = macroBlocks[i].getValues()[0];
        }
    }

    @Override
    public void prepareTables() {
        for (int i = 0; i < this.getScan().getComponentCount(); i++) {
            int scanIndex = this.getScan().getCurrentScan().componentIds[i];
            ComponentInfo s = this.getScan().getFrame().getComponents().get_Item(scanIndex);
            // Every table is checked: AC tables match on the HSampling id and DC tables on the
            // VSampling id, so a later table with the same id overwrites an earlier match.
            for (ComponentTable table : this.getScan().getHuffmanDc().getValues()) {

                if (IntMath.castToInt32(table.getTableClass(), 6) == 1) {
                    if (IntMath.castToInt32(table.getId(), 6) == IntMath.castToInt32(s.getHSampling(), 6)) {
                        this.acCodes[IntMath.castToInt32(s.getHSampling(), 6)] = table;
                    }
                } else {
                    if (IntMath.castToInt32(table.getId(), 6) == IntMath.castToInt32(s.getVSampling(), 6)) {
                        this.dcCodes[IntMath.castToInt32(s.getVSampling(), 6)] = table;
                    }
                }
            }
        }

        // With cleared predictors, the first block of each component codes its DC value as a
        // difference from 0.
        ArrayUtils.clear(dcPredictions, 0, dcPredictions.length);
        if (this.getScan().getFrame().getRestartInterval() > 0) {
            this.restartCountdown = this.getScan().getFrame().getRestartInterval();
        }
    }

    @Override
    public void resetStats() {
        ScanSpec scan = this.getScan().getCurrentScan();
        // Frequency arrays are allocated once per used id and are not cleared here, so an array
        // that already exists keeps its earlier counts.
        for (int i = 0; i < scan.componentIds.length; i++) {
            if (dcFrequencies[IntMath.castToInt32(this.getScan().getFrame().getComponents().get_Item(scan.componentIds[i]).getVSampling(), 6)] == null)
                dcFrequencies[IntMath.castToInt32(this.getScan().getFrame().getComponents().get_Item(scan.componentIds[i]).getVSampling(), 6)] = new long[257];

            if (acFrequencies[IntMath.castToInt32(this.getScan().getFrame().getComponents().get_Item(scan.componentIds[i]).getHSampling(), 6)] == null)
                acFrequencies[IntMath.castToInt32(this.getScan().getFrame().getComponents().get_Item(scan.componentIds[i]).getHSampling(), 6)] = new long[257];

            this.dcPredictions[scan.componentIds[i]] = 0;
        }
    }

    /**
     * Counts the symbols writeBlock would emit for one block without writing anything. The DC
     * category is the bit count of the absolute difference from the predictor: a difference of -5
     * gives 101 in binary, so dcFreqs[3] is incremented, and a difference of 0 counts category 0.
     */
    public void countCoefficients(short[] blocks, int predictor, long[] dcFreqs, long[] acFreqs) {
        int dcDiff = blocks[0] - predictor;
        if (dcDiff < 0)
            dcDiff = -dcDiff;

        int nbits = 0;

        while (dcDiff != 0) {
            nbits++;
            dcDiff >>= 1;
        }

        dcFreqs[nbits]++;

        int runCounter = 0;
        int pos = 1;
        // Positions from 1 upward walk the AC coefficients in zig-zag order, because index 0 holds
        // the DC value.
        while (pos < BlockConstants.BLOCK_SIZE) {
            int coeff = blocks[ZigZag.ORDER[pos]];
            if (coeff == 0)
                runCounter++;
            else {
                // Runs longer than 15 are split into 16-zero symbols 0xF0: a run of 18 before a 3
                // counts one 0xF0, then symbol (2 << 4) + 2 = 0x22.
                while (runCounter > 0x0F) {
                    acFreqs[0xF0]++;
                    runCounter -= 16;
                }

                nbits = 1;
                if (coeff < 0)
                    coeff = -coeff;

                while ((coeff >>= 1) != 0)
                    nbits++;

                acFreqs[(runCounter << 4) + nbits]++;
                runCounter = 0;
            }

            pos++;
        }

        // All trailing zeros are covered by one end-of-block symbol 0, and a block whose last
        // coefficient is nonzero counts none.
        if (runCounter > 0)
            acFreqs[0]++;
    }

    /**
     * Flushes the sampler's pending bits before writing the marker byte, then clears all
     * predictors so the first DC value after the marker is coded against 0.
     */
    private void emitRestart(int num) {
        this.getScan().getSampler().flush();
        // Restart marker RST0 (0xD0) plus the restart index
        this.getScan().getSampler().writeByte(IntMath.castToByte((Integer) (IntMath.castToInt32((byte) -48, 6) + num), 9));
        ArrayUtils.clear(dcPredictions, 0, dcPredictions.length);
    }

    /**
     * Writes one block: the DC category code and its extra bits, then the AC run/size codes, each
     * followed by the coefficient's extra bits. A DC category above maxBits + 1, or an AC size
     * above maxBits, throws.
     */
    private void writeBlock(short[] blocks, int lastDC, ComponentTable dcHuffTbl, ComponentTable acHuffTbl) {
        int dc = blocks[0] - lastDC;
        int temp = dc;
        int nbits = 0;

        if (temp < 0) {
            temp = -temp;
            // For a negative difference the value passed is the difference minus 1: with -5, nbits
            // is 3 and -6 is passed, whose low three bits are 010.
            dc--;
        }

        while (temp != 0) {
            nbits++;
            temp >>= 1;
        }

        if (nbits > maxBits + 1)
            throw new Exception("Bad DCT coef");

        this.getScan().getSampler().writeBits(dcHuffTbl.getCodeBySymbol()[nbits], dcHuffTbl.getLengthBySymbol()[nbits]);
        if (nbits != 0)
            this.getScan().getSampler().writeBits(dc, nbits);

        int r = 0;
        int pos = 1;
        while (pos < BlockConstants.BLOCK_SIZE) {
            int ac = blocks[ZigZag.ORDER[pos]];

            if (ac == 0)
                r++;
            else {
                // Every 16 zeros before a nonzero value go out as symbol 0xF0.
                while (r > 15) {
                    this.getScan().getSampler().writeBits(acHuffTbl.getCodeBySymbol()[0xF0], acHuffTbl.getLengthBySymbol()[0xF0]);
                    r -= 16;
                }

                temp = ac;
                if (ac < 0) {
                    ac = -ac;
                    // This is the same adjustment as for DC: an AC value of -1 gives temp -2,
                    // whose low bit is 0.
                    temp--;
                }

                nbits = 1;
                while ((ac >>= 1) != 0)
                    nbits++;

                if (nbits > maxBits)
                    throw new Exception("Bad dct coef");

                int i = (r << 4) + nbits;

                this.getScan().getSampler().writeBits(acHuffTbl.getCodeBySymbol()[i], acHuffTbl.getLengthBySymbol()[i]);
                this.getScan().getSampler().writeBits(temp, nbits);

                r = 0;
            }

            pos++;
        }

        // End-of-block is written only when trailing zeros remain, matching the count made in
        // countCoefficients.
        if (r > 0)
            this.getScan().getSampler().writeBits(acHuffTbl.getCodeBySymbol()[0x00], acHuffTbl.getLengthBySymbol()[0x00]);
    }
}
