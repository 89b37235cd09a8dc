/*
 * Contract for creating byte arrays and checking whether a given length can be allocated.
 */
package com.aspose.email.internal.allocation;

public interface Allocator
{
	byte[] allocate(int length);

	boolean canAllocate(long length);
}
