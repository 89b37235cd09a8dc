package com.aspose.email;

/** 
 Defines flags for a specified appointment.
*/
public final class AppointmentFlags extends com.aspose.email.system.Enum
{
/** 
 Appointment has no specific attributes.
*/
	public final static int None = 0;
	/** 
 Appointment is an all day event.
	*/
	public final static int AllDayEvent = 1;


	private AppointmentFlags()
	{
		super();
	}


	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(AppointmentFlags.class, Integer.class)
			{
				{
					addConstant(zbpi.a(new byte[]{}), 0L);
					addConstant(zbpi.a(new byte[]{}), 1L);
				}
			}
		);
	}
}
