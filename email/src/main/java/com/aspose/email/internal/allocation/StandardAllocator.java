/*
 * Allocates exact-length arrays and tests capacity by actually allocating the requested size in
 * pieces, answering false if memory runs out.
 */
package com.aspose.email.internal.allocation;

import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

class StandardAllocator implements Allocator
{
	@Override
	public byte[] allocate(int length)
	{
		return new byte[length];
	}

	@Override
	public final boolean canAllocate(long length)
	{
		// Stays false unless every chunk was allocated; a zero or negative length skips the loop
		// and yields true.
		boolean result = false;
		IGenericList<byte[]> chunks = new List<byte[]>();

		try
		{
			// Splits the length into chunks of at most Integer.MAX_VALUE - 1 bytes; for example,
			// 3000000000 becomes 2147483646 then 852516354.
			while (length > 0)
			{
				long chunkLength = length;
				if (chunkLength > Integer.MAX_VALUE - 1)
				{
					chunkLength = Operators.castToInt64(Integer.MAX_VALUE - 1, 9);
				}
				length -= chunkLength;

				chunks.addItem(new byte[(int)chunkLength]);
			}

			result = true;
		}
		catch (OutOfMemoryError e)
		{
			// not enough memory
		}
		finally
		{
			// Release the allocated chunks
			for (int i = chunks.size() - 1; i >= 0; i--)
			{
				// Dropping the references lets the probe arrays be collected, whether or not
				// allocation succeeded.
				chunks.set_Item(i, null);
			}
		}

		return result;
	}
}
