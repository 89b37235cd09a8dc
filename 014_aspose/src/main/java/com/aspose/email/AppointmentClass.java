package com.aspose.email;

/** 
 Defines ownership attributes for specified appointment.
*/
public final class AppointmentClass extends com.aspose.email.system.Enum
{
/** 
 Appointment class is not defined.
*/
	public final static int NotDefined = -1;
	/** 
 Appointment class is public.
	*/
	public final static int Public = 0;
	/** 
 Appointment class is private.
	*/
	public final static int Private = 1;
	/** 
 Appointment class is confidential.
	*/
	public final static int Confidential = 2;


	private AppointmentClass()
	{
		super();
	}


	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AppointmentClass.class, Integer.class)
			{
				{
					addConstant(zbpi.a(new byte[]{}), -1L);
					addConstant(zbpi.a(new byte[]{}), 0L);
					addConstant(zbpi.a(new byte[]{}), 1L);
					addConstant(zbpi.a(new byte[]{}), 2L);
				}
			}
		);
	}
}
