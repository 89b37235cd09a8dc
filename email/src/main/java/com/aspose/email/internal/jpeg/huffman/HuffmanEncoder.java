/*
 * Huffman-codes the DCT blocks of a JPEG scan in two passes over shared per-slot state. resetStats
 * allocates frequency arrays and zeroes predictions, writeBlocks tallies the symbols each block
 * would produce, and buildTables turns those counts into one DC and one AC table per distinct
 * slot. prepareTables installs the matching tables from getHuffmanDc and arms the restart
 * countdown. encodeBlocks then writes each block group through the sampler with restart markers,
 * and flush pushes out pending bits.
 */
package com.aspose.email.internal.jpeg.huffman;

import com.aspose.email.internal.jpeg3.Block;
import com.aspose.email.internal.jpeg3.ComponentInfo;
import com.aspose.email.internal.jpeg3.ComponentTable;
import com.aspose.email.internal.jpeg3.EncodeContext;
import com.aspose.email.internal.jpeg3.ScanSpec;
import com.aspose.email.internal.jpeg.JpegConstants;
import com.aspose.email.internal.jpeg.ZigZag;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

public class HuffmanEncoder extends HuffmanCodec {
    /**
     * Previous DC value of each of four components, the predictor the next block's DC difference
     * is taken against.
     */
    private final int[] lastDc;
    /**
     * Symbol counts per AC slot, indexed by run/size symbol; null until resetStats allocates them.
     */
    private final long[][] acFreqs;
    /**
     * Tables installed by prepareTables: AC by the component's getHSampling value, DC (below) by
     * its getVSampling value.
     */
    private final ComponentTable[] acTables;
    private final long[][] dcFreqs;
    private final ComponentTable[] dcTables;
    /**
     * Marker index 0..7 for the next restart, wrapping after 7.
     */
    private int restartIndex;
    /**
     * encodeBlocks emits a restart marker only when this is zero.
     */
    private int restartsLeft;

    public HuffmanEncoder(EncodeContext ctx) {
        super(ctx);
        this.lastDc = new int[JpegConstants.maxCoefficientBits];

        this.acFreqs = new long[JpegConstants.verticalSampling][];
        this.acTables = new ComponentTable[JpegConstants.verticalSampling];

        this.dcFreqs = new long[JpegConstants.verticalSampling][];
        this.dcTables = new ComponentTable[JpegConstants.verticalSampling];

    }

    @Override
    public ComponentTable[] buildTables() {
        List<ComponentTable> tables = new List<ComponentTable>();

        // Flags per slot and class, so components sharing a slot build that table once; slot ids
        // must be below four.
        boolean[] dcAdded = new boolean[JpegConstants.verticalSampling];
        boolean[] acAdded = new boolean[JpegConstants.verticalSampling];
        ComponentTable t;

        ScanSpec spec = this.getScan().getCurrentScan();
        for (int i = 0; i < Array.boxing(spec.componentIds).getLength(); ++i) {
            byte dcTableId = this.getScan().getFrame().getComponents().get_Item(spec.componentIds[i]).getVSampling();
            byte acTableId = this.getScan().getFrame().getComponents().get_Item(spec.componentIds[i]).getHSampling();
            if (!dcAdded[255 & dcTableId]) {
                // Uses counts allocated by resetStats and filled by writeBlocks.
                t = this.buildHuffmanTable(this.dcFreqs[255 & dcTableId]);
                t.setTableClass((byte) 0);
                t.setId(dcTableId);
                tables.addItem(t);
                dcAdded[255 & dcTableId] = true;
            }

            if (!acAdded[255 & acTableId]) {
                t = this.buildHuffmanTable(this.acFreqs[255 & acTableId]);
                t.setId(acTableId);
                t.setTableClass((byte) 1);
                tables.addItem(t);
                acAdded[255 & acTableId] = true;
            }
        }

        return tables.toArray(new ComponentTable[0]);
    }

    @Override
    public void encodeBlocks(Block[] blocks) {
        // With restarts on, a zero countdown puts a marker before this group; emitRestart also
        // zeroes every prediction.
        if (this.getScan().getFrame().getRestartInterval() != 0 && this.restartsLeft == 0) {
            this.emitRestart(this.restartIndex);
        }

        for (int index = 0; index < this.getScan().getComponentCount(); ++index) {
            int componentIndex = this.getScan().getCurrentScan().componentIds[index];
            ComponentInfo info = this.getScan().getFrame().getComponents().get_Item(componentIndex);
            this.writeBlock(blocks[index].getValues(), this.lastDc[255 & info.getFlags()], this.dcTables[255 & info.getVSampling()], this.acTables[255 & info.getHSampling()]);
            // The raw DC value, not the difference, is kept as the next prediction.
            this.lastDc[255 & info.getFlags()] = blocks[index].getValues()[0];
        }

        if (this.getScan().getFrame().getRestartInterval() != 0 && this.restartsLeft == 0) {
            this.restartsLeft = this.getScan().getFrame().getRestartInterval();
            this.restartIndex++;
            this.restartIndex &= 7;
        }
    }

    @Override
    public void flush() {
        this.getScan().getSampler().flush();
    }

    @Override
    public void writeBlocks(Block[] blocks) {
        // Counts the symbols writeBlock would emit for each block, keeping predictions keyed by
        // component id.
        for (int index = 0; index < Array.boxing(blocks).getLength(); index++) {
            int componentIndex = this.getScan().getCurrentScan().componentIds[index];
            this.countFrequencies(blocks[index].getValues(), this.lastDc[componentIndex], this.dcFreqs[255 & this.getScan().getFrame().getComponents().get_Item(Integer.valueOf(componentIndex)).getVSampling()], this.acFreqs[255 & this.getScan().getFrame().getComponents().get_Item(Integer.valueOf(componentIndex)).getHSampling()]);
            this.lastDc[componentIndex] = blocks[index].getValues()[0];
        }
    }

    @Override
    public void prepareTables() {
        for (int index = 0; index < this.getScan().getComponentCount(); ++index) {
            int componentIndex = this.getScan().getCurrentScan().componentIds[index];
            ComponentInfo info = this.getScan().getFrame().getComponents().get_Item(componentIndex);
            // Class 1 tables go to the AC slot matching the component's getHSampling value, all
            // others to the DC slot matching getVSampling.
            for (ComponentTable table : this.getScan().getHuffmanDc().getValues()) {
                if (table.getTableClass() == 1) {
                    if (table.getId() == info.getHSampling()) {
                        this.acTables[255 & info.getHSampling()] = table;
                    }
                } else if (table.getId() == info.getVSampling()) {
                    this.dcTables[255 & info.getVSampling()] = table;
                }
            }
        }

        if (this.getScan().getFrame().getRestartInterval() > 0) {
            this.restartsLeft = this.getScan().getFrame().getRestartInterval();
        }
    }

    @Override
    public void resetStats() {
        ScanSpec spec = this.getScan().getCurrentScan();
        for (int i = 0; i < Array.boxing(spec.componentIds).getLength(); ++i) {
            ComponentInfo info = this.getScan().getFrame().getComponents().get_Item(spec.componentIds[i]);
            // Arrays are made once per slot and kept, so earlier counts are not cleared here; 257
            // entries cover every 8-bit symbol.
            if (this.dcFreqs[255 & info.getVSampling()] == null) {
                this.dcFreqs[255 & info.getVSampling()] = new long[257];
            }

            if (this.acFreqs[255 & info.getHSampling()] == null) {
                this.acFreqs[255 & info.getHSampling()] = new long[257];
            }

            this.lastDc[spec.componentIds[i]] = 0;
        }
    }

    public void countFrequencies(short[] block, int lastDc, long[] dcFreqs, long[] acFreqs) {
        // The DC category is the bit length of the absolute difference: a difference of 6 (binary
        // 110) gives 3, and 0 gives 0.
        int temp = block[0] - lastDc;
        if (temp < 0) {
            temp = -temp;
        }

        int nbits = 0;
        while (temp != 0) {
            ++nbits;
            temp >>= 1;
        }

        ++dcFreqs[nbits];
        int r = 0;

        for (int i = 1; i < JpegConstants.blockArea; ++i) {
            temp = block[ZigZag.order[i]];
            if (temp == 0) {
                ++r;
            } else {
                // Each 16 zeros ahead of a nonzero value count as symbol 240: 20 zeros then -7
                // give one 240, then run 4, size 3, symbol 67.
                while (r > 15) {
                    acFreqs[240] += 1L;
                    r -= 16;
                }

                if (temp < 0) {
                    temp = -temp;
                }

                nbits = 1;
                while ((temp >>= 1) != 0) {
                    ++nbits;
                }

                acFreqs[(r << 4) + nbits] += 1L;
                r = 0;
            }
        }

        // Trailing zeros count as one symbol 0; a nonzero last coefficient adds none.
        if (r > 0) {
            ++acFreqs[0];
        }
    }

    private void emitRestart(int restartNum) {
        // Pending bits go out first so the marker byte lands after all coefficient bits already
        // written.
        this.getScan().getSampler().flush();
        // Indices 0..7 give bytes 208..215.
        this.getScan().getSampler().writeByte((byte) (208 + restartNum));
        // Every prediction restarts from zero after a marker.
        Array.clear(Array.boxing(this.lastDc), 0, Array.boxing(this.lastDc).getLength());
    }

    private void writeBlock(short[] block, int lastDc, ComponentTable dcTable, ComponentTable acTable) {
        int temp2 = block[0] - lastDc;
        // For a negative difference the bits sent are those of the value minus one: -3 is sent as
        // -4, whose low two bits 00 JPEG decoding reads back as -3.
        int temp3 = temp2;
        if (temp2 < 0) {
            temp2 = -temp2;
            --temp3;
        }

        int nbits = 0;
        while (temp2 != 0) {
            ++nbits;
            temp2 >>= 1;
        }

        // A DC difference may need one bit more than a single AC coefficient allows.
        if (nbits > maxBits + 1) {
            throw new com.aspose.email.system.exceptions.Exception("Bad DCT coef");
        } else {
            this.getScan().getSampler().writeBits(dcTable.getCodeBySymbol()[nbits], dcTable.getLengthBySymbol()[nbits]);
            // A zero difference sends only its code, with no value bits.
            if (nbits != 0) {
                this.getScan().getSampler().writeBits(temp3, nbits);
            }

            int r = 0;

            for (int k = 1; k < JpegConstants.blockArea; ++k) {
                if ((temp2 = block[ZigZag.order[k]]) == 0) {
                    ++r;
                } else {
                    // Longer runs are split by one symbol-240 code per 16 zeros before the value's
                    // own code.
                    while (r > 15) {
                        this.getScan().getSampler().writeBits(acTable.getCodeBySymbol()[240], acTable.getLengthBySymbol()[240]);
                        r -= 16;
                    }

                    temp3 = temp2;
                    if (temp2 < 0) {
                        temp2 = -temp2;
                        --temp3;
                    }

                    nbits = 1;
                    while ((temp2 >>= 1) != 0) {
                        ++nbits;
                    }

                    if (nbits > maxBits) {
                        throw new com.aspose.email.system.exceptions.Exception("Bad dct coef");
                    }

                    // The run sits in the high four bits and the size in the low four: one zero
                    // then 5 gives 16 + 3 = 19.
                    int i = (r << 4) + nbits;
                    this.getScan().getSampler().writeBits(acTable.getCodeBySymbol()[i], acTable.getLengthBySymbol()[i]);
                    this.getScan().getSampler().writeBits(temp3, nbits);
                    r = 0;
                }
            }

            // End-of-block code (symbol 0) is written only when zeros trail; otherwise the block
            // ends at its last coefficient.
            if (r > 0) {
                this.getScan().getSampler().writeBits(acTable.getCodeBySymbol()[0], acTable.getLengthBySymbol()[0]);
            }

        }
    }
}
