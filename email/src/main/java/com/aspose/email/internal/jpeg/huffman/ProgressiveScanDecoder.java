/*
 * Decodes progressive JPEG scans, where each scan carries either DC coefficients or a band of AC
 * coefficients, as a first pass or as one refinement bit per coefficient. loadTables reads the
 * scan header to pick one of four modes, bind tables and reset the predictors and the end-of-band
 * run. decodeBlocks then sends each macro block to the matching routine, which updates
 * coefficients already held in the macro block's blocks. eobRun carries across macro blocks until
 * it runs out or a restart marker clears it.
 */
package com.aspose.email.internal.jpeg.huffman;

import com.aspose.email.internal.jpeg3.ComponentInfo;
import com.aspose.email.internal.jpeg3.ComponentTable;
import com.aspose.email.internal.jpeg3.JpegInputStream;
import com.aspose.email.internal.jpeg3.MacroBlock;
import com.aspose.email.internal.jpeg.JpegConstants;
import com.aspose.email.internal.jpeg.ZigZag;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class ProgressiveScanDecoder extends EntropyDecoder {
    /**
     * Indexed by the component's getVSampling value.
     */
    private final ComponentTable[] dcTables;
    /**
     * Blocks left in the current end-of-band run; while it is positive, the AC routines read no
     * Huffman symbol for a block.
     */
    private int eobRun;
    private ComponentTable acTable;
    /**
     * 0 is a DC first pass, 1 an AC first pass, 2 a DC refinement and 3 an AC refinement;
     * loadTables sets it.
     */
    private int scanMode;
    private int restartsLeft;

    public ProgressiveScanDecoder(JpegInputStream state) {
        super(state);
        this.dcTables = new ComponentTable[JpegConstants.verticalSampling];
        // Every coefficient entry starts at -1, and loadTables overwrites the entries of each
        // scan's band with that scan's approxLow value.
        state.setCoefficients(new int[JpegConstants.maxCoefficientBits][]);

        for (int index = 0; index < JpegConstants.maxCoefficientBits; ++index) {
            state.getCoefficients()[index] = new int[JpegConstants.blockArea];

            for (int jndex = 0; jndex < JpegConstants.blockArea; ++jndex) {
                state.getCoefficients()[index][jndex] = -1;
            }
        }

    }

    public boolean decodeAcFirst(MacroBlock macroBlock) {
        if (this.state.getRestartInterval() != 0 && this.restartsLeft == 0) {
            this.resyncRestart();
        }

        // The band end is capped at the last coefficient index, so a larger header value cannot
        // index past the block.
        int spectralEnd = Math.min(255 & this.state.getScanHeader().spectralEnd, JpegConstants.blockArea - 1);
        // A block inside an end-of-band run gets no new coefficients in this pass and only uses up
        // one count of the run.
        if (this.eobRun > 0) {
            this.eobRun--;
        } else {
            for (int k = 255 & this.state.getScanHeader().spectralStart; k <= spectralEnd; ++k) {
                int[] tempResult = new int[1];
                int[] tempResult1 = new int[1];

                boolean callResult = !decodeHuffman(this.acTable, tempResult);
                int s = tempResult[0];
                if (callResult) {
                    return false;
                }

                // E.g. symbol 0x12 skips one zero and reads 2 bits.
                int r = s >> 4;
                s &= 15;
                int bits;
                int diff;
                if (s != 0) {
                    k += r;
                    tempResult1[0] = r;
                    callResult = !this.bitReader.readBits(s, tempResult1);
                    diff = tempResult1[0];
                    if (callResult) {
                        return false;
                    }

                    bits = extend(diff, s);
                    if (k >= JpegConstants.blockArea) {
                        break;
                    }
                    // First-pass values are stored scaled by approxLow, which leaves the lower
                    // bits to refinement scans; e.g. -3 with approxLow 1 is stored as -6.
                    macroBlock.getTables()[0].getValues()[ZigZag.order[k]] = (short) (bits << this.state.getScanHeader().getApproxLow());
                } else {
                    if (r != 15) {
                        // Size 0 with a run r other than 15 starts an end-of-band run of 2^r plus
                        // r extra bits, minus this block; e.g. r 2 with extra bits 3 gives 4 + 3 -
                        // 1 = 6 further blocks.
                        this.eobRun = 1 << r;
                        if (r != 0) {
                            tempResult1[0] = r;
                            callResult = !this.bitReader.readBits(tempResult1[0], tempResult1);
                            diff = tempResult1[0];

                            if (callResult) {
                                return false;
                            }

                            this.eobRun += diff;
                        }

                        --this.eobRun;
                        break;
                    }

                    // Run 15 with size 0 skips sixteen zeros, with the loop adding the last one.
                    k += 15;
                }
            }
        }

        --this.restartsLeft;
        return true;
    }

    @Override
    public boolean decodeBlocks(MacroBlock macroBlock) {
        switch (this.scanMode) {
            case 0:
                return this.decodeDcFirst(macroBlock);
            case 1:
                return this.decodeAcFirst(macroBlock);
            case 2:
                return this.decodeDcRefine(macroBlock);
            case 3:
                return this.decodeAcRefine(macroBlock);
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    @Override
    public void loadTables() {
        if (this.state.getRestartInterval() > 0) {
            this.restartsLeft = this.state.getRestartInterval();
        }

        // Spectral start 0 marks a DC scan.
        boolean dc = this.state.getScanHeader().spectralStart == 0;

        int spectralEnd = Math.min(255 & this.state.getScanHeader().spectralEnd, JpegConstants.blockArea - 1);
        int componentId;
        for (int index = 0; index < Array.boxing(this.state.getScanHeader().componentIds).getLength(); ++index) {
            componentId = this.state.getScanHeader().componentIds[index];
            for (int k = 255 & this.state.getScanHeader().spectralStart; k <= spectralEnd; ++k) {
                // Each listed component's band entries record approxLow, and its DC predictor
                // restarts at zero.
                this.state.getCoefficients()[componentId][k] = this.state.getScanHeader().getApproxLow();
            }

            this.lastDc[componentId] = 0;
        }

        // An approxHigh of zero means a first pass, and any other value means a refinement pass.
        if (this.state.getScanHeader().getApproxHigh() == 0) {
            this.scanMode = dc ? 0 : 1;
        } else {
            this.scanMode = dc ? 2 : 3;
        }

        ComponentInfo component;
        for (int index = 0; index < Array.boxing(this.state.getScanHeader().componentIds).getLength(); ++index) {
            componentId = this.state.getScanHeader().componentIds[index];
            component = (ComponentInfo) this.state.getFrameHeader().getComponents().get_Item(componentId);
            if (dc) {
                if (this.state.getScanHeader().getApproxHigh() == 0) {
                    // DC refinement reads raw bits only, so it binds no table.
                    this.dcTables[255 & component.getVSampling()] = (ComponentTable) this.state.getDcTables().get_Item(255 & component.getVSampling());
                }
            } else {
                // AC tables share one map with DC tables under the key 16 | getHSampling; only one
                // acTable is kept, so the last listed component sets it.
                this.acTable = (ComponentTable) this.state.getDcTables().get_Item(16 | 255 & component.getHSampling());
            }
        }

        this.eobRun = 0;
    }

    public boolean decodeAcRefine(MacroBlock macroBlock) {
        // Refinement adds one bit at approxLow with the coefficient's sign; e.g. approxLow 1 gives
        // +2 and -2.
        int positiveBit = 1 << this.state.getScanHeader().getApproxLow();
        int negativeBit = -1 << this.state.getScanHeader().getApproxLow();

        if (this.state.getRestartInterval() != 0 && this.restartsLeft == 0) {
            this.resyncRestart();
        }

        int k = 255 & this.state.getScanHeader().spectralStart;
        int spectralEnd = Math.min(255 & this.state.getScanHeader().spectralEnd, JpegConstants.blockArea - 1);

        int p1;
        if (this.eobRun == 0) {
            for (; k <= spectralEnd; ++k) {
                boolean callResult;
                int zz;
                int[] tempResult = new int[1];
                int[] tempResult1 = new int[1];

                byte[] tempArray = new byte[1];
                byte b;

                callResult = !decodeHuffman(this.acTable, tempResult);
                int s = tempResult[0];
                if (callResult) {
                    return false;
                }

                int r = s >> 4;
                s &= 15;

                // A non-zero size means one new coefficient of magnitude positiveBit, and one raw
                // bit gives its sign.
                if (s != 0) {
                    tempArray[0] = (byte) 0;
                    callResult = !this.state.getReader().readBit(tempArray);
                    b = tempArray[0];

                    if (callResult) {
                        return false;
                    }

                    p1 = b != 0 ? positiveBit : negativeBit;
                    s = p1;
                } else if (r != 15) {
                    this.eobRun = 1 << r;
                    if (r != 0) {
                        tempResult1[0] = r;
                        this.state.getReader().readBits(r, tempResult1);
                        p1 = tempResult1[0];
                        this.eobRun += p1;
                    }

                    break;
                }

                // Walks forward: each coefficient that is already non-zero consumes one correction
                // bit, each zero counts the run down, and the walk stops on the zero just past the
                // run or at the band end.
                do {
                    zz = ZigZag.order[k];
                    short coefficient = macroBlock.getTables()[0].getValues()[zz];
                    if (coefficient != 0) {
                        tempArray[0] = (byte) 0;
                        callResult = !this.state.getReader().readBit(tempArray);
                        b = tempArray[0];
                        if (callResult) {
                            return false;
                        }

                        // A correction bit grows the magnitude only if that bit is not yet set;
                        // e.g. with positiveBit 2, -4 becomes -6 and 6 stays as it is.
                        if (b != 0 && (coefficient & positiveBit) == 0) {
                            if (coefficient >= 0) {
                                macroBlock.getTables()[0].getValues()[zz] = (short) (macroBlock.getTables()[0].getValues()[zz] + positiveBit);
                            } else {
                                macroBlock.getTables()[0].getValues()[zz] = (short) (macroBlock.getTables()[0].getValues()[zz] + negativeBit);
                            }
                        }
                    } else {
                        --r;
                        if (r < 0) {
                            break;
                        }
                    }

                    ++k;
                }
                while (k <= spectralEnd);

                // The new coefficient goes where the walk stopped, provided that index is still
                // inside the block.
                if (s != 0 && k < JpegConstants.blockArea) {
                    zz = ZigZag.order[k];
                    macroBlock.getTables()[0].setValue(zz, (short) s);
                }
            }
        }

        // A block inside an end-of-band run, or the rest of the band after an end-of-band symbol,
        // gets correction bits only for coefficients that are already non-zero.
        if (this.eobRun > 0) {
            for (; k <= spectralEnd; ++k) {
                boolean callResult;
                int zz = ZigZag.order[k];
                short coefficient = macroBlock.getTables()[0].getValues()[zz];

                byte[] tempArray1 = new byte[1];
                byte b;
                if (coefficient != 0) {
                    tempArray1[0] = (byte) 0;
                    callResult = !this.state.getReader().readBit(tempArray1);
                    b = tempArray1[0];
                    if (callResult) {
                        return false;
                    }

                    if (b != 0 && (coefficient & positiveBit) == 0) {
                        if (coefficient >= 0) {
                            macroBlock.getTables()[0].getValues()[zz] = (short) (macroBlock.getTables()[0].getValues()[zz] + positiveBit);
                        } else {
                            macroBlock.getTables()[0].getValues()[zz] = (short) (macroBlock.getTables()[0].getValues()[zz] + negativeBit);
                        }
                    }
                }
            }

            --this.eobRun;
        }

        --this.restartsLeft;
        return true;
    }

    public boolean decodeDcRefine(MacroBlock macroBlock) {
        if (this.state.getRestartInterval() != 0 && this.restartsLeft == 0) {
            this.resyncRestart();
        }

        byte b = 0;
        for (int index = 0; index < this.state.getBlockCount(); ++index) {
            byte[] tempArray = new byte[]{b};
            boolean callResult = !this.state.getReader().readBit(tempArray);
            b = tempArray[0];
            if (callResult) {
                return false;
            }

            if (b != 0) {
                // Each block's DC gets one raw bit ORed in at approxLow; e.g. approxLow 2 and bit
                // 1 turn 8 into 12.
                macroBlock.getTables()[index].getValues()[0] = (short) (macroBlock.getTables()[index].getValues()[0] | 1 << this.state.getScanHeader().getApproxLow());
            }
        }

        --this.restartsLeft;
        return true;
    }

    private boolean decodeDcFirst(MacroBlock macroBlock) {
        if (this.state.getRestartInterval() != 0 && this.restartsLeft == 0) {
            this.resyncRestart();
        }

        for (int index = 0; index < this.state.getBlockCount(); ++index) {
            int componentIndex = this.state.getScanHeader().componentIds[index];

            int[] tempResult = new int[1];
            int[] tempResult1 = new int[1];

            // The DC table slot is picked by the component's getVSampling value, the same key
            // loadTables used to fill dcTables.
            boolean callResult = !decodeHuffman(this.dcTables[255 & ((ComponentInfo) this.state.getFrameHeader().getComponents().get_Item(Integer.valueOf(componentIndex))).getVSampling()], tempResult);
            int s = tempResult[0];
            if (callResult) {
                return false;
            }

            if (s != 0) {
                callResult = !this.bitReader.readBits(s, tempResult1);
                int bits = tempResult1[0];
                if (callResult) {
                    return false;
                }

                s = extend(bits, s);
            }

            // The unshifted sum stays as the predictor, and the stored value is scaled by
            // approxLow; e.g. predictor 10 and difference -5 give predictor 5, stored as 10 with
            // approxLow 1.
            s += this.lastDc[componentIndex];
            this.lastDc[componentIndex] = s;
            macroBlock.getTables()[index].getValues()[0] = (short) (s << this.state.getScanHeader().getApproxLow());
        }

        --this.restartsLeft;
        return true;
    }

    private void resyncRestart() {
        this.restartsLeft = this.state.getRestartInterval();

        byte marker = this.bitReader.readSymbol();
        // Only values 208 to 215 pass as restart markers, and any other value throws. An accepted
        // marker zeroes every DC predictor and ends any end-of-band run.
        if ((marker & 255) >= 208) {
            if ((marker & 255) <= 215) {
                for (int index = 0; index < Array.boxing(this.lastDc).getLength(); index++) {
                    this.lastDc[index] = 0;
                }

                this.eobRun = 0;
                return;
            }
        }

        throw new com.aspose.email.system.exceptions.Exception("Invalid jpeg marker");
    }
}
