package com.aspose.email.internal.tiff;

/**
 * masks[n] keeps the low n bits of a code: (1 << n) - 1, from 0 (no bits) to 32 (all bits).
 */
final class BitMaskTable
{
	static final int[] masks = new int[33];

	static
	{
		for (int n = 0; n < 32; n++)
			masks[n] = (1 << n) - 1;
		masks[32] = -1;
	}

	private BitMaskTable()
	{
	}
}
