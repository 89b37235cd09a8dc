/*
 * Defines four busy-time states as the consecutive integers 0 to 3 and registers them with the
 * simple, non-flag enum registry. A value therefore holds a single state, not a combination.
 */
package com.aspose.email;

/**
 * Enumeration that contains possible status of busy time
 */
public final class MapiCalendarBusyStatus extends com.aspose.email.system.Enum
{
	public static final int Free = 0;
	public static final int Tentative = 1;
	public static final int Busy = 2;
	public static final int OutOfOffice = 3;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarBusyStatus.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
			}
		});
	}

	private MapiCalendarBusyStatus()
	{
	}
}
