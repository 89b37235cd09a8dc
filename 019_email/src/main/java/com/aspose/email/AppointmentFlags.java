package com.aspose.email;

/**
 Represents flag values for Appointment
 */
public final class AppointmentFlags extends com.aspose.email.system.Enum
{
	private AppointmentFlags() {}

	static
	{
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(AppointmentFlags.class, Integer.class)
			{
				{
					addConstant(zblm.a(new byte[]{}), (long)None);
					addConstant(zblm.a(new byte[]{}), (long)AllDayEvent);
				}
			});

	}
	
	/**
	 Appointment has no flags.
	 */
	public static final int None = 0;
	/**
	 Appointment marked as AllDayEvent.
	 */
	public static final int AllDayEvent = 1;
}
