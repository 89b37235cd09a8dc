/*
 * Maps an integer allocation type to one of four shared allocator instances and throws
 * NotSupportedException for any other value.
 */
package com.aspose.email.internal.allocation;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.NotSupportedException;

public class AllocatorFactory
{
	/**
	 * Each allocator is a single static instance, so every caller asking for the same type gets
	 * the same object.
	 */
	private static StandardAllocator standardAllocator = new StandardAllocator();
	private static ExactAllocator exactAllocator = new ExactAllocator();
	private static ExactMaxAllowedAllocator exactMaxAllowedAllocator = new ExactMaxAllowedAllocator();
	private static SmallObjectAllocator smallObjectAllocator = new SmallObjectAllocator();

	public static Allocator getAllocator(int type)
	{
		switch (type)
		{
			case 0: // Standard
				return standardAllocator;
			case 1: // Exact
				return exactAllocator;
			case 2: // ExactMaxAllowed
				return exactMaxAllowedAllocator;
			case 3: // SmallObject
				return smallObjectAllocator;
		}

		// Values outside 0 to 3 reach this point, and the message names the value through the
		// registered enum text.
		throw new NotSupportedException(StringUtil.concat(new String[] { "Allocation type ", EnumExtensions.toString(AllocationType.class, type), " is not supported." }));
	}
}
