package com.aspose.email.internal.jpegscan;

import com.aspose.email.internal.jpeg.BlockGroup;
import com.aspose.email.internal.jpeg.Coefficient;
import com.aspose.email.internal.jpeg.Component;
import com.aspose.email.internal.jpeg.DecoderState;
import com.aspose.email.internal.jpeg.HuffmanTable;
import com.aspose.email.internal.jpegconstants.BlockConstants;
import com.aspose.email.internal.jpegconstants.ZigZag;
import com.aspose.email.internal.primitives.IntMath;
import com.aspose.email.system.exceptions.Exception;

/**
 * One call to decodeBlocks decodes one block for each component in the scan, tracking DC
 * predictions and the restart interval.
 */
public class ScanDecoder extends ScanCodec {

    private final HuffmanTable[] acTables;
    private final HuffmanTable[] dcTables;
    private int restartCounter;

    public ScanDecoder(DecoderState state) {
        super(state);
        this.frame = state;
        // These are indexed by position within the scan, not by table id; buildTables fills them.
        this.dcTables = new HuffmanTable[10];
        this.acTables = new HuffmanTable[10];
        this.restartCounter = this.frame.getFrameHeader().getRestartInterval();
    }

    @Override
    public boolean decodeBlocks(BlockGroup matrix) {
        Coefficient[] blocks = matrix.getBlocks();
        // When the countdown reaches zero, a restart marker must come before the next group, and
        // DC predictions start again from zero.
        if (this.frame.getFrameHeader().getRestartInterval() != 0 && this.restartCounter == 0) {
            checkRestartMarker();
        }
        for (int i = 0; i < this.frame.getComponentCount(); i++) {
            blocks[i] = new Coefficient();
            int[] symbol = new int[]{0};
            boolean b = !this.decodeSymbol(this.dcTables[i], symbol);
            int bits = symbol[0];
            if (b) {
                return false;
            }
            // A category above 15 cannot be sign-extended by the 16-entry tables, so it is treated
            // as corrupt data.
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

            // The coded value is a difference from the previous DC of the same frame component, so
            // predictions are keyed by component index, not scan position.
            bits += this.dcPredictions[this.frame.getScan().getComponentIndices()[i]];
            this.dcPredictions[this.frame.getScan().getComponentIndices()[i]] = bits;
            blocks[i].getCoefficients()[0] = (short) bits;
            int j = 1;
            while (j < BlockConstants.BLOCK_SIZE) {
                symbol[0] = bits;
                b = !this.decodeSymbol(this.acTables[i], symbol);
                bits = symbol[0];
                if (b) {
                    return false;
                }

                // The high nibble is the zero run and the low nibble is the size of the
                // coefficient that follows.
                int n = bits >> 4;
                bits &= 0x0F;
                if (bits != 0) {
                    j += n;
                    // A run past the 64th coefficient means corrupt data.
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
                    blocks[i].getCoefficients()[ZigZag.ORDER[j]] = (short) n;
                } else {
                    // Size 0 with run 15 (0xF0) skips 16 zeros, counting the j++ below; any other
                    // size-0 symbol ends the block.
                    if (n != 0x0F) {
                        break;
                    }
                    j += 15;
                }

                j++;
            }
        }

        matrix.setBlocks(blocks);
        // Counts this group toward the restart interval.
        this.restartCounter--;
        return true;
    }

    @Override
    public void buildTables() {
        for (int i = 0; i < this.frame.getComponentCount(); i++) {
            int scanIndex = this.getFrame().getScan().getComponentIndices()[i];
            Component s = this.frame.getFrameHeader().getComponents().get_Item(scanIndex);
            for (HuffmanTable table : this.frame.getHuffmanTables().getValues()) {
                // Class 1 is AC and anything else is DC; if ids repeat, the last matching table
                // wins.
                if (IntMath.castToInt32((byte) table.getTableClass(), 6) == 1) {
                    if (IntMath.castToInt32((byte) table.getTableId(), 6) == IntMath.castToInt32((byte) s.getAcTableId(), 6)) {
                        this.acTables[i] = table;
                    }
                } else if (IntMath.castToInt32((byte) table.getTableId(), 6) == IntMath.castToInt32((byte) s.getDcTableId(), 6)) {
                    this.dcTables[i] = table;
                }
            }
        }

        if (this.frame.getFrameHeader().getRestartInterval() > 0) {
            this.restartCounter = this.frame.getFrameHeader().getRestartInterval();
        }
    }

    private void checkRestartMarker() {
        // The countdown is reset before the marker is checked, so it is reset even when the
        // exception below is thrown.
        this.restartCounter = this.frame.getFrameHeader().getRestartInterval();
        byte marker = this.bitReader.readMarker();
        // Restart markers RST0 (0xD0) to RST7 (0xD7)
        if (IntMath.castToInt32((byte) marker, 6) >= IntMath.castToInt32((byte) -48, 6) && IntMath.castToInt32((byte) marker, 6) <= IntMath.castToInt32((byte) -41, 6)) {
            // Each restart interval is coded on its own, so all DC predictions return to zero, as
            // the encoder does.
            for (int i = 0; i < this.dcPredictions.length; i++) {
                this.dcPredictions[i] = 0;
            }
        } else {
            throw new Exception("Invalid jpeg marker");
        }
    }
}
