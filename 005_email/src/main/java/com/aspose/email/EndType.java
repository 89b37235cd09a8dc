/*
 * Defines the three ways a recurrence series can end, as the consecutive codes 0, 1 and 2. They
 * are registered as a simple enum, so one value is chosen rather than combined.
 */
package com.aspose.email;

/** 
 Specifies the condition for ending a recurrence series.
*/
public final class EndType extends com.aspose.email.system.Enum
{
	private EndType() {}

	public static final int None = 0;
	public static final int Until = 1;
	public static final int Count = 2;
	static 
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(EndType.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), None);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Until);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Count);
			}
		});
	}
}
