/*
 * Turns blocks of 8-bit samples into quantized DCT coefficients, overwriting each block's
 * coefficient array in place. buildTables must run first: it builds one divisor row per
 * quantization table the frame's components use, and records which table each block position uses.
 * quantizeBlocks then level-shifts each block by 128, runs the two-pass integer forward DCT in
 * forwardDct, and divides each coefficient by its divisor with rounding. Block i of the data is
 * quantized with the table stored at slot i, so blocks must arrive in the order buildTables walks
 * components and sampling factors.
 */
package com.belvovio.parser.internal.c.a.pd.internal.dct;

import com.belvovio.parser.internal.c.a.pd.internal.codec.Component;
import com.belvovio.parser.internal.c.a.pd.internal.codec.CoefficientData;
import com.belvovio.parser.internal.c.a.pd.internal.codec.DecodedBlock;
import com.belvovio.parser.internal.c.a.pd.internal.codec.FrameContext;
import com.belvovio.parser.internal.c.a.pd.internal.codec.QuantizationTable;
import com.belvovio.parser.internal.c.a.pd.internal.common.DctConstants;
import com.belvovio.parser.internal.c.a.pd.internal.common.FixedPoint;

/**
 * Level-shifts sample blocks, applies the forward DCT and quantizes the resulting coefficients.
 */
public class BlockEncoder {
    private final FrameContext frame;
    /**
     * Divisor rows keyed by quantization table id (id & 0xFF), so only ids 0 to 3 have a slot. A
     * row stays null until buildTables meets a component using that table.
     */
    private final int[][] divisors;
    /**
     * Quantization table for each block position, filled in component order. The ten slots bound
     * the total of h×v sampling products over all components.
     */
    private final QuantizationTable[] blockTables;

    public BlockEncoder(FrameContext frame) {
        this.frame = frame;
        divisors = new int[4][];
        blockTables = new QuantizationTable[10];

        for (int i = 0; i < 4; i++) {
            divisors[i] = null;
        }
    }

    /**
     * Fills block slots in component order, vertical factor outer and horizontal inner. Example:
     * components with 2×2, 1×1 and 1×1 sampling give slots 0–3 to the first component's table,
     * slot 4 to the second and slot 5 to the third.
     */
    public void buildTables() {
        int blockIndex = 0;
        for (int c = 0; c < frame.getFrameHeader().getComponents().length; c++) {
            Component component = frame.getFrameHeader().getComponents()[c];
            byte tableId = component.getQuantTableId();
            QuantizationTable table = (QuantizationTable) frame.getQuantTables().get_Item(tableId);

            // Components sharing a quantization table reuse the divisor row built for the first of
            // them.
            if (divisors[tableId & 0xFF] == null) {
                divisors[tableId & 0xFF] = new int[DctConstants.BLOCK_AREA];
                for (int k = 0; k < DctConstants.BLOCK_AREA; k++) {
                    // Scaled by 8 to match the scale of the fixed-point forward DCT output
                    divisors[tableId & 0xFF][k] = (table.values[k] & 0xFFFF) << 3;
                }
            }

            for (int v = 0; v < (component.getVSampling() & 0xFF); v++) {
                for (int h = 0; h < (component.getHSampling() & 0xFF); h++) {
                    blockTables[blockIndex++] = table;
                }
            }
        }
    }

    /**
     * Needs buildTables to have run, or the blockTables slot is null. Each block's array holds
     * samples on entry and quantized coefficients on exit, and the returned array is the same one
     * held by data.
     */
    public DecodedBlock[] quantizeBlocks(CoefficientData data) {
        for (int i = 0; i < data.getBlocks().length; i++) {
            int[] coefficients = new int[DctConstants.BLOCK_AREA];
            for (int k = 0; k < DctConstants.BLOCK_AREA; k++) {
                // Centers samples on zero, so 128 becomes 0 and 255 becomes 127.
                coefficients[k] = data.getBlocks()[i].getCoefficients()[k] - 128;
            }

            int[] transformed = forwardDct(coefficients);
            for (int k = 0; k < DctConstants.BLOCK_AREA; k++) {
                // The divisor row is chosen by the stored table's own id, not by the component's
                // table id read in buildTables.
                int divisor = divisors[blockTables[i].getId() & 0xFF][k];
                int value = transformed[k];
                int quantized;

                // Divide with rounding to nearest, symmetric around zero
                if (value < 0) {
                    // Adding half the divisor rounds to nearest. Example: value −100 with divisor
                    // 128 gives rounded 164, so the result is −1; value 50 gives 114, below 128,
                    // so 0.
                    int rounded = -value + (divisor >> 1);
                    quantized = -(rounded >= divisor ? rounded / divisor : 0);
                } else {
                    int rounded = value + (divisor >> 1);
                    quantized = rounded >= divisor ? rounded / divisor : 0;
                }

                // Narrowed to short and written back over the sample that block held.
                data.getBlocks()[i].getCoefficients()[k] = (short) quantized;
            }
        }

        return data.getBlocks();
    }

    /**
     * Transforms the 64 values in place, rows first and then columns, and returns the same array.
     * The row pass keeps two extra bits of precision (even outputs shifted left by 2, odd products
     * shifted right by 11), and the column pass removes them (shifts of 2 and 15).
     */
    private static int[] forwardDct(int[] input) {
        int offset = 0;
        for (int pass = DctConstants.BLOCK_SIZE - 1; pass >= 0; pass--) {
            // Butterfly: sums of mirrored pairs feed the even outputs 0, 2, 4 and 6, and their
            // differences feed the odd outputs 1, 3, 5 and 7.
            int t2 = input[offset + 0] + input[offset + 7];
            int t3 = input[offset + 0] - input[offset + 7];
            int t4 = input[offset + 1] + input[offset + 6];
            int t5 = input[offset + 1] - input[offset + 6];
            int t6 = input[offset + 2] + input[offset + 5];
            int t7 = input[offset + 2] - input[offset + 5];
            int t8 = input[offset + 3] + input[offset + 4];
            int t9 = input[offset + 3] - input[offset + 4];

            int t10 = t2 + t8;
            int t11 = t2 - t8;
            int t12 = t4 + t6;
            int t13 = t4 - t6;
            // Example: a flat row of 10s sums to 80, so output 0 is 320 and output 4 is 0.
            input[offset + 0] = (t10 + t12) << 2;
            input[offset + 4] = (t10 - t12) << 2;
            int t14 = (t13 + t11) * 4433;
            input[offset + 2] = FixedPoint.roundShift(t14 + t11 * 6270, 11);
            input[offset + 6] = FixedPoint.roundShift(t14 + t13 * -15137, 11);

            int t15 = t9 + t3;
            int t16 = t7 + t5;
            int t17 = t9 + t5;
            int t18 = t7 + t3;
            int t19 = (t17 + t18) * 9633;
            int t20 = t9 * 2446;
            int t21 = t7 * 16819;
            int t22 = t5 * 25172;
            int t23 = t3 * 12299;
            int t24 = t15 * -7373;
            int t25 = t16 * -20995;
            int t26 = t17 * -16069;
            int t27 = t18 * -3196;
            t26 += t19;
            t27 += t19;

            input[offset + 7] = FixedPoint.roundShift(t20 + t24 + t26, 11);
            input[offset + 5] = FixedPoint.roundShift(t21 + t25 + t27, 11);
            input[offset + 3] = FixedPoint.roundShift(t22 + t25 + t26, 11);
            input[offset + 1] = FixedPoint.roundShift(t23 + t24 + t27, 11);

            offset += DctConstants.BLOCK_SIZE;
        }

        // Column pass over the row results, stepping down each column by BLOCK_SIZE.
        int col = 0;
        for (int pass = DctConstants.BLOCK_SIZE - 1; pass >= 0; pass--) {
            int t3 = input[col + DctConstants.BLOCK_SIZE * 0] + input[col + DctConstants.BLOCK_SIZE * 7];
            int t4 = input[col + DctConstants.BLOCK_SIZE * 0] - input[col + DctConstants.BLOCK_SIZE * 7];
            int t5 = input[col + DctConstants.BLOCK_SIZE * 1] + input[col + DctConstants.BLOCK_SIZE * 6];
            int t6 = input[col + DctConstants.BLOCK_SIZE * 1] - input[col + DctConstants.BLOCK_SIZE * 6];
            int t7 = input[col + DctConstants.BLOCK_SIZE * 2] + input[col + DctConstants.BLOCK_SIZE * 5];
            int t8 = input[col + DctConstants.BLOCK_SIZE * 2] - input[col + DctConstants.BLOCK_SIZE * 5];
            int t9 = input[col + DctConstants.BLOCK_SIZE * 3] + input[col + DctConstants.BLOCK_SIZE * 4];
            int t10 = input[col + DctConstants.BLOCK_SIZE * 3] - input[col + DctConstants.BLOCK_SIZE * 4];

            int t11 = t3 + t9;
            int t12 = t3 - t9;
            int t13 = t5 + t7;
            int t14 = t5 - t7;
            // Continuing the flat-10 example: eight row DC values of 320 sum to 2560, and shifting
            // right by 2 leaves 640, which is 64 × 10. A table entry of q then divides it by 8q.
            input[col + DctConstants.BLOCK_SIZE * 0] = FixedPoint.roundShift(t11 + t13, 2);
            input[col + DctConstants.BLOCK_SIZE * 4] = FixedPoint.roundShift(t11 - t13, 2);
            int t15 = (t14 + t12) * 4433;
            input[col + DctConstants.BLOCK_SIZE * 2] = FixedPoint.roundShift(t15 + t12 * 6270, 15);
            input[col + DctConstants.BLOCK_SIZE * 6] = FixedPoint.roundShift(t15 + t14 * -15137, 15);

            int t16 = t10 + t4;
            int t17 = t8 + t6;
            int t18 = t10 + t6;
            int t19 = t8 + t4;
            int t20 = (t18 + t19) * 9633;
            int t21 = t10 * 2446;
            int t22 = t8 * 16819;
            int t23 = t6 * 25172;
            int t24 = t4 * 12299;
            int t25 = t16 * -7373;
            int t26 = t17 * -20995;
            int t27 = t18 * -16069;
            int t28 = t19 * -3196;
            t27 += t20;
            t28 += t20;

            input[col + DctConstants.BLOCK_SIZE * 7] = FixedPoint.roundShift(t21 + t25 + t27, 15);
            input[col + DctConstants.BLOCK_SIZE * 5] = FixedPoint.roundShift(t22 + t26 + t28, 15);
            input[col + DctConstants.BLOCK_SIZE * 3] = FixedPoint.roundShift(t23 + t26 + t27, 15);
            input[col + DctConstants.BLOCK_SIZE * 1] = FixedPoint.roundShift(t24 + t25 + t28, 15);
            col++;
        }

        return input;
    }
}
