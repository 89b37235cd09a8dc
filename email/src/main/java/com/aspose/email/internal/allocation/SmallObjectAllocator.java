/*
 * Allocates exact-length arrays and accepts a length only up to a limit taken from the codec
 * threshold.
 */
package com.aspose.email.internal.allocation;

import com.aspose.email.internal.imagedata.CodecSettings;
import com.aspose.email.internal.runtime.Operators;

class SmallObjectAllocator implements Allocator
{
	@Override
	public byte[] allocate(int length)
	{
		return new byte[length];
	}

	@Override
	public final boolean canAllocate(long length)
	{
		return length <= Operators.castToInt64(getLimit(), 9);
	}

	private int getLimit()
	{
		// A threshold from 1 to 83999 replaces the default; for example, 0 or 90000 falls back to
		// 84000.
		if (CodecSettings.getThreshold() > 0 && CodecSettings.getThreshold() < 84000)
		{
			return CodecSettings.getThreshold();
		}

		return 84000;
	}
}
