package com.aspose.email.internal.jpeg.huffman;

import com.aspose.email.internal.jpegcore.Block;
import com.aspose.email.internal.jpegcore.ComponentInfo;
import com.aspose.email.internal.jpegcore.ComponentTable;
import com.aspose.email.internal.jpegcore.JpegInputStream;
import com.aspose.email.internal.jpegcore.MacroBlock;
import com.aspose.email.internal.jpeg.JpegConstants;
import com.aspose.email.internal.jpeg.ZigZag;
import com.aspose.email.system.Array;

public class BaselineScanDecoder extends EntropyDecoder {
    private final ComponentTable[] acTables;
    private final ComponentTable[] dcTables;
    private int restartsLeft;

    public BaselineScanDecoder(JpegInputStream state) {
        super(state);
        this.state = state;
        this.dcTables = new ComponentTable[10];
        this.acTables = new ComponentTable[10];
        this.restartsLeft = this.state.getFrame().getRestartInterval();
    }

    @Override
    public boolean decodeBlocks(MacroBlock macroBlock) {
        Block[] blocks = macroBlock.getBlocks();
        if (this.state.getFrame().getRestartInterval() != 0 && restartsLeft == 0) {
            resyncRestart();
        }

        for (int i = 0; i < this.state.getComponentCount(); i++) {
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

            s += this.lastDc[this.state.getSpec().getComponentIndices()[i]];
            this.lastDc[this.state.getSpec().getComponentIndices()[i]] = s;

            blocks[i].getCoefficients()[0] = (short) s;
            int coeff = s;
            for (k = 1; k < JpegConstants.blockArea; k++) {
                tempResult[0] = coeff;
                callResult = !decodeHuffman(this.acTables[i], tempResult);
                s = tempResult[0];
                if (callResult) {
                    return false;
                }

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
                    if (k >= JpegConstants.blockArea) {
                        break;
                    }
                    blocks[i].getCoefficients()[ZigZag.order[k]] = (short) s;
                } else if (r == 15) {
                    k += 15;
                } else {
                    break;
                }
            }
        }

        macroBlock.setBlocks(blocks);
        this.restartsLeft--;
        return true;
    }

    @Override
    public void loadTables() {
        for (int index = 0; index < getState().getComponentCount(); ++index) {
            int componentIndex = getState().getSpec().getComponentIndices()[index];
            ComponentInfo component = (ComponentInfo) getState().getFrame().getComponents().get_Item(componentIndex);
            for (ComponentTable table : getState().getTables().getValues()) {
                if (table.getTableClass() == 1) {
                    if (table.getIndex() == component.getAcTableId()) {
                        this.acTables[index] = table;
                    }
                } else if (table.getIndex() == component.getDcTableId()) {
                    this.dcTables[index] = table;
                }
            }
        }

        if (getState().getFrame().getRestartInterval() > 0) {
            this.restartsLeft = getState().getFrame().getRestartInterval();
        }
    }

    private void resyncRestart() {
        this.restartsLeft = this.state.getFrame().getRestartInterval();

        byte marker = this.bitReader.readMarker();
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
