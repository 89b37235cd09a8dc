/*
 * Integer constants for delivery status notification actions, registered at class load with the
 * shared enum registry.
 */
package com.aspose.email;

public final class DSNAction extends com.aspose.email.system.Enum
{
	public static final int None = 0;
	public static final int Delayed = 1;
	public static final int Delivered = 2;
	public static final int Expanded = 3;
	public static final int Failed = 4;
	public static final int Relayed = 5;

	private DSNAction()
	{
	}

	static
	{
		// Registered as a flagged enum, unlike the simple enum used for DKIM hash algorithms; each
		// constant is added with a name decoded from a resource string and its integer value.
		register(new FlaggedEnum(DSNAction.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), None);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Delayed);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Delivered);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Expanded);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Failed);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Relayed);
			}
		});
	}
}
