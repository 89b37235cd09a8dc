/*
 * Turns blocks of 64 values into quantized transform coefficients, in place. buildBlockParams must
 * run first: for each component of the current scan it caches that component's quantization table
 * multiplied by 8 and records the table once per block of the component's horizontal-by-vertical
 * block grid. decode then level-shifts each block by -128, runs the two-pass fixed-point transform
 * in inverseDct, and divides every coefficient by the cached divisor with rounding. Results go
 * back into the same BlockMatrix that decode returns, and block i is paired with blockParams entry
 * i.
 */
package com.aspose.ms.internal.codec.jpeg.codec.dct;

import com.aspose.ms.jpeg.codec.BlockMatrix;
import com.aspose.ms.jpeg.codec.BlockParams;
import com.aspose.ms.internal.codec.jpeg.codec.ComponentInfo;
import com.aspose.ms.jpeg.codec.DecoderContext;
import com.aspose.ms.jpeg.codec.RowData;
import com.aspose.ms.jpeg.markers.IntMath;
import com.aspose.ms.jpeg.markers.JpegLimits;
import com.aspose.slides.runtime.runtime.TypeUtil;

public class BlockDecoder {
    // Fixed-point transform constants, scaled by 2^CONST_BITS.
    private static final int CONST_BITS = 13;
    private static final int FIX_0_299 = 2446;
    private static final int FIX_0_390 = 3196;
    private static final int FIX_0_541 = 4433;
    private static final int FIX_0_765 = 6270;
    private static final int FIX_0_900 = 7373;
    private static final int FIX_1_176 = 9633;
    private static final int FIX_1_501 = 12299;
    private static final int FIX_1_848 = 15137;
    private static final int FIX_1_962 = 16069;
    private static final int FIX_2_053 = 16819;
    private static final int FIX_2_563 = 20995;
    private static final int FIX_3_073 = 25172;
    /**
     * Extra precision kept between passes: row outputs 0 and 4 are shifted left by 2 and the other
     * row outputs are descaled by 13-2=11, and the column pass removes it with shifts of 2 and
     * 13+2=15.
     */
    private static final int PASS1_BITS = 2;
    private final DecoderContext context;
    /**
     * Indexed by quantization table index, four slots; each built table holds the table's 64
     * values times 8, the divisors decode uses.
     */
    private final int[][] coefficientTables;
    /**
     * One entry per block in scan order, filled H×V times per component by buildBlockParams; a
     * scan needing more than 10 blocks overruns this array.
     */
    private final BlockParams[] blockParams;

    public BlockDecoder(DecoderContext decoderContext) {
        this.coefficientTables = new int[4][];
        this.blockParams = new BlockParams[10];
        this.context = decoderContext;

        // A null slot marks a table whose scaled copy has not been built yet.
        for (int i = 0; i < 4; ++i) {
            this.coefficientTables[i] = null;
        }

    }

    /**
     * Must run before decode for the current scan, because decode reads both blockParams and
     * coefficientTables by index.
     */
    public void buildBlockParams() {
        int blockIndex = 0;

        for (int componentIdx = 0; componentIdx < this.context.getScan().componentIndexes.length; ++componentIdx) {
            ComponentInfo component = (ComponentInfo) this.context.getFrame().getComponents().get_Item(this.context.getScan().componentIndexes[componentIdx]);
            byte quantTableIdx = component.getQuantTableIndex();
            BlockParams params = (BlockParams) this.context.getQuantizationTables().get_Item(quantTableIdx);
            // A table is built only once per index and reused by every later call on this decoder.
            if (this.coefficientTables[TypeUtil.castToInt(quantTableIdx, 6)] == null) {
                this.coefficientTables[TypeUtil.castToInt(quantTableIdx, 6)] = new int[JpegLimits.COEFFICIENT_COUNT];

                for (int i = 0; i < JpegLimits.COEFFICIENT_COUNT; ++i) {
                    // Times 8 undoes the scale the transform leaves: a flat block of 10s yields DC
                    // 640, and with quantizer 1 the divisor 8 gives 80.
                    this.coefficientTables[TypeUtil.castToInt(quantTableIdx, 6)][i] = TypeUtil.convertToInt(params.values[i], 8) << 3;
                }
            }

            // All H×V blocks of one component share the same params, so the j/k nesting order does
            // not change the result.
            for (int j = 0; j < TypeUtil.castToInt(component.getHorizontalFactor(), 6); ++j) {
                for (int k = 0; k < TypeUtil.castToInt(component.getVerticalFactor(), 6); ++k) {
                    this.blockParams[blockIndex++] = params;
                }
            }
        }

    }

    /**
     * Block i is quantized with blockParams[i], so the matrix must hold blocks in the order and
     * count buildBlockParams produced.
     */
    public RowData[] decode(BlockMatrix blockMatrix) {
        for (int blockIdx = 0; blockIdx < blockMatrix.getBlocks().length; ++blockIdx) {
            int[] block = new int[JpegLimits.COEFFICIENT_COUNT];

            int elementIdx;
            for (elementIdx = 0; elementIdx < JpegLimits.COEFFICIENT_COUNT; ++elementIdx) {
                // Level shift: a value of 138 becomes 10 before the transform.
                block[elementIdx] = blockMatrix.getBlocks()[blockIdx].getValues()[elementIdx] - 128;
                block[elementIdx] = TypeUtil.castIntToValue(block[elementIdx], 9);
            }

            // The transform works on the array in place and returns it.
            block = inverseDct(block);

            // Divide by the scaled quantizer, rounding to nearest.
            for (elementIdx = 0; elementIdx < JpegLimits.COEFFICIENT_COUNT; ++elementIdx) {
                int quantTable = TypeUtil.castToInt(this.blockParams[blockIdx].getTableIndex(), 6);
                // Rounds half away from zero: with quantizer 16 the divisor is 128, so 640 gives
                // (640+64)/128=5, -192 gives -((192+64)/128)=-2, and 50 gives 114, below 128, so
                // 0.
                boolean positive = block[elementIdx] >= 0;
                int value;
                if (!positive) {
                    value = -block[elementIdx] + (this.coefficientTables[quantTable][elementIdx] >> 1);
                    value = value >= this.coefficientTables[quantTable][elementIdx] ? value / this.coefficientTables[quantTable][elementIdx] : 0;
                    block[elementIdx] = -value;
                } else {
                    value = block[elementIdx] + (this.coefficientTables[quantTable][elementIdx] >> 1);
                    block[elementIdx] = value >= this.coefficientTables[quantTable][elementIdx] ? value / this.coefficientTables[quantTable][elementIdx] : 0;
                }

                // Overwrites the block's original values with the quantized coefficients.
                blockMatrix.getBlocks()[blockIdx].getValues()[elementIdx] = TypeUtil.castIntToElement(block[elementIdx], 9);
            }
        }

        // Returns the same block array that was passed in, now holding coefficients.
        return blockMatrix.getBlocks();
    }

    // Separable fixed-point transform: first pass over rows, second pass over columns.
    private static int[] inverseDct(int[] block) {
        int rowCount;
        int offset;
        int diff1_2;
        int diff2_1;
        int sum1_2;
        int sum2_1;
        int sumPairA;
        int diffPairA;
        int sumPairB;
        int diffPairB;
        int term1Row;
        int term2Row;
        int sum0;
        int diff0;
        int sum1;
        int diff1;
        int termTemp;
        int term0;
        int term1Cont;
        int term2Cont;
        int term3Cont;
        int term0Cont;
        int offset0Row;
        int offset1Row;
        // Row pass over each of the 8 rows, writing results back into the same row.
        for (offset0Row = 0; offset0Row < JpegLimits.BLOCK_WIDTH; ++offset0Row) {
            offset = offset0Row * JpegLimits.BLOCK_WIDTH;

            // Butterflies on mirrored positions 0/7, 1/6, 2/5, 3/4; the sums feed the even outputs
            // and the differences feed the odd outputs.
            rowCount = block[offset + 0] + block[offset + 7];
            diff2_1 = block[offset + 0] - block[offset + 7];
            sum1_2 = block[offset + 1] + block[offset + 6];
            diff1_2 = block[offset + 1] - block[offset + 6];
            sum2_1 = block[offset + 2] + block[offset + 5];
            int diff2 = block[offset + 2] - block[offset + 5];
            sumPairA = block[offset + 3] + block[offset + 4];
            diffPairA = block[offset + 3] - block[offset + 4];
            sumPairB = rowCount + sumPairA;
            diffPairB = rowCount - sumPairA;
            term1Row = sum1_2 + sum2_1;
            term2Row = sum1_2 - sum2_1;
            // Shift binds looser than +, so this is (sumPairB + term1Row) << 2; a row of all 10s
            // gives (40+40)<<2=320 here and 0 at position 4.
            block[offset + 0] = sumPairB + term1Row << 2;
            block[offset + 4] = sumPairB - term1Row << 2;
            // Shared rotation term for outputs 2 and 6, descaled by 11 so two extra bits of
            // precision remain.
            offset1Row = (term2Row + diffPairB) * 4433;
            block[offset + 2] = IntMath.roundShiftRight(offset1Row + diffPairB * 6270, 11);
            block[offset + 6] = IntMath.roundShiftRight(offset1Row + term2Row * -15137, 11);
            // Odd part: combinations of the four differences produce outputs 7, 5, 3 and 1; for a
            // flat row all differences are 0, so these are 0.
            sum0 = diffPairA + diff2_1;
            diff0 = diff2 + diff1_2;
            sum1 = diffPairA + diff1_2;
            diff1 = diff2 + diff2_1;
            termTemp = (sum1 + diff1) * 9633;
            term0 = diffPairA * 2446;
            term1Cont = diff2 * 16819;
            term2Cont = diff1_2 * 25172;
            term3Cont = diff2_1 * 12299;
            term0Cont = sum0 * -7373;
            int term1 = diff0 * -20995;
            sum1 = sum1 * -16069;
            diff1 = diff1 * -3196;
            sum1 += termTemp;
            diff1 += termTemp;
            block[offset + 7] = IntMath.roundShiftRight(term0 + term0Cont + sum1, 11);
            block[offset + 5] = IntMath.roundShiftRight(term1Cont + term1 + diff1, 11);
            block[offset + 3] = IntMath.roundShiftRight(term2Cont + term1 + sum1, 11);
            block[offset + 1] = IntMath.roundShiftRight(term3Cont + term0Cont + diff1, 11);
        }

        // Column pass over the row-pass results, down each column with stride BLOCK_WIDTH.
        for (offset0Row = 0; offset0Row < JpegLimits.BLOCK_WIDTH; ++offset0Row) {
            rowCount = block[offset0Row + JpegLimits.BLOCK_WIDTH * 0] + block[offset0Row + JpegLimits.BLOCK_WIDTH * 7];
            diff2_1 = block[offset0Row + JpegLimits.BLOCK_WIDTH * 0] - block[offset0Row + JpegLimits.BLOCK_WIDTH * 7];
            sum1_2 = block[offset0Row + JpegLimits.BLOCK_WIDTH * 1] + block[offset0Row + JpegLimits.BLOCK_WIDTH * 6];
            diff1_2 = block[offset0Row + JpegLimits.BLOCK_WIDTH * 1] - block[offset0Row + JpegLimits.BLOCK_WIDTH * 6];
            sum2_1 = block[offset0Row + JpegLimits.BLOCK_WIDTH * 2] + block[offset0Row + JpegLimits.BLOCK_WIDTH * 5];
            int diff2 = block[offset0Row + JpegLimits.BLOCK_WIDTH * 2] - block[offset0Row + JpegLimits.BLOCK_WIDTH * 5];
            sumPairA = block[offset0Row + JpegLimits.BLOCK_WIDTH * 3] + block[offset0Row + JpegLimits.BLOCK_WIDTH * 4];
            diffPairA = block[offset0Row + JpegLimits.BLOCK_WIDTH * 3] - block[offset0Row + JpegLimits.BLOCK_WIDTH * 4];
            sumPairB = rowCount + sumPairA;
            diffPairB = rowCount - sumPairA;
            term1Row = sum1_2 + sum2_1;
            term2Row = sum1_2 - sum2_1;
            // Removes the row pass's left shift of 2: for a flat block of 10s each row gave 320 in
            // column 0, so 8×320=2560 shifted right by 2 yields DC 640.
            block[offset0Row + JpegLimits.BLOCK_WIDTH * 0] = IntMath.roundShiftRight(sumPairB + term1Row, 2);
            block[offset0Row + JpegLimits.BLOCK_WIDTH * 4] = IntMath.roundShiftRight(sumPairB - term1Row, 2);
            offset1Row = (term2Row + diffPairB) * 4433;
            block[offset0Row + JpegLimits.BLOCK_WIDTH * 2] = IntMath.roundShiftRight(offset1Row + diffPairB * 6270, 15);
            block[offset0Row + JpegLimits.BLOCK_WIDTH * 6] = IntMath.roundShiftRight(offset1Row + term2Row * -15137, 15);
            sum0 = diffPairA + diff2_1;
            diff0 = diff2 + diff1_2;
            sum1 = diffPairA + diff1_2;
            diff1 = diff2 + diff2_1;
            termTemp = (sum1 + diff1) * 9633;
            term0 = diffPairA * 2446;
            term1Cont = diff2 * 16819;
            term2Cont = diff1_2 * 25172;
            term3Cont = diff2_1 * 12299;
            term0Cont = sum0 * -7373;
            int term1 = diff0 * -20995;
            sum1 = sum1 * -16069;
            diff1 = diff1 * -3196;
            sum1 += termTemp;
            diff1 += termTemp;
            // Multiplied terms carry 13 fractional bits plus the 2 kept from the row pass, hence
            // 15.
            block[offset0Row + JpegLimits.BLOCK_WIDTH * 7] = IntMath.roundShiftRight(term0 + term0Cont + sum1, 15);
            block[offset0Row + JpegLimits.BLOCK_WIDTH * 5] = IntMath.roundShiftRight(term1Cont + term1 + diff1, 15);
            block[offset0Row + JpegLimits.BLOCK_WIDTH * 3] = IntMath.roundShiftRight(term2Cont + term1 + sum1, 15);
            block[offset0Row + JpegLimits.BLOCK_WIDTH * 1] = IntMath.roundShiftRight(term3Cont + term0Cont + diff1, 15);
        }

        return block;
    }
}
