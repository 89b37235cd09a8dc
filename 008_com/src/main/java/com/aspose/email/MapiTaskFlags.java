/*
 * Defines task flag bits as powers of two and registers them as a flagged enum, so one stored
 * value may combine several flags. For example, Complete plus Recurring is 1 | 8 = 9. Names come
 * from zbfb.a.
 */
package com.aspose.email;

public final class MapiTaskFlags extends com.aspose.email.system.Enum
{
	public static final int Complete = 1;
	public static final int Accepted = 2;
	public static final int Updates = 4;
	public static final int Recurring = 8;
	public static final int StatusOnComplete = 16;
	public static final int DeadOccurrence = 32;
	public static final int ResetReminder = 64;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiTaskFlags.class, Integer.class) {{
			addConstant(zbfb.a(new byte[]{}), 1L);
			addConstant(zbfb.a(new byte[]{}), 2L);
			addConstant(zbfb.a(new byte[]{}), 4L);
			addConstant(zbfb.a(new byte[]{}), 8L);
			addConstant(zbfb.a(new byte[]{}), 16L);
			addConstant(zbfb.a(new byte[]{}), 32L);
			addConstant(zbfb.a(new byte[]{}), 64L);
		}});
	}
}
