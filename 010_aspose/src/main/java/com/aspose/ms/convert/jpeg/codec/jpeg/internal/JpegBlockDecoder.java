/*
 * Turns 8x8 blocks of samples into quantized coefficients in place. prepareTables must run first.
 * For each component of the current scan, it builds a copy of the quantization table's values
 * times 8, once per table index. It also records that table once for each of the component's
 * blocks. inverseTransform then takes each block, shifts its samples down by 128 and runs
 * idctBlock, a two-pass fixed-point forward DCT whose output is eight times the standard scale. It
 * divides each result by the matching scaled quantizer with rounding and stores the shorts back
 * into the same block.
 */
package com.aspose.ms.convert.jpeg.codec.jpeg.internal;

import com.aspose.ms.jpeg.codec.CoefficientBuffer;
import com.aspose.ms.jpeg.codec.ComponentList;
import com.aspose.ms.jpeg.codec.Frame;
import com.aspose.ms.jpeg.codec.FrameComponent;
import com.aspose.ms.jpeg.codec.QuantTable;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.IntMath;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.Limits;

/**
 * Keeps only the scaled tables and the per-block table list between calls; idctBlock is static and
 * keeps no state.
 */
public class JpegBlockDecoder
{
	/**
	 * Fractional bits of the fixed-point multipliers; the row pass shifts by CONST_BITS -
	 * PASS_BITS (the literal 11) and the column pass by CONST_BITS + PASS_BITS.
	 */
	private static final int CONST_BITS = 13;
	/**
	 * Extra precision bits kept after the row pass and removed again in the column pass.
	 */
	private static final int PASS_BITS = 2;
	/**
	 * Fixed-point multipliers with CONST_BITS fractional bits, shared by both passes of idctBlock.
	 */
	private static final int FIX_2446 = 2446;
	private static final int FIX_3196 = 3196;
	private static final int FIX_4433 = 4433;
	private static final int FIX_6270 = 6270;
	private static final int FIX_7373 = 7373;
	private static final int FIX_9633 = 9633;
	private static final int FIX_12299 = 12299;
	private static final int FIX_15137 = 15137;
	private static final int FIX_16069 = 16069;
	private static final int FIX_16819 = 16819;
	private static final int FIX_20995 = 20995;
	private static final int FIX_25172 = 25172;

	private final Frame frame;
	/**
	 * Indexed by quantization table index 0..3; a null entry means the scaled copy for that index
	 * has not been built yet.
	 */
	private final int[][] quantTables = new int[4][];
	/**
	 * One entry per block in scan order, at most 10; block i in inverseTransform is quantized with
	 * the table recorded here at index i.
	 */
	private final QuantTable[] blockTables = new QuantTable[10];

	public JpegBlockDecoder(Frame frame)
	{
		this.frame = frame;

		for (int i = 0; i < 4; ++i)
		{
			this.quantTables[i] = null;
		}
	}

	/**
	 * Block positions follow the order of the scan's component ids, and each component adds
	 * getMcuCount times getVerticalFactor consecutive entries. A total above 10 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void prepareTables()
	{
		int blockIndex = 0;

		for (int i = 0; i < frame.getCurrentScan().componentIds.length; ++i)
		{
			FrameComponent component = frame.getFrameHeader().getComponents().get_Item(frame.getCurrentScan().componentIds[i]);

			byte quantIndex = component.getQuantTableIndex();
			QuantTable quantTable = frame.getAcTables().get_Item(quantIndex);

			// The scaled copy is built on the first use of an index and kept for later calls; an
			// index above 3 throws ArrayIndexOutOfBoundsException.
			if (this.quantTables[quantIndex & 255] == null)
			{
				this.quantTables[quantIndex & 255] = new int[Limits.BitsPerByteSquared];

				for (int k = 0; k < Limits.BitsPerByteSquared; k++)
				{
					// The mask reads the entry as unsigned 16-bit, and the shift by 3 matches the
					// transform's output scale, so a quantizer of 16 is stored as 128.
					this.quantTables[quantIndex & 255][k] = (quantTable.values[k] & 65535) << 3;
				}
			}

			for (int column = 0; column < (component.getMcuCount() & 255); ++column)
			{
				for (int row = 0; row < (component.getVerticalFactor() & 255); ++row)
				{
					this.blockTables[blockIndex++] = quantTable;
				}
			}
		}
	}

	/**
	 * Block i uses the table recorded at blockTables[i], so the list's block order must match the
	 * order prepareTables assigned. Calling this before prepareTables finds null entries. The
	 * returned array is the list's own, with its coefficients overwritten.
	 */
	public CoefficientBuffer[] inverseTransform(ComponentList components)
	{
		for (int i = 0; i < components.getComponents().length; ++i)
		{
			int[] src = new int[Limits.BitsPerByteSquared];

			for (int j = 0; j < Limits.BitsPerByteSquared; j++)
			{
				// The byte cast wraps the shifted value into -128..127: samples 0..255 map
				// straight across (200 becomes 72), and other values wrap modulo 256.
				src[j] = (byte)(components.getComponents()[i].getCoefficients()[j] - 128);
			}

			int[] block = idctBlock(src);

			for (int j = 0; j < Limits.BitsPerByteSquared; j++)
			{
				int quant = this.quantTables[this.blockTables[i].getId() & 255][j];
				int coef = block[j];
				{
					// divide by the quantizer, rounding the magnitude to nearest
					int result;
					// With a table value of 128, -200 gives (200 + 64) / 128 = 2, so -2, while -50
					// gives 114, below 128, so 0.
					if (coef < 0)
					{
						int rounded = -coef + (quant >> 1);
						int quotient = rounded >= quant ? rounded / quant : 0;
						result = -quotient;
					}
					else
					{
						int rounded = coef + (quant >> 1);
						result = rounded >= quant ? rounded / quant : 0;
					}

					block[j] = result;
				}
			}

			for (int j = 0; j < Limits.BitsPerByteSquared; j++)
			{
				// The short cast keeps only the low 16 bits of each quotient.
				components.getComponents()[i].getCoefficients()[j] = (short)block[j];
			}
		}
		return components.getComponents();
	}

	// Two passes over the 8x8 block in place: first along rows, then along columns.
	private static int[] idctBlock(int[] block)
	{
		// DC example: if every shifted sample is 10, each row's position 0 becomes 80 << 2 = 320.
		// The column pass sums eight of those to 2560 and shifts by PASS_BITS to 640, and a table
		// value of 128 then gives (640 + 64) / 128 = 5.
		int offset = 0;
		int pass;

		// Row pass: offset steps 8 entries to each row, and the pass counter only counts the eight
		// rows.
		for (pass = Limits.BitsPerByte - 1; pass >= 0; --pass)
		{
			// Sums of mirrored pairs feed the even outputs 0, 2, 4, 6 and differences feed the odd
			// outputs 1, 3, 5, 7.
			int tmp0 = block[offset + 0] + block[offset + 7];
			int tmp7 = block[offset + 0] - block[offset + 7];
			int tmp1 = block[offset + 1] + block[offset + 6];
			int tmp6 = block[offset + 1] - block[offset + 6];
			int tmp2 = block[offset + 2] + block[offset + 5];
			int tmp5 = block[offset + 2] - block[offset + 5];
			int tmp3 = block[offset + 3] + block[offset + 4];
			int tmp4 = block[offset + 3] - block[offset + 4];

			// Even part
			int tmp10 = tmp0 + tmp3;
			int tmp13 = tmp0 - tmp3;
			int tmp11 = tmp1 + tmp2;
			int tmp12 = tmp1 - tmp2;

			// Addition binds before the shift, so this is (tmp10 + tmp11) << 2, scaled by
			// PASS_BITS with no constant multiply.
			block[offset + 0] = tmp10 + tmp11 << 2;
			block[offset + 4] = tmp10 - tmp11 << 2;

			int z1 = (tmp12 + tmp13) * FIX_4433;

			// These products carry CONST_BITS fractional bits; shifting by 11 drops them but keeps
			// PASS_BITS extra bits, matching outputs 0 and 4.
			block[offset + 2] = IntMath.roundShift(z1 + tmp13 * FIX_6270, 11);
			block[offset + 6] = IntMath.roundShift(z1 + tmp12 * -FIX_15137, 11);

			// Odd part
			tmp10 = tmp4 + tmp7;
			tmp11 = tmp5 + tmp6;
			tmp12 = tmp4 + tmp6;
			tmp13 = tmp5 + tmp7;

			// z5 is added to both tmp12 and tmp13, so one multiply reaches all four odd outputs.
			int z5 = (tmp12 + tmp13) * FIX_9633;

			tmp4 = tmp4 * FIX_2446;
			tmp5 = tmp5 * FIX_16819;
			tmp6 = tmp6 * FIX_25172;
			tmp7 = tmp7 * FIX_12299;

			tmp10 = tmp10 * -FIX_7373;
			tmp11 = tmp11 * -FIX_20995;
			tmp12 = tmp12 * -FIX_16069;
			tmp13 = tmp13 * -FIX_3196;

			tmp12 += z5;
			tmp13 += z5;

			block[offset + 7] = IntMath.roundShift(tmp4 + tmp10 + tmp12, 11);
			block[offset + 5] = IntMath.roundShift(tmp5 + tmp11 + tmp13, 11);
			block[offset + 3] = IntMath.roundShift(tmp6 + tmp11 + tmp12, 11);
			block[offset + 1] = IntMath.roundShift(tmp7 + tmp10 + tmp13, 11);

			offset += Limits.BitsPerByte;
		}
		offset = 0;
		// Column pass: offset selects the column and rows are 8 apart; the shifts remove the
		// constants' fractional bits plus the PASS_BITS kept by the row pass.
		for (pass = Limits.BitsPerByte - 1; pass >= 0; --pass)
		{
			int tmp0 = block[offset + Limits.BitsPerByte * 0] + block[offset + Limits.BitsPerByte * 7];
			int tmp7 = block[offset + Limits.BitsPerByte * 0] - block[offset + Limits.BitsPerByte * 7];
			int tmp1 = block[offset + Limits.BitsPerByte * 1] + block[offset + Limits.BitsPerByte * 6];
			int tmp6 = block[offset + Limits.BitsPerByte * 1] - block[offset + Limits.BitsPerByte * 6];
			int tmp2 = block[offset + Limits.BitsPerByte * 2] + block[offset + Limits.BitsPerByte * 5];
			int tmp5 = block[offset + Limits.BitsPerByte * 2] - block[offset + Limits.BitsPerByte * 5];
			int tmp3 = block[offset + Limits.BitsPerByte * 3] + block[offset + Limits.BitsPerByte * 4];
			int tmp4 = block[offset + Limits.BitsPerByte * 3] - block[offset + Limits.BitsPerByte * 4];

			// Even part
			int tmp10 = tmp0 + tmp3;
			int tmp13 = tmp0 - tmp3;
			int tmp11 = tmp1 + tmp2;
			int tmp12 = tmp1 - tmp2;

			// Outputs 0 and 4 carry no constant multiply, so only PASS_BITS is removed.
			block[offset + Limits.BitsPerByte * 0] = IntMath.roundShift(tmp10 + tmp11, PASS_BITS);
			block[offset + Limits.BitsPerByte * 4] = IntMath.roundShift(tmp10 - tmp11, PASS_BITS);

			int z1 = (tmp12 + tmp13) * FIX_4433;
			block[offset + Limits.BitsPerByte * 2] = IntMath.roundShift(z1 + tmp13 * FIX_6270,
					CONST_BITS + PASS_BITS);

			block[offset + Limits.BitsPerByte * 6] = IntMath.roundShift(z1 + tmp12 * -FIX_15137,
					CONST_BITS + PASS_BITS);

			// Odd part
			tmp10 = tmp4 + tmp7;
			tmp11 = tmp5 + tmp6;
			tmp12 = tmp4 + tmp6;
			tmp13 = tmp5 + tmp7;

			int z5 = (tmp12 + tmp13) * FIX_9633;

			tmp4 = tmp4 * FIX_2446;
			tmp5 = tmp5 * FIX_16819;
			tmp6 = tmp6 * FIX_25172;
			tmp7 = tmp7 * FIX_12299;

			tmp10 = tmp10 * -FIX_7373;
			tmp11 = tmp11 * -FIX_20995;
			tmp12 = tmp12 * -FIX_16069;
			tmp13 = tmp13 * -FIX_3196;

			tmp12 += z5;
			tmp13 += z5;

			block[offset + Limits.BitsPerByte * 7] = IntMath.roundShift(tmp4 + tmp10 + tmp12,
					CONST_BITS + PASS_BITS);
			block[offset + Limits.BitsPerByte * 5] = IntMath.roundShift(tmp5 + tmp11 + tmp13,
					CONST_BITS + PASS_BITS);
			block[offset + Limits.BitsPerByte * 3] = IntMath.roundShift(tmp6 + tmp11 + tmp12,
					CONST_BITS + PASS_BITS);
			block[offset + Limits.BitsPerByte * 1] = IntMath.roundShift(tmp7 + tmp10 + tmp13,
					CONST_BITS + PASS_BITS);

			++offset;
		}
		return block;
	}
}
