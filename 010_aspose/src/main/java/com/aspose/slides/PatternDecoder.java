/*
 * Builds chains of guide formulas into a caller-supplied list, starting from a variable reference
 * and the two base values given at construction. decodeLeft and decodeRight first let
 * applyControlBits rewrite the reference according to a control nibble read from valueBytes. They
 * then wrap the result in two more formulas using the left or right constants and base.
 * readLeftSlot and readRightSlot build only the inner formula of those chains and never consult
 * valueBytes. Each GuideFormulaFactory.addFormula call returns a long that later calls take as an
 * operand, so the nesting order decides which result feeds which formula.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

class PatternDecoder {
	/**
	 * Fixed at construction; the left-hand paths use leftBase and the right-hand paths use
	 * rightBase.
	 */
	private long leftBase = 0;
	private long rightBase = 0;

	private static final long LEFT_CODE	= -27273042329608l;
	private static final long RIGHT_CODE = (LEFT_CODE + 6);
	private static final long RIGHT_SHIFT_CODE = (LEFT_CODE + 5);
	private static final long LEFT_SKIP_CODE = (LEFT_CODE - 1);
	private static final long RIGHT_SKIP_CODE = (LEFT_CODE - 2);
	private static final long LEFT_SHIFT_CODE = (LEFT_CODE - 3);

	public PatternDecoder(long leftBase, long rightBase)
	{
		this.leftBase = leftBase;
		this.rightBase = rightBase;
	}

	public long decodeLeft(List<GuideFormula> formulas, long variableRef, byte[] valueBytes)
	{
		// Boxed in a one-element array so applyControlBits can replace the reference that the
		// outer formulas are then built on.
		long[] ref = new long[] {variableRef};
		applyControlBits(formulas, ref, valueBytes);
		// The inner kind-0 formula over the adjusted reference, RIGHT_CODE and leftBase is created
		// first. Its result becomes an operand of the outer kind-1 formula with LEFT_CODE.
		return GuideFormulaFactory.addFormula(formulas, (byte) 1, LEFT_CODE, GuideFormulaFactory.addFormula(formulas, (byte) 0, ref[0], RIGHT_CODE, leftBase), 0);
	}

	public long decodeRight(List<GuideFormula> formulas, long variableRef, byte[] valueBytes)
	{
		long[] ref = new long[] {variableRef};
		applyControlBits(formulas, ref, valueBytes);
		// Mirrors decodeLeft, with RIGHT_SHIFT_CODE and rightBase inside and LEFT_SKIP_CODE in the
		// outer formula.
		return GuideFormulaFactory.addFormula(formulas, (byte) 1, LEFT_SKIP_CODE, GuideFormulaFactory.addFormula(formulas, (byte) 0, ref[0], RIGHT_SHIFT_CODE, rightBase), 0);
	}

	public long readLeftSlot(List<GuideFormula> formulas, long variableRef, byte[] valueBytes)
	{
		long leftSlot = GuideFormulaFactory.addFormula(formulas, (byte) 0, variableRef, RIGHT_CODE, leftBase);
		return leftSlot;
	}

	public long readRightSlot(List<GuideFormula> formulas, long variableRef, byte[] valueBytes)
	{
		long rightSlot = GuideFormulaFactory.addFormula(formulas, (byte) 0, variableRef, RIGHT_SHIFT_CODE, rightBase);
		return rightSlot;
	}

	private void applyControlBits(List<GuideFormula> formulas, long[] ref, byte[] valueBytes)
	{
		// Only references below this bound have a control entry. Anything at or above it passes
		// through unchanged, with no formulas added.
		if (ref[0] >= -27273042329600L)
		{
			return;
		}

		// The index counts down from the bound: a reference of -27273042329601 reads
		// valueBytes[0], and -27273042329602 reads valueBytes[1]. Only the low four bits are kept,
		// and a too-short array makes this read throw ArrayIndexOutOfBoundsException.
		byte controlVal = (byte)(valueBytes[(int)(-27273042329600L - ref[0] - 1)] & 0xf);
		if (controlVal == 0)
		{
			return;
		}

		// the low two bits adjust against leftBase, the next two against rightBase
		byte leftShiftCode = (byte)(controlVal & 0x3);
		// Masking keeps bits 2 and 3 in place, so this is 0, 4, 8 or 12. For example, a control
		// value of 6 gives leftShiftCode 2 and rightShiftCode 4, and both blocks below run, the
		// right one on the reference the left one produced.
		byte rightShiftCode = (byte)(controlVal & 0xc);

		if (leftShiftCode != 0)
		{
			// Both operands of the kind-3 formula are formulas over RIGHT_CODE and
			// RIGHT_SHIFT_CODE, built before it. Its result is reused by whichever of the three
			// cases below applies.
			long[] ctrlToSkipVar = new long[] { GuideFormulaFactory.addFormula(formulas, (byte) 3, GuideFormulaFactory.addFormula(formulas, (byte) 1, RIGHT_CODE, 0, RIGHT_SHIFT_CODE), GuideFormulaFactory.addFormula(formulas, (byte) 0, RIGHT_SHIFT_CODE, 1, RIGHT_CODE), 1) };

			long neg1 = 1;
			if (leftShiftCode == 1)
			{
				ref[0] = GuideFormulaFactory.addFormula(formulas, (byte) 0, ref[0], ctrlToSkipVar[0], neg1);
			}
			else
			{
				if (leftShiftCode == 2)
				{
					long offsetRightVar = GuideFormulaFactory.addFormula(formulas, (byte) 0, GuideFormulaFactory.addFormula(formulas, (byte) 1, leftBase, 0, ref[0]), ctrlToSkipVar[0], neg1);
					ref[0] = GuideFormulaFactory.addFormula(formulas, (byte) 1, leftBase, 0, offsetRightVar);
				}
				else
				{
					// it's 3
					long offsetRightVar = GuideFormulaFactory.addFormula(formulas, (byte) 0, leftBase, neg1, 2);

					long addVar = GuideFormulaFactory.addFormula(formulas, (byte) 1, ref[0], 0, offsetRightVar);
					addVar = GuideFormulaFactory.addFormula(formulas, (byte) 0, addVar, ctrlToSkipVar[0], neg1);
					ref[0] = GuideFormulaFactory.addFormula(formulas, (byte) 1, addVar, offsetRightVar, 0);
				}
			}
		}

		if (rightShiftCode != 0)
		{
			// Same three-case rewrite as the left block, with RIGHT_SHIFT_CODE and RIGHT_CODE
			// swapped in the selector and rightBase in place of leftBase.
			long[] ctrlToSkipVar = new long[] { GuideFormulaFactory.addFormula(formulas, (byte) 3, GuideFormulaFactory.addFormula(formulas, (byte) 1, RIGHT_SHIFT_CODE, 0, RIGHT_CODE), GuideFormulaFactory.addFormula(formulas, (byte) 0, RIGHT_CODE, 1, RIGHT_SHIFT_CODE), 1) };

			long neg1 = 1;
			if (rightShiftCode == 4)
			{
				ref[0] = GuideFormulaFactory.addFormula(formulas, (byte) 0, ref[0], ctrlToSkipVar[0], neg1);
			}
			else
			{
				if (rightShiftCode == 8)
				{
					long offsetRightVar = GuideFormulaFactory.addFormula(formulas, (byte) 0, GuideFormulaFactory.addFormula(formulas, (byte) 1, rightBase, 0, ref[0]), ctrlToSkipVar[0], neg1);
					ref[0] = GuideFormulaFactory.addFormula(formulas, (byte) 1, rightBase, 0, offsetRightVar);
				}
				else
				{
					// it's 12
					long offsetRightVar = GuideFormulaFactory.addFormula(formulas, (byte) 0, rightBase, neg1, 2);

					long addVar = GuideFormulaFactory.addFormula(formulas, (byte) 1, ref[0], 0, offsetRightVar);
					addVar = GuideFormulaFactory.addFormula(formulas, (byte) 0, addVar, ctrlToSkipVar[0], neg1);
					ref[0] = GuideFormulaFactory.addFormula(formulas, (byte) 1, addVar, offsetRightVar, 0);
				}
			}
		}
	}
}
