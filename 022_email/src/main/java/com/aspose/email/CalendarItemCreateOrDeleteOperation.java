/*
 * Int constants, valued 0 to 3, for how a calendar item create or delete is sent: not specified,
 * to none, only to all, or to all with a saved copy. The static block registers each value with
 * the shared Enum support as an Integer enum.
 */
package com.aspose.email;

public final class CalendarItemCreateOrDeleteOperation extends com.aspose.email.system.Enum
{
	public static final int NotSpecified = 0;
	public static final int SendToNone = 1;
	public static final int SendOnlyToAll = 2;
	public static final int SendToAllAndSaveCopy = 3;

	private CalendarItemCreateOrDeleteOperation()
	{
	}

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CalendarItemCreateOrDeleteOperation.class, Integer.class)
		{
			{
				// Values 0 to 3 are registered in the same order as the fields.
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
			}
		});
	}

}
