/*
 * Rebuilds 8×8 sample blocks from quantized DCT coefficients. The constructor copies, for each
 * component in the scan, the values of the quantization table that the component names into a
 * per-component table keyed by component id. decodeBlock then dequantizes and runs a two-pass
 * integer inverse DCT: first down each column of coefficients into a work array, then along each
 * work row into the output. Both passes skip the full transform when all non-DC inputs of a line
 * are zero. The result is level-shifted back by 128 and passed through a shared range-limiting
 * lookup. Each call uses fresh arrays, and after construction the only object state it reads is
 * the table map.
 */
package com.belvovio.parser.internal.c.a.pd.internal.dct;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.tables.ReconstructionTables;
import com.belvovio.parser.internal.c.a.pd.internal.codec.Component;
import com.belvovio.parser.internal.c.a.pd.internal.codec.DecodingContext;
import com.belvovio.parser.internal.c.a.pd.internal.codec.QuantizationTable;
import com.belvovio.parser.internal.c.a.pd.internal.common.DctConstants;
import com.belvovio.parser.internal.c.a.pd.internal.common.FixedPoint;

/**
 * Reconstructs sampled block values from DCT coefficients.
 */
public class BlockReconstructor {
    private final DecodingContext header;
    /**
     * Dequantization values keyed by component id (id & 0xFF), not by quantization table id.
     */
    private final Dictionary<Integer, DequantizationTable> tables;

    /**
     * A component whose quantization table id matches no table keeps all-zero values, so every
     * block decoded with it yields the same output whatever its coefficients.
     */
    public BlockReconstructor(DecodingContext header) {
        this.header = header;

        tables = new Dictionary<Integer, DequantizationTable>();
        for (Component component : this.header.getScan().getComponents()) {
            tables.set_Item(component.getId() & 0xFF, new DequantizationTable());

            // The enumeration restarts for each component and stops at the first table whose id
            // matches, so duplicate ids resolve to the first one enumerated.
            Dictionary.ValueCollection.Enumerator enumerator = this.header.getQuantTables().getValues().getEnumerator();
            while (enumerator.hasNext()) {
                QuantizationTable q = (QuantizationTable) enumerator.next();
                if (q == null) {
                    continue;
                }

                if ((q.getId() & 0xFF) != (component.getQuantTableId() & 0xFF)) {
                    continue;
                }

                System.arraycopy(q.values, 0, tables.get_Item(component.getId() & 0xFF).values, 0, DctConstants.BLOCK_AREA);
                break;
            }
        }
    }

    /**
     * Holds a copy of one quantization table's 64 values for one component.
     */
    private static class DequantizationTable {
        public final int[] values = new int[DctConstants.BLOCK_AREA];
    }

    /**
     * tableId is looked up as a key of the map the constructor filled, so the caller passes a
     * component id. Output samples are read from the lookup table; fully decoded lines are shifted
     * right by 18 overall.
     */
    public byte[] decodeBlock(short[] coefficients, int tableId) {
        byte[] pixels = new byte[DctConstants.BLOCK_AREA];
        int[] work = new int[DctConstants.BLOCK_AREA];
        int coefIndex = 0;
        int[] values = tables.get_Item(tableId).values;
        int tableIndex = 0;
        int workIndex = 0;

        // First pass: each iteration handles one column of coefficients, stepping down it by
        // BLOCK_SIZE. The three indices advance together by one per column.
        for (int row = DctConstants.BLOCK_SIZE; row > 0; row--) {
            if (coefficients[coefIndex + DctConstants.BLOCK_SIZE * 1] == 0
                    && coefficients[coefIndex + DctConstants.BLOCK_SIZE * 2] == 0
                    && coefficients[coefIndex + DctConstants.BLOCK_SIZE * 3] == 0
                    && coefficients[coefIndex + DctConstants.BLOCK_SIZE * 4] == 0
                    && coefficients[coefIndex + DctConstants.BLOCK_SIZE * 5] == 0
                    && coefficients[coefIndex + DctConstants.BLOCK_SIZE * 6] == 0
                    && coefficients[coefIndex + DctConstants.BLOCK_SIZE * 7] == 0) {
                // With only the DC term nonzero, the full path below gives (c0 << 13) rounded and
                // shifted right by 11, that is c0 << 2, for every row. This shortcut writes that
                // value directly. Example: coefficient 5 with table value 4 gives 80.
                int dcValue = multiply(
                        coefficients[coefIndex + DctConstants.BLOCK_SIZE * 0],
                        values[tableIndex + DctConstants.BLOCK_SIZE * 0]) << 2;
                work[workIndex + DctConstants.BLOCK_SIZE * 0] = dcValue;
                work[workIndex + DctConstants.BLOCK_SIZE * 1] = dcValue;
                work[workIndex + DctConstants.BLOCK_SIZE * 2] = dcValue;
                work[workIndex + DctConstants.BLOCK_SIZE * 3] = dcValue;
                work[workIndex + DctConstants.BLOCK_SIZE * 4] = dcValue;
                work[workIndex + DctConstants.BLOCK_SIZE * 5] = dcValue;
                work[workIndex + DctConstants.BLOCK_SIZE * 6] = dcValue;
                work[workIndex + DctConstants.BLOCK_SIZE * 7] = dcValue;

                coefIndex++;
                tableIndex++;
                workIndex++;
            } else {
                int c2 = multiply(
                        coefficients[coefIndex + DctConstants.BLOCK_SIZE * 2],
                        values[tableIndex + DctConstants.BLOCK_SIZE * 2]);
                int c6 = multiply(
                        coefficients[coefIndex + DctConstants.BLOCK_SIZE * 6],
                        values[tableIndex + DctConstants.BLOCK_SIZE * 6]);

                // Even part: c2 and c6 are rotated together, then combined with the sum and
                // difference of c0 and c4.
                int t4 = (c2 + c6) * 4433;
                int t5 = t4 + c6 * -15137;
                int t6 = t4 + c2 * 6270;

                int c0 = multiply(
                        coefficients[coefIndex + DctConstants.BLOCK_SIZE * 0],
                        values[tableIndex + DctConstants.BLOCK_SIZE * 0]);
                int c4 = multiply(
                        coefficients[coefIndex + DctConstants.BLOCK_SIZE * 4],
                        values[tableIndex + DctConstants.BLOCK_SIZE * 4]);

                // The shift by 13 puts c0 and c4 on the same fixed-point scale as the products
                // with the multiplier constants.
                int t7 = (c0 + c4) << 13;
                int t8 = (c0 - c4) << 13;

                int t9 = t7 + t6;
                int t10 = t7 - t6;
                int t11 = t8 + t5;
                int t12 = t8 - t5;

                int c7 = multiply(
                        coefficients[coefIndex + DctConstants.BLOCK_SIZE * 7],
                        values[tableIndex + DctConstants.BLOCK_SIZE * 7]);
                int c5 = multiply(
                        coefficients[coefIndex + DctConstants.BLOCK_SIZE * 5],
                        values[tableIndex + DctConstants.BLOCK_SIZE * 5]);
                int c3 = multiply(
                        coefficients[coefIndex + DctConstants.BLOCK_SIZE * 3],
                        values[tableIndex + DctConstants.BLOCK_SIZE * 3]);
                int c1 = multiply(
                        coefficients[coefIndex + DctConstants.BLOCK_SIZE * 1],
                        values[tableIndex + DctConstants.BLOCK_SIZE * 1]);

                // Odd part: c1, c3, c5 and c7 are combined into four terms, which are added to or
                // subtracted from the even terms.
                int t13 = c7 + c1;
                int t14 = c5 + c3;
                int t15 = c7 + c3;
                int t16 = c5 + c1;
                int t17 = (t15 + t16) * 9633;
                int t18 = c7 * 2446;
                int t19 = c5 * 16819;
                int t20 = c3 * 25172;
                int t21 = c1 * 12299;
                int t22 = t13 * -7373;
                int t23 = t14 * -20995;
                int t24 = t15 * -16069;
                int t25 = t16 * -3196;
                t24 += t17;
                t25 += t17;

                int t26 = t18 + t22;
                int t27 = t19 + t23;
                int t28 = t20 + t23;
                int t29 = t21 + t22;

                t26 += t24;
                t27 += t25;
                t28 += t24;
                t29 += t25;

                // Mirrored outputs (0 and 7, 1 and 6, and so on) share an even term and take the
                // odd term with opposite signs. The shift of 11 leaves two extra bits of precision
                // for the second pass.
                work[workIndex + DctConstants.BLOCK_SIZE * 0] = FixedPoint.roundShift(t9 + t29, 11);
                work[workIndex + DctConstants.BLOCK_SIZE * 7] = FixedPoint.roundShift(t9 - t29, 11);
                work[workIndex + DctConstants.BLOCK_SIZE * 1] = FixedPoint.roundShift(t11 + t28, 11);
                work[workIndex + DctConstants.BLOCK_SIZE * 6] = FixedPoint.roundShift(t11 - t28, 11);
                work[workIndex + DctConstants.BLOCK_SIZE * 2] = FixedPoint.roundShift(t12 + t27, 11);
                work[workIndex + DctConstants.BLOCK_SIZE * 5] = FixedPoint.roundShift(t12 - t27, 11);
                work[workIndex + DctConstants.BLOCK_SIZE * 3] = FixedPoint.roundShift(t10 + t26, 11);
                work[workIndex + DctConstants.BLOCK_SIZE * 4] = FixedPoint.roundShift(t10 - t26, 11);

                coefIndex++;
                tableIndex++;
                workIndex++;
            }
        }

        int workRow = 0;
        // Range-limiting lookup that clamps reconstructed values to the byte range
        byte[] lookup = ReconstructionTables.getInstance().getLookup();
        // The extra 128 undoes the level shift, so a reconstructed value of 0 maps to the entry
        // 128 places past the table's offset.
        int lookupBase = ReconstructionTables.getInstance().getOffset() + 128;
        // Second pass: each iteration reads one row of the work array. Row r is written to
        // positions r, r + 8, … r + 56 of pixels, so it lands in column r of the output.
        for (int r = 0; r < DctConstants.BLOCK_SIZE; r++) {
            int pixelIndex = r;
            if (work[workRow + 1] == 0 && work[workRow + 2] == 0 && work[workRow + 3] == 0 && work[workRow + 4] == 0
                    && work[workRow + 5] == 0 && work[workRow + 6] == 0 && work[workRow + 7] == 0) {
                // Because + binds tighter than &, the mask wraps the sum lookupBase + value into
                // 0–1023, not the shifted value alone. The shift of 5 matches the full path's 18
                // minus its 13-bit pre-shift. Example: a work DC of 80 gives 3 (80 / 32 rounded),
                // which is read at lookupBase + 3.
                byte pixel = lookup[lookupBase + FixedPoint.roundShift(work[workRow + 0], 5) & 0x3FF];
                pixels[pixelIndex] = pixel;
                pixels[pixelIndex + DctConstants.BLOCK_SIZE] = pixel;
                pixels[pixelIndex + DctConstants.BLOCK_SIZE * 2] = pixel;
                pixels[pixelIndex + DctConstants.BLOCK_SIZE * 3] = pixel;
                pixels[pixelIndex + DctConstants.BLOCK_SIZE * 4] = pixel;
                pixels[pixelIndex + DctConstants.BLOCK_SIZE * 5] = pixel;
                pixels[pixelIndex + DctConstants.BLOCK_SIZE * 6] = pixel;
                pixels[pixelIndex + DctConstants.BLOCK_SIZE * 7] = pixel;
                workRow += DctConstants.BLOCK_SIZE;
            } else {
                // Same even and odd structure as the first pass, applied to values that are
                // already dequantized.
                int t8 = work[workRow + 2];
                int t9 = work[workRow + 6];
                int t10 = (t8 + t9) * 4433;
                int t11 = t10 + t9 * -15137;
                int t12 = t10 + t8 * 6270;

                int t13 = (work[workRow + 0] + work[workRow + 4]) << 13;
                int t14 = (work[workRow + 0] - work[workRow + 4]) << 13;
                int t15 = t13 + t12;
                int t16 = t13 - t12;
                int t17 = t14 + t11;
                int t18 = t14 - t11;

                int t19 = work[workRow + 7];
                int t20 = work[workRow + 5];
                int t21 = work[workRow + 3];
                int t22 = work[workRow + 1];
                int t23 = t19 + t22;
                int t24 = t20 + t21;
                int t25 = t19 + t21;
                int t26 = t20 + t22;
                int t27 = (t25 + t26) * 9633;
                int t28 = t19 * 2446;
                int t29 = t20 * 16819;
                int t30 = t21 * 25172;
                int t31 = t22 * 12299;
                int t32 = t23 * -7373;
                int t33 = t24 * -20995;
                int t34 = t25 * -16069;
                int t35 = t26 * -3196;
                t34 += t27;
                t35 += t27;

                int t36 = t28 + t32;
                int t37 = t29 + t33;
                int t38 = t30 + t33;
                int t39 = t31 + t32;
                t36 += t34;
                t37 += t35;
                t38 += t34;
                t39 += t35;

                // Shifting by 18 removes both the 13-bit scale of the even terms and the two bits
                // kept from the first pass, leaving results that are one eighth of the fixed-point
                // sums.
                pixels[pixelIndex] = lookup[lookupBase + FixedPoint.roundShift(t15 + t39, 18) & 0x3FF];
                pixels[pixelIndex + DctConstants.BLOCK_SIZE * 7] = lookup[lookupBase + FixedPoint.roundShift(t15 - t39, 18) & 0x3FF];
                pixels[pixelIndex + DctConstants.BLOCK_SIZE] = lookup[lookupBase + FixedPoint.roundShift(t17 + t38, 18) & 0x3FF];
                pixels[pixelIndex + DctConstants.BLOCK_SIZE * 6] = lookup[lookupBase + FixedPoint.roundShift(t17 - t38, 18) & 0x3FF];
                pixels[pixelIndex + DctConstants.BLOCK_SIZE * 2] = lookup[lookupBase + FixedPoint.roundShift(t18 + t37, 18) & 0x3FF];
                pixels[pixelIndex + DctConstants.BLOCK_SIZE * 5] = lookup[lookupBase + FixedPoint.roundShift(t18 - t37, 18) & 0x3FF];
                pixels[pixelIndex + DctConstants.BLOCK_SIZE * 3] = lookup[lookupBase + FixedPoint.roundShift(t16 + t36, 18) & 0x3FF];
                pixels[pixelIndex + DctConstants.BLOCK_SIZE * 4] = lookup[lookupBase + FixedPoint.roundShift(t16 - t36, 18) & 0x3FF];
                workRow += DctConstants.BLOCK_SIZE;
            }
        }

        return pixels;
    }

    /**
     * Plain int product of a coefficient and its table value; there is no overflow check.
     */
    private int multiply(int a, int b) {
        return a * b;
    }
}
