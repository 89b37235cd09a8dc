/*
 * Returns new arrays of exactly the requested length; its capacity check throws
 * NotImplementedException.
 */
package com.aspose.email.internal.allocation;

import com.aspose.email.system.exceptions.NotImplementedException;

class ExactAllocator implements Allocator
{
	@Override
	public byte[] allocate(int length)
	{
		return new byte[length];
	}

	@Override
	public final boolean canAllocate(long length)
	{
		throw new NotImplementedException();
	}
}
