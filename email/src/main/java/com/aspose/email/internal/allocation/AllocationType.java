/*
 * Registers four integer-valued allocation kinds, 0 to 3, with the shared Enum registry so they
 * can be named by value.
 */
package com.aspose.email.internal.allocation;

import com.aspose.email.system.Enum;

/**
 * Specifies how to allocate arrays.
 */
public final class AllocationType extends Enum
{
	static
	{
		Enum.register(new Enum.SimpleEnum(AllocationType.class, Integer.class)
		{
			{
				this.addConstant("Standard", 0);
				this.addConstant("Exact", 1);
				this.addConstant("ExactMaxAllowed", 2);
				this.addConstant("SmallObject", 3);
			}
		});
	}

	/**
	 * Private, so the type only holds registered constants.
	 */
	private AllocationType()
	{
	}
}
