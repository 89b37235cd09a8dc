package com.aspose.email;

public final class MapiCalendarOverrideFlags extends com.aspose.email.system.Enum
{
	
	/** 
	 The subject property
	*/
	public final static int Subject = 1;
	/** 
	 The meeting type property
	*/
	public final static int MeetingType = 2;
	/** 
	 The reminder delta property
	*/
	public final static int ReminderDelta = 4;
	/** 
	 The reminder property
	*/
	public final static int Reminder = 8;
	/** 
	 The location property
	*/
	public final static int Location = 16;
	/** 
	 The busy status property
	*/
	public final static int BusyStatus = 32;
	/** 
	 The attachment property
	*/
	public final static int Attachment = 64;
	/** 
	 The subtype property
	*/
	public final static int Subtype = 128;
	/** 
	 The appointment color property
	*/
	public final static int AppointmentColor = 256;
	/** 
	 The exceptional body property
	*/
	public final static int ExceptionalBody = 512;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarOverrideFlags.class, Integer.class)
		{{
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 1);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 2);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 4);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 8);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 16);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 32);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 64);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 128);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 256);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 512);
		}});
	}
	private MapiCalendarOverrideFlags()
	{
	}
}
