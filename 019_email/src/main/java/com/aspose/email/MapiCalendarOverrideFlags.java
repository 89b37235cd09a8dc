package com.aspose.email;

/**
  Flags representing the overrides in a exception embedded in a recurrence pattern.
 
*/
public final class MapiCalendarOverrideFlags extends com.aspose.email.system.Enum
{
	/** Override subject*/
	public static final int Subject = 1 << 0;
	/** Override meeting type active.*/
	public static final int MeetingType = 1 << 1;
	/** Override reminder delta.*/
	public static final int ReminderDelta = 1 << 2;
	/** Override reminder.*/
	public static final int Reminder = 1 << 3;
	/** Override Location.*/
	public static final int Location = 1 << 4;
	/** Override busy status.*/
	public static final int BusyStatus = 1 << 5;
	/** Has attachment.*/
	public static final int Attachment = 1 << 6;
	/** Override subtype.*/
	public static final int Subtype = 1 << 7;
	/** Override appointment color.*/
	public static final int AppointmentColor = 1 << 8;
	/** Override body.*/
	public static final int ExceptionalBody = 1 << 9;
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarOverrideFlags.class, Integer.class) {{
			addConstant(XorStringDecoder.decode(new byte[] {}), 1 << 0);
			addConstant(XorStringDecoder.decode(new byte[] {}), 1 << 1);
			addConstant(XorStringDecoder.decode(new byte[] {}), 1 << 2);
			addConstant(XorStringDecoder.decode(new byte[] {}), 1 << 3);
			addConstant(XorStringDecoder.decode(new byte[] {}), 1 << 4);
			addConstant(XorStringDecoder.decode(new byte[] {}), 1 << 5);
			addConstant(XorStringDecoder.decode(new byte[] {}), 1 << 6);
			addConstant(XorStringDecoder.decode(new byte[] {}), 1 << 7);
			addConstant(XorStringDecoder.decode(new byte[] {}), 1 << 8);
			addConstant(XorStringDecoder.decode(new byte[] {}), 1 << 9);
		}});
	}

        private MapiCalendarOverrideFlags()
        {
                
        }
}
