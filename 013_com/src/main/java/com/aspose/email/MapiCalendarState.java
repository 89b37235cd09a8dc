package com.aspose.email;

public final class MapiCalendarState extends com.aspose.email.system.Enum
{
	
	/** 
	 Specifies that the calendar instance is Meeting.
	*/
	public final static int Meeting = 1;
	/** 
	 Specifies that a calendar instance is received.
	*/
	public final static int Received = 2;
	/** 
	 Specifies that a calendar instance is canceled.
	*/
	public final static int Canceled = 4;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarState.class, Integer.class)
		{{
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 1);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 2);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 4);
		}});
	}
	private MapiCalendarState()
	{
	}
}
