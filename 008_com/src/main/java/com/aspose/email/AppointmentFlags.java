/*
 * Flag constants for appointments: None is 0 and AllDayEvent is 1.
 */
package com.aspose.email;

public final class AppointmentFlags extends com.aspose.email.system.Enum
{
	private AppointmentFlags()
	{
	}
	public static final int None = 0;
	public static final int AllDayEvent = 1;
	static
	{
		// Registered as a FlaggedEnum rather than a SimpleEnum, marking these values as flags.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(AppointmentFlags.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
			}
		});
	}
}
