package com.aspose.email;

/** 
 Defines action with recurring or single appointment request.
*/
public final class AppointmentAction extends com.aspose.email.system.Enum
{
/** 
 Create or update an appointment or recurring appointment.
*/
	public final static int Create = 0;
	/** 
 Create or update an appointment occurrence of a recurring appointment, change the start or end time of an occurrence, or both, of a recurring appointment.
	 It is type of updating attributes for appointment occurrence.
	*/
	public final static int Update = 1;
	/** 
 Cancel a recurring or single appointment.
	*/
	public final static int Cancel = 2;


	private AppointmentAction()
	{
		super();
	}


	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AppointmentAction.class, Integer.class)
			{
				{
					addConstant(zbpi.a(new byte[]{}), 0L);
					addConstant(zbpi.a(new byte[]{}), 1L);
					addConstant(zbpi.a(new byte[]{}), 2L);
				}
			}
		);
	}
}
