/*
 * Huffman-codes one progressive JPEG scan in two phases that share the same encode methods. While
 * countingOnly is true, emitSymbol only tallies symbol frequencies and nothing is written.
 * buildTables turns the tallies into tables and clears the flag, after which the same calls write
 * codes through the scan's sampler. resetStats or prepareTables choose one of four pass modes.
 * End-of-block runs and refinement bits are held across blocks until flushEobRun emits them.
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
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Encodes a scan into JPEG huffman stream.
 *
 */
public class HuffmanScanEncoder extends HuffmanCodec {
    /**
     * Symbol tallies per table id 0–3, read by buildTables.
     */
    private final long[][] symbolCounts = new long[4][];
    /**
     * Number of correction bits held in bufferedValues for blocks already counted in eobRun.
     */
    private int bufferedCount;
    /**
     * Number of blocks ending in end-of-block whose run is not yet written.
     */
    private int eobRun;
    /**
     * Refinement correction bits, one per entry, waiting for the symbol they follow.
     */
    private int[] bufferedValues;
    /**
     * Table id for AC and end-of-block symbols.
     */
    private byte tableId;
    /**
     * 0 is DC first, 1 is AC first, 2 is DC refinement, 3 is AC refinement.
     */
    private int passMode;
    /**
     * When true, symbols are only counted and no bits reach the sampler.
     */
    private boolean countingOnly;
    /**
     * Previous shifted DC value per component id.
     */
    private int[] lastDc = new int[JpegConstants.horizontalSampling + 1];

    /**
     * Initializes a new instance of the {@link HuffmanScanEncoder} class.
     *
     * @param context Encode context containing all structures describing scan being encoded.
     */
    public HuffmanScanEncoder(EncodeContext context) {
        super(context);
    }

    /**
     * Builds the huffman component tables.
     *
     * @return Output huffman tables.
     */
    @Override
    public ComponentTable[] buildTables() {
        List<ComponentTable> tables = new List<ComponentTable>();
        ComponentTable t;
        // The pending run's symbol must be tallied before the tables are built.
        flushEobRun();
        boolean[] usedIds = new boolean[JpegConstants.verticalSampling];
        ScanSpec scan = getScan().getCurrentScan();
        boolean dc = (scan.spectralStart == 0);
        for (int i = 0; i < Array.boxing(scan.componentIds).getLength(); i++) {
            ComponentInfo c = getScan().getFrame().getComponents().get_Item(scan.componentIds[i]);
            byte componentId = c.getHSampling();
            // A component sharing a table id with an earlier one gets no second table.
            if (usedIds[componentId & 0xFF]) {
                continue;
            }

            if (dc) {
                // DC refinement writes raw bits only, so it needs no table.
                if (scan.getApproxHigh() != 0) {
                    continue;
                }
                componentId = c.getVSampling();
                if (usedIds[componentId & 0xFF]) {
                    continue;
                }
                t = buildHuffmanTable(symbolCounts[componentId & 0xFF]);
                // Class 0 marks a DC table and class 1 an AC table.
                t.setTableClass((byte) 0);
                t.setId(componentId);
            } else {
                t = buildHuffmanTable(symbolCounts[componentId & 0xFF]);
                t.setTableClass((byte) 1);
                t.setId(componentId);
            }

            tables.addItem(t);
            usedIds[componentId & 0xFF] = true;
        }

        // Later encode calls write real bits.
        countingOnly = false;
        return tables.toArray(new ComponentTable[0]);
    }

    /**
     * Encodes input blocks into scan.
     *
     * @param blocks Blocks to encode.
     */
    @Override
    public void encodeBlocks(Block[] blocks) {
        switch (passMode) {
            case 0:
                encodeDcBlock(blocks);
                break;
            case 1:
                encodeAcBlock(blocks);
                break;
            case 2:
                encodeRawBits(blocks);
                break;
            case 3:
                encodeAcRefine(blocks);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    @Override
    public void flush() {
        // The pending run and its buffered correction bits are emitted before the sampler is
        // flushed.
        flushEobRun();
        flushBits();
    }

    @Override
    public void writeBlocks(Block[] blocks) {
        // Statistics pass: symbols are tallied and nothing is written.
        countingOnly = true;
        encodeBlocks(blocks);
    }

    @Override
    public void prepareTables() {
        // Only this method resets the DC predictors to zero.
        lastDc = new int[getScan().getComponentCount()];
        byte t;
        boolean dc = (getScan().getCurrentScan().spectralStart == 0);
        ScanSpec scan = getScan().getCurrentScan();
        for (int i = 0; i < Array.boxing(scan.componentIds).getLength(); i++) {
            int index = scan.componentIds[i];
            ComponentInfo c = getScan().getFrame().getComponents().get_Item(index);
            if (dc) {
                t = c.getVSampling();
            } else {
                t = c.getHSampling();
            }

            if (!dc) {
                this.tableId = t;
                if (bufferedValues == null) {
                    bufferedValues = new int[1000];
                }
            }

            if (symbolCounts[t & 0xFF] == null) {
                symbolCounts[t & 0xFF] = new long[257];
            }

            Array.clear(Array.boxing(symbolCounts[t & 0xFF]), 0, 257);
        }

        // An approximation high of 0 means a first pass; any other value means refinement.
        if (scan.getApproxHigh() == 0) {
            passMode = dc ? 0 : 1;
        } else {
            passMode = dc ? 2 : 3;
        }
    }

    @Override
    public void resetStats() {
        // Unlike prepareTables, this method enables counting and keeps lastDc.
        countingOnly = true;
        byte t;
        boolean dc = (getScan().getCurrentScan().spectralStart == 0);
        ScanSpec scan = getScan().getCurrentScan();
        for (int i = 0; i < Array.boxing(scan.componentIds).getLength(); i++) {
            int index = scan.componentIds[i];
            ComponentInfo c = getScan().getFrame().getComponents().get_Item(index);
            if (dc) {
                t = c.getVSampling();
            } else {
                t = c.getHSampling();
            }

            tableId = t;

            if (this.symbolCounts[t & 0xFF] == null) {
                this.symbolCounts[t & 0xFF] = new long[257];
            }

            Array.clear(Array.boxing(this.symbolCounts[t & 0xFF]), 0,
                    Array.boxing(this.symbolCounts[t & 0xFF]).getLength());
        }

        if (scan.getApproxHigh() == 0) {
            passMode = dc ? 0 : 1;
        } else {
            passMode = dc ? 2 : 3;
            if (!dc) {
                bufferedValues = new int[1000];
            }
        }
    }

    public void encodeAcBlock(Block[] block) {
        int r = 0;
        // r counts the zeros, in zigzag order, since the last coded coefficient.
        for (int kk = (getScan().getCurrentScan().spectralStart & 0xFF); kk <= (getScan().getCurrentScan().spectralEnd & 0xFF); kk++) {
            int temp = block[0].getValues()[ZigZag.order[kk]];
            if (temp == 0) {
                r++;
                continue;
            }

            int temp2;
            // Negatives use the ones' complement of their magnitude: -5 gives size 3 and bits 010,
            // the low bits of -6.
            if (temp < 0) {
                temp = -temp;
                temp >>= getScan().getCurrentScan().getApproxLow();
                temp2 = ~temp;
            } else {
                temp >>= getScan().getCurrentScan().getApproxLow();
                temp2 = temp;
            }

            if (temp == 0) {
                r++;
                continue;
            }

            // The end-of-block run from earlier blocks must be written before this coefficient.
            if (eobRun > 0) {
                // if there has been a previous eobrun
                flushEobRun();
            }

            // Each 16 zeros before a nonzero coefficient become one 0xF0 symbol; trailing zeros
            // fold into end-of-block.
            while (r > 15) {
                emitSymbol(false, tableId, 0xF0); // emit a run of 16 zero coef's
                r -= 16;
            }

            // temp3 ends as the bit length of the magnitude, so 5 (binary 101) gives 3.
            int temp3 = 1;
            while (true) {
                temp >>= 1;
                if (temp == 0) {
                    break;
                }
                temp3++;
            }

            if (temp3 > this.maxBits) {
                throw new com.aspose.email.system.exceptions.Exception("Bad dct coef");
            }

            // Run 2 before value 5 gives symbol 0x23, followed by 3 value bits.
            emitSymbol(false, tableId, (r << 4) + temp3);
            emitBits(temp2, temp3);

            r = 0;
        }

        // A block whose last band coefficient is nonzero adds nothing to the run.
        if (r > 0) {
            eobRun++; // add end of block signal
            // Forcing the run out at 0x7FFF keeps its size category within 14.
            if (eobRun == 0x7FFF) {
                flushEobRun(); // force it out to avoid overflow
            }
        }
    }

    public void encodeDcBlock(Block[] block) {
        for (int index = 0; index < getScan().getComponentCount(); ++index) {
            // Point-transformed DC value, later differenced against the same component's previous
            // one.
            int temp = block[index].getValues()[0] >> getScan().getCurrentScan().getApproxLow();
            int dc = temp - this.lastDc[getScan().getCurrentScan().componentIds[index]];
            lastDc[getScan().getCurrentScan().componentIds[index]] = temp;
            int remdc = dc;
            // A negative difference is coded as difference minus one: -3 gives size 2 and bits 00,
            // while +3 gives bits 11.
            if (dc < 0) {
                dc = -dc;
                --remdc;          // value of dc coef in category form
            }

            int nbits = 0;
            while (dc != 0) {
                nbits++;
                dc >>= 1;
            }

            // DC differences are allowed one bit more than the AC limit.
            if (nbits > this.maxBits + 1) {
                throw new com.aspose.email.system.exceptions.Exception("Bad dct coef");
            }

            int c = getScan().getCurrentScan().componentIds[index];
            // DC symbols take their table id from the component's getVSampling value.
            emitSymbol(true, getScan().getFrame().getComponents().get_Item(Integer.valueOf(c)).getVSampling(), nbits); // write category number
            if (nbits != 0) {
                emitBits(remdc, nbits);
            }
        }
    }

    public void encodeAcRefine(Block[] block) {
        int kex = 0;
        int[] abs = new int[JpegConstants.blockArea];
        ScanSpec scan = getScan().getCurrentScan();
        // kex ends at the last position whose shifted magnitude is exactly 1, which is a newly
        // significant coefficient.
        for (int kk = (scan.spectralStart & 0xFF); kk <= (scan.spectralEnd & 0xFF); kk++) {
            int temp = block[0].getValue(ZigZag.order[kk]);
            if (temp < 0) {
                temp = -temp; // abs val of next coefficient
            }

            temp >>= scan.getApproxLow();
            abs[kk] = temp;
            if (temp == 1) {
                kex = kk;     // remember last coef to shift 1 from
            }
        }

        int r = 0; // r = run length of zeros
        int bc = 0; // number of buffered corrections

        // This block's correction bits go after those still held for earlier blocks.
        int bits = bufferedCount; //indicate where buffer starts

        for (int kk = (scan.spectralStart & 0xFF); kk <= (scan.spectralEnd & 0xFF); kk++) {
            int temp1 = abs[kk];
            if (temp1 == 0) {
                r++;
                continue;
            }

            // Zeros past kex are never split into 0xF0 symbols; they go into end-of-block.
            while (r > 15 && kk <= kex) {
                flushEobRun();
                emitSymbol(false, tableId, 0xF0); // encode the run of 16 zero's
                r -= 16;
                emitBufferedBits(bits, bc);
                bits = 0;
                bc = 0; // output any buffered correction bits
            }

            // An already significant coefficient adds only its next bit, which is held until the
            // next symbol.
            if (temp1 > 1) {
                // buffer next correction bit
                bufferedValues[bits + bc] = (char) (temp1 & 1);   // output later
                bc++;
                continue;
            }

            // have found a new zero-to one element

            flushEobRun();
            // flushEobRun writes the earlier blocks' bits first; this block's bits, still stored
            // from offset bits, follow the sign bit.
            emitSymbol(false, tableId, (r << 4) + 1); // code it

            // The sign bit is 1 for positive and 0 for negative.
            emitBits((block[0].getValues()[ZigZag.order[kk]] < 0 ? 0 : 1), 1);
            emitBufferedBits(bits, bc);//output buffered bits
            bits = 0;
            bc = 0;
            r = 0;
        }

        if (r > 0 || bc > 0) {
            eobRun++; //add end of block signal
            // This block's unwritten correction bits stay buffered and go out with the
            // end-of-block run.
            bufferedCount += bc;

            // Flushing once the count passes 1000 - blockArea + 1 leaves room for one more block's
            // bits in the 1000-entry buffer.
            if (eobRun == 0x7FFF || bufferedCount > 1000 - JpegConstants.blockArea + 1) {
                flushEobRun(); // force it out to avoid overflow
            }
        }
    }

    public void encodeRawBits(Block[] block) {
        // encode raw data bits
        for (int index = 0; index < getScan().getComponentCount(); ++index) {
            // No symbol is emitted here, so nothing is tallied, which is why buildTables skips DC
            // refinement.
            int temp = block[index].getValues()[0] >> getScan().getCurrentScan().getApproxLow();
            emitBits(temp, 1);
        }
    }

    private void emitBits(int code, int size) {
        if (!countingOnly) {
            getScan().getSampler().writeBits(code, size);
        }
    }

    private void emitBufferedBits(int offset, int size) {
        if (countingOnly) {
            return;
        }

        for (int i = 0; i < size; i++) {
            emitBits(bufferedValues[offset + i], 1);
        }
    }

    private void flushBits() {
        if (!countingOnly) {
            getScan().getSampler().flush();
        }
    }

    private void flushEobRun() {
        if (eobRun <= 0) {
            return;
        }

        // nbits is floor(log2(eobRun)), so a run of 5 gives symbol 0x20 and extra bits 01.
        int temp = eobRun;
        int nbits = 0;
        while ((temp >>= 1) != 0) {
            nbits++;
        }

        // A run of 32768 or more would need size category 15, which is rejected.
        if (nbits > 14) {
            throw new com.aspose.email.system.exceptions.Exception("Huff missing code");
        }

        emitSymbol(false, tableId, nbits << 4);
        if (nbits != 0) {
            emitBits(eobRun, nbits);
        }

        eobRun = 0;
        // Held correction bits follow the run's codeword.
        emitBufferedBits(0, bufferedCount);// output any 'refinement' bits in the next codeword
        bufferedCount = 0;
    }

    private void emitSymbol(boolean lum, byte tId, int symbol) {
        if (countingOnly) {
            // tId must be 0–3 to index symbolCounts.
            this.symbolCounts[tId & 0xFF][symbol]++;
        } else {
            // The lookup key is the id for DC and the id plus 0x10 for AC, so AC table 1 is key
            // 17.
            byte tIndex = lum ? (byte) (tId & 0xFF) : (byte) ((tId & 0xFF) + 0x10);
            emitBits(
                this.getScan().getHuffmanDc().get_Item(tIndex).getCodeBySymbol()[symbol],
                this.getScan().getHuffmanDc().get_Item(tIndex).getLengthBySymbol()[symbol]);
        }
    }
}
