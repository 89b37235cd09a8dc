package com.aspose.email;

/** 
 Contains the flags describing the state of the appointment.
 
*/
public final class MapiCalendarState extends com.aspose.email.system.Enum
{
	/** 
	 Indicates that the appointment event has other attendees.
	 
	*/
	public static final int Meeting = 1;
	/** 
	 Indicates that the appointment is a read only copy of the MapiCalendar received by the current user.
	 
*/
	public static final int Received = 2;
	/** 
	 Indicates that the appointment is canceled.
	 
*/
	public static final int Canceled = 4;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarState.class, Integer.class)
		{
			{
						addConstant(StringDecoder.decode(new byte[]{}), 1L);
						addConstant(StringDecoder.decode(new byte[]{}), 2L);
						addConstant(StringDecoder.decode(new byte[]{}), 4L);
			}
		});
	}

	private MapiCalendarState()
	{
	}
}
