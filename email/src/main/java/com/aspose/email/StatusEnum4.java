/*
 * Registers StatusEnumValues when first initialized; cannot be instantiated.
 */
package com.aspose.email;

final class StatusEnum4 extends com.aspose.email.system.Enum
{
	static
	{
		register(new StatusEnumValues(StatusEnum4.class, Integer.class));
	}
	
	private StatusEnum4()
	{
	}
}
