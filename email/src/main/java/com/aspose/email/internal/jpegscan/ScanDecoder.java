/*
 * Decodes Huffman-coded coefficient blocks of one scan. buildTables binds a DC and an AC table to
 * each block slot and resets the restart counter. decodeBlocks then reads, for each slot, a DC
 * difference that is added to the component's predictor, followed by AC run/size symbols placed in
 * zig-zag order. Each call counts restartCounter down, and once it reaches zero the next call
 * first expects a restart marker, which clears the predictors. Failed reads and malformed symbols
 * make decodeBlocks return false, while a wrong marker throws.
 */
package com.aspose.email.internal.jpegscan;

import com.aspose.email.internal.jpeg3.MacroBlock;
import com.aspose.email.internal.jpeg3.Block;
import com.aspose.email.internal.jpeg3.ComponentInfo;
import com.aspose.email.internal.jpeg3.JpegInputStream;
import com.aspose.email.internal.jpeg3.ComponentTable;
import com.aspose.email.internal.jpegconstants.BlockConstants;
import com.aspose.email.internal.jpegconstants.ZigZag;
import com.aspose.email.internal.primitives.IntMath;
import com.aspose.email.system.exceptions.Exception;

public class ScanDecoder extends ScanCodec {

    /**
     * Table slots are indexed by position in the scan, not by component id, with ten slots each.
     */
    private final ComponentTable[] acTables;
    private final ComponentTable[] dcTables;
    /**
     * Calls left before a restart marker is expected; it is reset from the frame's restart
     * interval.
     */
    private int restartCounter;

    public ScanDecoder(JpegInputStream state) {
        super(state);
        this.frame = state;
        this.dcTables = new ComponentTable[10];
        this.acTables = new ComponentTable[10];
        this.restartCounter = this.frame.getFrameHeader().getRestartInterval();
    }

    @Override
    public boolean decodeBlocks(MacroBlock matrix) {
        Block[] blocks = matrix.getTables();
        if (this.frame.getFrameHeader().getRestartInterval() != 0 && this.restartCounter == 0) {
            checkRestartMarker();
        }
        for (int i = 0; i < this.frame.getBlockCount(); i++) {
            // Every slot gets a fresh Block before decoding.
            blocks[i] = new Block();
            int[] symbol = new int[]{0};
            boolean b = !this.decodeSymbol(this.dcTables[i], symbol);
            int bits = symbol[0];
            if (b) {
                return false;
            }
            // Categories above 15 are rejected because the extend tables only cover lengths 0 to
            // 15.
            if (bits > 15) {
                return false;
            }
            if (bits != 0) {
                int[] b1Flat = new int[]{0};
                b = !this.bitReader.readBits(bits, b1Flat);
                bits = b1Flat[0];
                if (b) {
                    return false;
                }
                bits = ScanCodec.extendBits(bits, symbol[0]);
            }

            // The decoded difference is added to the component's predictor, which then holds this
            // block's DC value.
            bits += this.dcPredictions[this.frame.getScanHeader().componentIds[i]];
            this.dcPredictions[this.frame.getScanHeader().componentIds[i]] = bits;
            blocks[i].getValues()[0] = (short) bits;
            int j = 1;
            while (j < BlockConstants.BLOCK_SIZE) {
                symbol[0] = bits;
                b = !this.decodeSymbol(this.acTables[i], symbol);
                bits = symbol[0];
                if (b) {
                    return false;
                }

                // The high nibble is the zero run and the low nibble the value's size: symbol 0x23
                // skips two positions, then reads 3 bits for the next coefficient.
                int n = bits >> 4;
                bits &= 0x0F;
                if (bits != 0) {
                    j += n;
                    // A run that passes the last position makes the block invalid.
                    if (j >= BlockConstants.BLOCK_SIZE) {
                        return false;
                    }
                    int[] bit = new int[]{n};
                    b = !this.bitReader.readBits(bits, bit);
                    n = bit[0];
                    if (b) {
                        return false;
                    }

                    n = ScanCodec.extendBits(n, bits);
                    blocks[i].getValues()[ZigZag.ORDER[j]] = (short) n;
                } else {
                    // Size 0 with run 15 skips 16 positions (15 here plus the increment below),
                    // and any other run with size 0 ends the block.
                    if (n != 0x0F) {
                        break;
                    }
                    j += 15;
                }

                j++;
            }
        }

        matrix.setTables(blocks);
        // Counted down once per call; checkRestartMarker resets it after it reaches zero.
        this.restartCounter--;
        return true;
    }

    @Override
    public void buildTables() {
        // AC tables match on the component's HSampling id and DC tables on its VSampling id, the
        // same choice HuffmanEncoder makes.
        for (int i = 0; i < this.frame.getBlockCount(); i++) {
            int scanIndex = this.getFrame().getScanHeader().componentIds[i];
            ComponentInfo s = this.frame.getFrameHeader().getComponents().get_Item(scanIndex);
            for (ComponentTable table : this.frame.getDcTables().getValues()) {
                if (IntMath.castToInt32((byte) table.getTableClass(), 6) == 1) {
                    if (IntMath.castToInt32((byte) table.getId(), 6) == IntMath.castToInt32((byte) s.getHSampling(), 6)) {
                        this.acTables[i] = table;
                    }
                } else if (IntMath.castToInt32((byte) table.getId(), 6) == IntMath.castToInt32((byte) s.getVSampling(), 6)) {
                    this.dcTables[i] = table;
                }
            }
        }

        if (this.frame.getFrameHeader().getRestartInterval() > 0) {
            this.restartCounter = this.frame.getFrameHeader().getRestartInterval();
        }
    }

    private void checkRestartMarker() {
        // The counter restarts before the marker is read, and an unexpected marker throws instead
        // of returning false.
        this.restartCounter = this.frame.getFrameHeader().getRestartInterval();
        byte marker = this.bitReader.readSymbol();
        // Restart markers RST0 (0xD0) to RST7 (0xD7)
        if (IntMath.castToInt32((byte) marker, 6) >= IntMath.castToInt32((byte) -48, 6) && IntMath.castToInt32((byte) marker, 6) <= IntMath.castToInt32((byte) -41, 6)) {
            for (int i = 0; i < this.dcPredictions.length; i++) {
                this.dcPredictions[i] = 0;
            }
        } else {
            throw new Exception("Invalid jpeg marker");
        }
    }
}
