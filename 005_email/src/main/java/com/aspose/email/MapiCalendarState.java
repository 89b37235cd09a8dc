/*
 * Bit values for a calendar item's state, registered as a flagged enum so they can be combined,
 * for example Meeting | Canceled = 1 | 4 = 5.
 */
package com.aspose.email;

public final class MapiCalendarState extends com.aspose.email.system.Enum
{
	public static final int Meeting = 1;
	public static final int Received = 2;
	public static final int Canceled = 4;
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarState.class, Integer.class)
		{
			{
				addConstant(zbfi.a(new byte[]{}), 1L);
				addConstant(zbfi.a(new byte[]{}), 2L);
				addConstant(zbfi.a(new byte[]{}), 4L);
			}
		});
	}
	
	private MapiCalendarState() {}
}
