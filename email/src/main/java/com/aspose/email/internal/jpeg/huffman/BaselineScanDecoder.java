/*
 * Decodes baseline Huffman-coded JPEG data one macro block at a time. loadTables binds a DC table
 * and an AC table to each block position of the scan. Each decodeBlocks call then reads, for every
 * block, a DC difference and AC run/size symbols from the shared bit reader into a fresh Block. DC
 * predictors persist across calls per component id, and a restart countdown triggers marker
 * resynchronisation. loadTables must run first, because the table slots start empty.
 */
package com.aspose.email.internal.jpeg.huffman;

import com.aspose.email.internal.jpeg3.Block;
import com.aspose.email.internal.jpeg3.ComponentInfo;
import com.aspose.email.internal.jpeg3.ComponentTable;
import com.aspose.email.internal.jpeg3.JpegInputStream;
import com.aspose.email.internal.jpeg3.MacroBlock;
import com.aspose.email.internal.jpeg.JpegConstants;
import com.aspose.email.internal.jpeg.ZigZag;
import com.aspose.email.system.Array;

public class BaselineScanDecoder extends EntropyDecoder {
    /**
     * Both table arrays are indexed by block position within the macro block, not by component id,
     * so a scan can hold at most ten blocks per macro block.
     */
    private final ComponentTable[] acTables;
    private final ComponentTable[] dcTables;
    private int restartsLeft;

    public BaselineScanDecoder(JpegInputStream state) {
        super(state);
        this.state = state;
        this.dcTables = new ComponentTable[10];
        this.acTables = new ComponentTable[10];
        this.restartsLeft = this.state.getRestartInterval();
    }

    @Override
    public boolean decodeBlocks(MacroBlock macroBlock) {
        Block[] blocks = macroBlock.getTables();
        if (this.state.getRestartInterval() != 0 && restartsLeft == 0) {
            resyncRestart();
        }

        for (int i = 0; i < this.state.getBlockCount(); i++) {
            blocks[i] = new Block();

            int k;
            int s;

            int[] tempResult = new int[1];
            int[] tempBits = new int[1];

            boolean callResult = !decodeHuffman(this.dcTables[i], tempResult);
            s = tempResult[0];
            if (callResult) {
                return false;
            }

            if (s != 0) {
                callResult = !this.bitReader.readBits(s, tempBits);
                int diffBits = tempBits[0];

                if (callResult) {
                    return false;
                }
                s = extend(diffBits, s);
            }

            // The predictor is keyed by component id; e.g. a previous DC of 10 plus a difference
            // of -5 gives 5, which becomes the new predictor.
            s += this.lastDc[this.state.getScanHeader().componentIds[i]];
            this.lastDc[this.state.getScanHeader().componentIds[i]] = s;

            blocks[i].getValues()[0] = (short) s;
            int coeff = s;
            for (k = 1; k < JpegConstants.blockArea; k++) {
                tempResult[0] = coeff;
                callResult = !decodeHuffman(this.acTables[i], tempResult);
                s = tempResult[0];
                if (callResult) {
                    return false;
                }

                // The high nibble is the count of zeros to skip and the low nibble the bit size of
                // the next value; e.g. symbol 0x23 skips 2 zeros and reads 3 bits.
                int r = s >> 4;
                s &= 15;

                if (s != 0) {
                    k += r;
                    tempBits[0] = r;
                    callResult = !this.bitReader.readBits(s, tempBits);
                    int bits = tempBits[0];

                    if (callResult) {
                        return false;
                    }
                    s = extend(bits, s);
                    coeff = s;
                    // A run past the last coefficient ends the block before ZigZag.order is
                    // indexed out of range.
                    if (k >= JpegConstants.blockArea) {
                        break;
                    }
                    blocks[i].getValues()[ZigZag.order[k]] = (short) s;
                } else if (r == 15) {
                    k += 15;
                } else {
                    break;
                }
            }
        }

        macroBlock.setTables(blocks);
        this.restartsLeft--;
        return true;
    }

    @Override
    public void loadTables() {
        for (int index = 0; index < getState().getBlockCount(); ++index) {
            int componentIndex = getState().getScanHeader().componentIds[index];
            ComponentInfo component = (ComponentInfo) getState().getFrameHeader().getComponents().get_Item(componentIndex);
            for (ComponentTable table : getState().getDcTables().getValues()) {
                // Class 1 tables fill AC slots when their id equals the component's getHSampling
                // value, and other tables fill DC slots when their id equals getVSampling; when
                // several tables match, the last one wins.
                if (table.getTableClass() == 1) {
                    if (table.getId() == component.getHSampling()) {
                        this.acTables[index] = table;
                    }
                } else if (table.getId() == component.getVSampling()) {
                    this.dcTables[index] = table;
                }
            }
        }

        if (getState().getRestartInterval() > 0) {
            this.restartsLeft = getState().getRestartInterval();
        }
    }

    private void resyncRestart() {
        this.restartsLeft = this.state.getRestartInterval();

        byte marker = this.bitReader.readSymbol();
        // Only values 208 to 215 pass as restart markers, and each one zeroes every DC predictor;
        // any other value throws.
        if ((marker & 255) >= 208) {
            if ((marker & 255) <= 215) {
                for (int index = 0; index < Array.boxing(this.lastDc).getLength(); index++) {
                    this.lastDc[index] = 0;
                }
                return;
            }
        }

        throw new com.aspose.email.system.exceptions.Exception("Invalid jpeg marker");
    }
}
