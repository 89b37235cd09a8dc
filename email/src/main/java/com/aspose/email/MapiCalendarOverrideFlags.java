package com.aspose.email;

/**
 * 
 <p>Defines the constants used to specify whether a recurrence exception overrides the original occurrence</p> 
 
*/
public final class MapiCalendarOverrideFlags extends com.aspose.email.system.Enum
{
	/**
	 * 
	 <p>The subject of the exception overrides the subject of the recurring appointment</p> 
	 
	*/
	public final static int Subject = 0x0001;
	/**
	 * 
	 <p>The meeting type of the exception overrides the meeting type of the recurring appointment</p> 
	 
	*/
	public final static int MeetingType = 0x0002;
	/**
	 * 
	 <p>The reminder delta of the exception overrides the reminder delta of the recurring appointment</p> 
	 
	*/
	public final static int ReminderDelta = 0x0004;
	/**
	 * 
	 <p>The exception overrides whether the reminder is set</p> 
	 
	*/
	public final static int Reminder = 0x0008;
	/**
	 * 
	 <p>The location of the exception overrides the location of the recurring appointment</p> 
	 
	*/
	public final static int Location = 0x0010;
	/**
	 * 
	 <p>The busy status of the exception overrides the busy status of the recurring appointment</p> 
	 
	*/
	public final static int BusyStatus = 0x0020;

	public final static int Attachment = 0x0040;
	public final static int Subtype = 0x0080;
	public final static int AppointmentColor = 0x0100;

	public final static int ExceptionalBody = 0x0200;

	private MapiCalendarOverrideFlags()
	{
	}

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarOverrideFlags.class, Integer.class)
			{
				{
					addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) MapiCalendarOverrideFlags.Subject);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) MapiCalendarOverrideFlags.MeetingType);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) MapiCalendarOverrideFlags.ReminderDelta);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) MapiCalendarOverrideFlags.Reminder);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) MapiCalendarOverrideFlags.Location);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) MapiCalendarOverrideFlags.BusyStatus);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) MapiCalendarOverrideFlags.Attachment);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) MapiCalendarOverrideFlags.Subtype);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) MapiCalendarOverrideFlags.AppointmentColor);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) MapiCalendarOverrideFlags.ExceptionalBody);
				}
			});
	}
}
